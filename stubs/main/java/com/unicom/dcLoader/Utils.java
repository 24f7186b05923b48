// Stand-in for China Unicom's pay SDK (com.unicom.dcLoader.Utils): answers every payment cancelled (flag 3) unless a test calls setPaid(true) (flag 9).
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
	public static final int SUCCESS = 9, FAILED = 2, CANCEL = 3;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	private static Utils instance;
	private static boolean paid;
	private boolean initialized;

	public static synchronized Utils getInstances() {
		if (instance == null) instance = new Utils();
		return instance;
	}

	/** Test hook: later payments succeed (true) or are cancelled (false, the default). */
	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public void initSDK(Context context, int mode) {
		initialized = true;
	}

	public void pay(Context context, final String paycode, final UnipayPayResultListener listener) {
		final int flag = !initialized ? FAILED : paid ? SUCCESS : CANCEL;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.PayResult(paycode, flag, flag == SUCCESS ? "支付成功" : flag == CANCEL ? "支付取消" : "支付失败");
			}
		});
	}
}

// Stand-in for China Mobile MM's SMS purchase SDK (mm.sms.purchasesdk.SMSPurchase): answers every order unpaid unless a test calls setPaid(true).
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
	public static final int INIT_OK = 100, BILL_ORDER_OK = 1001, BILL_CANCEL = 401;

	private static SMSPurchase instance;
	/** Set once smsInit has been called. */
	public static boolean initialized;
	private static boolean paid;
	private static int orders;
	private String appId, appKey;

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) instance = new SMSPurchase();
		return instance;
	}

	/** Test hook: later orders succeed (true) or are cancelled (false, the default). */
	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static String getReason(int status) {
		switch (status) {
		case INIT_OK: return "初始化成功";
		case BILL_ORDER_OK: return "订购成功";
		case BILL_CANCEL: return "用户取消";
		default: return "错误" + status;
		}
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener) {
		initialized = true;
		post(new Runnable() {
			public void run() { listener.onInitFinish(INIT_OK); }
		});
	}

	public void smsOrder(Context context, final String paycode, final OnSMSPurchaseListener listener) {
		e.set(false);
		final boolean ok = paid;
		final HashMap<String, String> info = new HashMap<String, String>();
		if (ok) {
			info.put("Paycode", paycode);
			info.put("TradeID", appId + "-" + (++orders));
		}
		// the SDK answers later on the main thread, as after the user's confirmation
		post(new Runnable() {
			public void run() {
				listener.onBillingFinish(ok ? BILL_ORDER_OK : BILL_CANCEL, ok ? info : null);
				e.set(true);
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}

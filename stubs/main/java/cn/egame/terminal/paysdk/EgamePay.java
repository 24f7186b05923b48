// Stand-in for China Telecom 爱游戏 pay SDK (cn.egame.terminal.paysdk.EgamePay): answers every payment cancelled unless a test calls setPaid(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class EgamePay {
	private static boolean paid;
	private static boolean initialized;

	/** Test hook: later payments succeed (true) or are cancelled (false, the default). */
	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static void init(Activity activity) {
		initialized = true;
	}

	public static void pay(Activity activity, final Map<String, String> payInfo, final EgamePayListener listener) {
		final boolean ok = paid;
		final boolean ready = initialized;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!ready) listener.payFailed(payInfo, -1);
				else if (ok) listener.paySuccess(payInfo);
				else listener.payCancel(payInfo);
			}
		});
	}
}

/*
 * Maps Utils payment results to PayManager: flag 9 completes the purchase, flags 2 and 3 cancel
 * it, and other flags change nothing. The description is logged in every case.
 */
package com.sg.ixvotia;

import android.util.Log;

import com.sg.prinoro.PayManager;
import com.unicom.dcLoader.Utils.UnipayPayResultListener;

final class PayResultListener implements UnipayPayResultListener {
	@Override
	public final void PayResult(String paycode, int flag,
			String desc) {
		if (flag == 9) {
			PayManager.completePurchase();
		}
		if (flag == 15) {
		}
		if (flag == 2) {
			PayManager.cancelPurchase();
		}
		if (flag == 3) {
			PayManager.cancelPurchase();
		}
		Log.i("zx", "::" + desc);
	}
}

/*
 * Passes EgamePay results to PayManager: success completes the pending purchase, while cancel and
 * failure both cancel it. A failure also shows the numeric error code in a toast.
 */
package com.sg.ixvotia;

import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.sg.prinoro.PayManager;

import java.util.Map;

final class EgamePayCallback implements EgamePayListener {  
	@Override
	public final void payCancel(Map payInfo) {
		PayManager.cancelPurchase();
	}

	@Override
	public final void payFailed(Map payInfo, int error) {
		PayManager.cancelPurchase();
		Toast.makeText(MainActivity.instance, "错误"+error, 0).show();
	}

	@Override
	public final void paySuccess(Map payInfo) {
		PayManager.completePurchase();
	}

}

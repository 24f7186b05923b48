/*
 * Positive-button handler for the send-confirmation dialog: it calls PayManager.grantReward, then
 * closes the dialog.
 */
package com.sg.ixvotia;

import android.content.DialogInterface;

import com.sg.prinoro.PayManager;

final class AboutOkListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PayManager.grantReward();
		dialog.dismiss();
	}
}

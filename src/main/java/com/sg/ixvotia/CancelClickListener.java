/*
 * Negative-button handler of the activation-code dialog; it only dismisses the dialog and leaves
 * game state untouched.
 */
package com.sg.ixvotia;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(MainActivity activity){
		this.activity=activity;
	}
	final MainActivity activity;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

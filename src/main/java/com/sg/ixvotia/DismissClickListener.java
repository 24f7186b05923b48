/*
 * Button handler that dismisses its dialog; the About dialog uses it.
 */
package com.sg.ixvotia;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

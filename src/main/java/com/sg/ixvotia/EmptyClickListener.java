/*
 * No-op button handler; the AlertDialog still dismisses itself after the click.
 */
package com.sg.ixvotia;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}

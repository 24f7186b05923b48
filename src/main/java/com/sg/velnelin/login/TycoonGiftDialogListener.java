/*
 * Purchase callbacks for the tycoon gift dialog. Both only defer to PurchaseListener and leave the
 * panel unchanged.
 */
package com.sg.velnelin.login;

import com.sg.prinoro.PurchaseListener;

final class TycoonGiftDialogListener extends PurchaseListener {
	
	final TycoonGiftClickListener outer;
	TycoonGiftDialogListener(TycoonGiftClickListener outer){
		super();
		this.outer = outer;
	}
	@Override
	public final void onPurchased() {
		super.onPurchased();
	}
	@Override
	public final void onCancelled() {
		super.onCancelled();
	}
}

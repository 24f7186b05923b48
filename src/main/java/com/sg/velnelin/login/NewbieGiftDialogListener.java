/*
 * Purchase callbacks for the newbie gift dialog. A purchase removes the owning panel's newbie
 * button and its effect before the base handling runs; a cancel only defers to the base.
 */
package com.sg.velnelin.login;

import com.sg.prinoro.PurchaseListener;

final class NewbieGiftDialogListener extends PurchaseListener {

	final NewbieGiftClickListener outer;

	NewbieGiftDialogListener(NewbieGiftClickListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public final void onPurchased() {
		outer.owner.newbieButton.remove();
		outer.owner.newbieEffect.remove();
		super.onPurchased();
	}

	@Override
	public final void onCancelled() {
		super.onCancelled();
	}
}

/*
 * Answers the purchase dialog opened by ContinueListener: a purchase moves the result screen to a
 * new GameConfig and a cancel to GameOverScreen, each before the superclass handler runs.
 */
package com.sg.a.b.d.rankup;

import com.sg.prinoro.PurchaseListener;

final class ContinueDialogListener extends PurchaseListener {
	final ContinueListener listener;

	ContinueDialogListener(ContinueListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void onPurchased() {
		listener.screen.changeScreen(new GameConfig());
		super.onPurchased();
	}

	@Override
	public final void onCancelled() {
		listener.screen.changeScreen(new GameOverScreen());
		super.onCancelled();
	}
}

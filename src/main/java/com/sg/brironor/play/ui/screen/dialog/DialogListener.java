package com.sg.brironor.play.ui.screen.dialog;

/** Told when a dialog opens and when its last page is done; the listener removes the dialog. */
public abstract class DialogListener {
	public void onOpen() {
	}

	public void onClose() {
	}
}

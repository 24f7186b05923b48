package com.sg.brironor.app.ui.rankup.dialog;

import com.sg.brironor.play.ui.screen.dialog.DialogListener;

/** The listener of a dialog that ends in a choice: 确定 calls onConfirm, 取消 onCancel. */
public abstract class ConfirmDialogListener extends DialogListener {
	public abstract void onConfirm();

	public abstract void onCancel();
}

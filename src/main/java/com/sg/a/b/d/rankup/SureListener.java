/*
 * Confirm handler for a dialog on the level result screen: clears pendingLevel, sets
 * StrengthenScreen sub-mode 8 and mode 1, plays a sound, opens StrengthenScreen and dismisses the
 * story dialog. Cancel does nothing.
 */
package com.sg.a.b.d.rankup;

import com.sg.brironor.app.ui.rankup.dialog.ConfirmDialogListener;
import com.sg.talrolor.game.ui.screens.views.StoryDialog;
import com.sg.prinoro.MusicPlayer;

final class SureListener extends ConfirmDialogListener {
	final LevelResultScene screen;

	SureListener(LevelResultScene screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onConfirm() {
		LevelResultScene.pendingLevel = -1;
		StrengthenScreen.subMode = 8;
		StrengthenScreen.mode = 1;
		MusicPlayer.playSound("sure.ogg");
		screen.changeScreen(new StrengthenScreen());
		StoryDialog.dismiss(screen.getDialogLayer());
	}

	@Override
	public final void onCancel() {
	}
}

/*
 * Handles the continue button on the level result screen. When purchase 0 is not owned, the level
 * is past 1 and the guide is enabled, it shows a modal gift dialog on the top layer, whose result
 * ContinueDialogListener handles. Otherwise it goes straight to a new GameConfig.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.qualedex.Effects;
import com.sg.brironor.state.GameState;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GameFlags;
import com.sg.velnelin.login.GiftType;
import com.sg.prinoro.Layer;
import com.sg.prinoro.PayManager;

final class ContinueListener extends ClickHandler {
	final LevelResultScene screen;

	ContinueListener(LevelResultScene screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(InputEvent event) {
		System.out.println("继续");
		
		if (!PayManager.purchased[0] && GameState.getLevel()>1 && GameFlags.guideEnabled) {
			new DialogBuilder(Effects.gameScreen)
			.setGift(GiftType.OPEN_ADVANCED_FUNCTION)
			.build()
			.setModal(true)
			.show(Layer.top)
			.setListener(new ContinueDialogListener(this));
		} else {
			screen.changeScreen(new GameConfig());
		}
	}

}

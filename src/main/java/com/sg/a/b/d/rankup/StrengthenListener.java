/*
 * Strengthen button on the level result screen: sets StrengthenScreen.mode to 1, then opens a new
 * StrengthenScreen.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.velnelin.login.ClickHandler;

final class StrengthenListener extends ClickHandler {
	final LevelResultScene screen;

	StrengthenListener(LevelResultScene screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(InputEvent event) {
		System.out.println("强化");

		StrengthenScreen.mode = 1;
		screen.changeScreen(new StrengthenScreen());
	}

}

/*
 * A click handler that passes its BossSelectScreen to the static BossSelectScreen.exitToPrevious.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.velnelin.login.ClickHandler;

/** Back button of the boss select screen. */
final class LeftClickHandler extends ClickHandler {
	final BossSelectScreen screen;

	LeftClickHandler(BossSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(InputEvent event) {
		BossSelectScreen.exitToPrevious(screen);
	}
}

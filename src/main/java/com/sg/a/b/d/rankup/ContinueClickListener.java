/*
 * Handles the rank-up screen's continue button: it logs the tap, plays the confirm sound and
 * replaces the screen with a new LevelResultScene.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.velnelin.login.ClickHandler;
import com.sg.prinoro.MusicPlayer;

final class ContinueClickListener extends ClickHandler {
	final RankUpScreen screen;

	ContinueClickListener(RankUpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(InputEvent event) {
		System.out.println("继续");
		MusicPlayer.playSound("sure.ogg");
		screen.changeScreen(new LevelResultScene());
	}
}

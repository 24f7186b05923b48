package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.prinoro.MusicPlayer;

/** Sound feedback when a boss item is touched; TabClickListener does the selection. */
final class ItemTouchListener extends InputListener {
	final BossSelectScreen screen;

	ItemTouchListener(BossSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (screen.scrollEnabled) MusicPlayer.playSound("button.ogg");
		return false;
	}
}

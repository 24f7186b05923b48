package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.MusicPlayer;
import com.sg.velnelin.login.ClickHandler;

/** After the last level: the next round begins from level 1; on to the level result. */
public final class IntroScene extends GameScreen {
	@Override
	public void create() {
		LevelResultScene.show("第" + (GameState.getStage() + 1) + "轮\n" + GameText.storyEnd18.getText());
		LevelResultScene.button("continue", new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				MusicPlayer.playSound("sure.ogg");
				changeScreen(new LevelResultScene());
			}
		}, 150);
	}
}

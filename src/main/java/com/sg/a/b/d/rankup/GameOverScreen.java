package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.state.GameState;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.MusicPlayer;
import com.sg.velnelin.login.ClickHandler;

/** The game is over (the fighter fell, or play stopped at the offer): the score, then home. */
public final class GameOverScreen extends GameScreen {
	@Override
	public void create() {
		MusicPlayer.stopMusic();
		LevelResultScene.show("游戏结束\n得分 " + GameState.getScore());
		LevelResultScene.button("home", new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				MusicPlayer.playSound("back.ogg");
				changeScreen(new HomeScreen());
			}
		}, 150);
	}
}

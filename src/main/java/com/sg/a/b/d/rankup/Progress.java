package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.MusicPlayer;
import com.sg.velnelin.login.ClickHandler;

/**
 * A story chapter: stage 1 opens a new game (mode 1, after the intro CG), stages 2 to 4 follow
 * levels 1, 6 and 10, where a new fighter joins. Mode 1 leads on to the level map, otherwise back
 * to the level result.
 */
public final class Progress extends GameScreen {
	public static int stage = 1;
	public static int mode;
	static final GameText[] TEXTS = {GameText.teach3, GameText.teach1, GameText.teach4_2, GameText.teach5};
	/** The story step each stage stands for (RewardCheckAction's pending levels). */
	static final int[] STEPS = {0, 6, 15, 16};

	@Override
	public void create() {
		final int i = Math.max(1, Math.min(mode == 1 ? 1 : stage, TEXTS.length)) - 1;
		LevelResultScene.show(TEXTS[i].getText());
		if (i > 0) GameState.unlock(STEPS[i]);
		LevelResultScene.button("continue", new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				MusicPlayer.playSound("sure.ogg");
				boolean fromCg = mode == 1;
				mode = 0;
				changeScreen(fromCg ? new BossSelectScreen() : new LevelResultScene());
			}
		}, 150);
	}
}

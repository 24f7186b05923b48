/*
 * Timed check run on the level result screen. Once 0.8 s have passed, a pendingLevel of 6, 15 or
 * 16 whose level is still locked sets Progress.stage to 2, 3 or 4, opens Progress and resets
 * pendingLevel to -1. The action ends after 1.5 s.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.state.GameState;

final class RewardCheckAction extends Action {
	final LevelResultScene screen;
	float elapsed = 0F;

	RewardCheckAction(LevelResultScene screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		if (LevelResultScene.pendingLevel == 6 && !GameState.isUnlocked(6) && elapsed >= 0.8F) {
			Progress.stage = 2;
			screen.changeScreen(new Progress());
			LevelResultScene.pendingLevel = -1;
		}
		if (LevelResultScene.pendingLevel == 15 && !GameState.isUnlocked(15) && elapsed >= 0.8F) {
			Progress.stage = 3;
			screen.changeScreen(new Progress());
			LevelResultScene.pendingLevel = -1;
		}
		if (LevelResultScene.pendingLevel == 16 && !GameState.isUnlocked(16) && elapsed >= 0.8F) {
			Progress.stage = 4;
			screen.changeScreen(new Progress());
			LevelResultScene.pendingLevel = -1;
		}
		elapsed += delta;
		return (elapsed >= 1.5);
	}
}

package com.sg.brironor.play.ui.screen;

import com.sg.brironor.app.play.RankingData;
import com.sg.brironor.state.GameState;

/** The ranking after a stage: the player's place by score, and whether a stage's end just ran. */
public final class RankGameState {
	/** Set when a stage's end sequence finishes. */
	public static boolean bossCompleted;

	/** The player's place by score (0 is first); names the player just passed for the rank-up screen. */
	public static int computeRank() {
		int rank = RankingData.rankOf(GameState.getScore());
		GameState.setOtherName(RankingData.getNameAt(rank));
		return rank;
	}
}

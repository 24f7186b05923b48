package com.sg.brironor.app.play;

import com.sg.brironor.state.GameState;

/**
 * The ranking table of the other players, best first: a falling curve of scores with a name for
 * each. The player stands at the place its score earns (rankOf), the others around it.
 */
public final class RankingData {
	/** The number of other players. */
	public static final int SIZE = 10000;

	/** The score of the other player at index i, best first: 150000 at the top, about 300 at the end. */
	static int otherScore(int i) {
		return 3000000 / (Math.max(0, Math.min(i, SIZE - 1)) + 20);
	}

	/** The place (0 is first) that score earns: how many others score more. */
	public static int rankOf(int score) {
		int lo = 0, hi = SIZE;
		while (lo < hi) {
			int mid = (lo + hi) >>> 1;
			if (otherScore(mid) > score) lo = mid + 1;
			else hi = mid;
		}
		return lo;
	}

	/** The score at place r of the table with the player at its place GameState.getRank(). */
	public static int getScoreAt(int r) {
		int rank = GameState.getRank();
		return r == rank ? GameState.getScore() : otherScore(r < rank ? r : r - 1);
	}

	/** The name of the other player at index i. */
	public static String getNameAt(int i) {
		return "Ultra" + (Math.max(0, Math.min(i, SIZE - 1)) * 7919 % 90000 + 10000);
	}
}

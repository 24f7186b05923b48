/*
 * Sets step flag 3 when the title's bounce ends, so RankUpAnimAction stops starting it, then
 * re-places the score labels on the cards.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;

final class BounceDoneAction extends Action {
	final RankUpAnimAction parent;

	BounceDoneAction(RankUpAnimAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		parent.doneFlags[3] = true;
		parent.screen.layoutScores();
		return true;
	}
}

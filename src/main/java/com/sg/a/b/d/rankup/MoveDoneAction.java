/*
 * Sets step flag 0 when the rank card's first move ends, so RankUpAnimAction stops starting it,
 * then re-places the score labels.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;

final class MoveDoneAction extends Action {
	final RankUpAnimAction parent;

	MoveDoneAction(RankUpAnimAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		parent.doneFlags[0] = true;
		parent.screen.layoutScores();
		return true;
	}
}

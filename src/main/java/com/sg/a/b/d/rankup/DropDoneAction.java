/*
 * Sets step flag 1 when the title's drop ends, so RankUpAnimAction stops starting it, then
 * re-places the score labels.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;

final class DropDoneAction extends Action {
	final RankUpAnimAction parent;

	DropDoneAction(RankUpAnimAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		parent.doneFlags[1] = true;
		parent.screen.layoutScores();
		return true;
	}
}

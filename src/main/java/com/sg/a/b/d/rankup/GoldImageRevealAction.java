/*
 * A one-shot action that sets doneFlags[6] on its parent RankUpAnimAction.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;

final class GoldImageRevealAction extends Action {
	final RankUpAnimAction parent;

	GoldImageRevealAction(RankUpAnimAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		// Marks step 6 (the gold image fade) started.
		parent.doneFlags[6] = true;
		// Returning true ends the action after this one call.
		return true;
	}
}

/*
 * A one-shot action that sets doneFlags[7] on its parent RankUpAnimAction.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ButtonRevealAction extends Action {
	final RankUpAnimAction parent;

	ButtonRevealAction(RankUpAnimAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		// Marks step 7 (the continue button fade) started.
		parent.doneFlags[7] = true;
		// Returning true ends the action after this one call.
		return true;
	}
}

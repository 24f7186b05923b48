/*
 * Spawns the gingafire2 animation inside slot group 3 of a GameConfig screen, but only when
 * GameState flag 3 is off. It finishes on its first act.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.qualedex.ActorLoader;
import com.sg.brironor.state.GameState;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;

final class FireEffectAction extends Action {
	private AnimatedActor effect;
	final GameConfig screen;

	FireEffectAction(GameConfig screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		if(!GameState.enabled[3]) {
			effect = ActorLoader.load("gingafire2")
									.create(screen.slotGroups[3], 0, 0);
			// The offsets 0+76 and 80+54 give (76, 134), measured inside the slot group.
			effect.setPosition(0 + 76, 80 + 54);
		}
		return true;
	}
}

/*
 * Runs when the rank card's rise back ends. On its first run it plays the collision sound and
 * spawns the collision effect centred 100 below the title's bottom edge. It then sets step flag 2
 * and re-lays out the labels.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.qualedex.ActorLoader;
import com.sg.prinoro.MusicPlayer;

final class CollisionAction extends Action {
	final RankUpAnimAction parent;

	CollisionAction(RankUpAnimAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		// This check makes the sound and effect happen on the first run only, even if the action
		// is added more than once.
		if(!parent.doneFlags[2]) {
			MusicPlayer.playSound("pengzhuang.ogg");
			ActorLoader.load("ui_paimingPengzhuang")
							.create(
									parent.screen.titleImage
											.getX()
											+ parent.screen.titleImage
													.getWidth() / 2f,
									parent.screen.titleImage.getY() - 100);
		}
		parent.doneFlags[2] = true;
		parent.screen.layoutScores();
		return true;
	}
}

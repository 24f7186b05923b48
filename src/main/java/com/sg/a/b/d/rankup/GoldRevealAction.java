/*
 * Runs when the silver image's fade starts. On its first run it spawns the yellow effect at
 * silverImage's bottom centre on the bottom layer and the blue effect at screen centre. It then
 * unlocks the rank achievements.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.ScreenConfig;
import com.sg.qualedex.ActorLoader;
import com.sg.prinoro.Layer;

final class GoldRevealAction extends Action {
	final RankUpAnimAction parent;

	GoldRevealAction(RankUpAnimAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		if(!parent.doneFlags[5]) {
			ActorLoader.load("ui_paimingHuang")
							.create(
									Layer.bottom.getGroup(),
									parent.screen.silverImage
											.getX()
											+ parent.screen.silverImage
													.getWidth()
											/ 2f,
									parent.screen.silverImage.getY());
			ActorLoader.load("ui_paimingLan")
							.create(ScreenConfig.width / 2,
									ScreenConfig.height / 2);
			RankUpScreen.unlockRankAchievements();
		}
		// Flag 5 also stops RankUpAnimAction from adding further silver fades.
		parent.doneFlags[5] = true;
		return true;
	}
}

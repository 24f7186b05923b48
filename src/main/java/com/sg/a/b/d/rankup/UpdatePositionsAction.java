/*
 * Keeps the boss-select item decorations on their items on every frame. After drawOverlays runs,
 * an item with a badge gets that badge centred on it and shifted 30 down. An item without one gets
 * its overlay centred and its lock icon aligned to it.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.LayoutUtil;

final class UpdatePositionsAction extends Action {
	final BossSelectScreen screen;

	UpdatePositionsAction(BossSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		screen.drawOverlays();
		// The loop runs over itemBadges' length, so itemImages, itemOverlays and lockIcons must be
		// at least as long.
		for(int i = 0; i < screen.itemBadges.length; i++) {
			if(screen.itemBadges[i] != null) {
				// Badges on items 0 to 11 also shift 5 to the right; later items do not.
				if(i < 12) {
					LayoutUtil.center(screen.itemImages[i], screen.itemBadges[i]);
					ActorUtil.moveActorBy(screen.itemBadges[i], 5, -30);
				} else {
					LayoutUtil.center(screen.itemImages[i], screen.itemBadges[i]);
					ActorUtil.moveActorBy(screen.itemBadges[i], 0, -30);
				}
			} else {
				LayoutUtil.center(screen.itemImages[i], screen.itemOverlays[i]);
				LayoutUtil.alignOffset(screen.itemImages[i], screen.lockIcons[i], 0, 0);
			}
		}
		// Returning false keeps the action attached, so it runs again every frame.
		return false;
	}
}

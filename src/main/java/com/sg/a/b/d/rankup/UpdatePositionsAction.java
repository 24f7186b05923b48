package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.LayoutUtil;

/**
 * Repositions the panel overlays. act always returns false, so the action never finishes while it
 * is attached.
 */
final class UpdatePositionsAction extends Action {
	final BossSelectScreen screen;

	UpdatePositionsAction(BossSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float arg0) {
		screen.drawOverlays();
		for(int i = 0; i < screen.overlaidImage.length; i++) {
			if(screen.overlaidImage[i] != null) {
				// The first 12 panels shift their overlay 5 right and 30 down; later panels shift
				// only 30 down.
				if(i < 12) {
					LayoutUtil.center(screen.panelImage[i], screen.overlaidImage[i]);
					ActorUtil.moveActorBy(screen.overlaidImage[i], 5, -30);
				} else {
					LayoutUtil.center(screen.panelImage[i], screen.overlaidImage[i]);
					ActorUtil.moveActorBy(screen.overlaidImage[i], 0, -30);
				}
			} else {
				// A panel without an overlay shows its unlock image and lock instead.
				LayoutUtil.center(screen.panelImage[i], screen.unlockImages[i]);
				LayoutUtil.alignOffset(screen.panelImage[i], screen.locks[i], 0, 0);
			}
		}
		return false;
	}
}

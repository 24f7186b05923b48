/*
 * Selects a boss tab. It stores the tapped actor's index plus one in BossSelectScreen.currentBoss,
 * then asks the screen to refresh the selection.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.velnelin.login.ActorUtil;

final class TabClickListener extends ClickListener {
	final BossSelectScreen screen;

	TabClickListener(BossSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Example: tab index 0 gives boss 1, which RankSelectGroup reads back as entry 0.
		BossSelectScreen.currentBoss = ActorUtil.parseActorIndex(event.getListenerActor()) + 1;
		screen.updateSelection();
		super.clicked(event, x, y);
	}
}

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
	public final void clicked(InputEvent arg0, float arg1, float arg2) {
		// Actor indices are zero-based and currentBoss is one-based, so the first tab selects boss
		// 1.
		BossSelectScreen.currentBoss = ActorUtil.parseActorIndex(arg0.getListenerActor()) + 1;
		screen.updateSelection();
		super.clicked(arg0, arg1, arg2);
	}
}

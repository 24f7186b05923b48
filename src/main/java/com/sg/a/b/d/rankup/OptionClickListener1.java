/*
 * Picker option 1 records difficulty 1 in BossStage, then calls goBack to open GameConfig.
 * RankSelectGroup disables touch on this option while the current boss's stored difficulty is 0.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.qualedex.BossStage;
import com.sg.velnelin.login.ClickHandler;

final class OptionClickListener1 extends ClickHandler {
	final RankSelectGroup	group;
	final BossSelectScreen	screen;

	OptionClickListener1(RankSelectGroup rankSelectGroup,
			BossSelectScreen bossSelectScreen) {
		this.group = rankSelectGroup;
		this.screen = bossSelectScreen;
	}

	@Override
	public final void onClick(InputEvent event) {
		BossStage.setDifficulty((byte) 1);
		group.goBack();
	}
}

/*
 * Claims one achievement reward when its button is tapped. It switches that index's icons to the
 * claimed state, claims the achievement and shows its reward name. It then saves and has
 * RewardScreen update its rewards.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.Labels;
import com.sg.velnelin.login.ClickHandler;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.SaveFile;

final class RewardClickListener extends ClickHandler {
	final RewardScreen screen;

	RewardClickListener(RewardScreen rewardScreen) {
		screen = rewardScreen;
	}

	@Override
	public final void onClick(InputEvent event) {
		MusicPlayer.playSound("sure.ogg");
		// The actor's name holds the reward index
		int index = Integer.parseInt(event.getListenerActor().getName());
		System.out.println("获取:" + index);
		screen.rewardPanel.getClaimedIcons()[index].setVisible(true);
		screen.rewardPanel.getClaimButtons()[index].setVisible(false);
		screen.rewardPanel.getReadyIcons()[index].setVisible(false);
		Achievement.get(index).claim();
		Labels.show("领取奖励:" + Achievement.get(index).getRewardName());
		// Saved right after the claim, before the screen refreshes its rewards.
		SaveFile.save();
		screen.updateRewards();
	}
}

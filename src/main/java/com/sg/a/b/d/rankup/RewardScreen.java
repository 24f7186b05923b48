/*
 * Shows every achievement as a row in a scrolling Table, with a count of claimed ones at the top
 * and a back button that returns through ScreenConfig.game.goBack. RewardList builds the rows once
 * and keeps three state actors per achievement, in arrays indexed by achievement number.
 * updateRewards then decides which of them are visible. All claim buttons share one
 * RewardClickListener, which tells them apart by actor name.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.StageManager;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.StackScreen;

/**
 * The achievements in a scrolling list. Each row is locked, ready (ready icon and claim button)
 * or claimed; RewardClickListener claims one.
 */
public final class RewardScreen extends StackScreen {
	RewardList rewardPanel;
	private Label summary;

	@Override
	public void create() {
		TextureAtlas atlas = Assets.loadAtlas("ui/ui_home.pack");
		rewardPanel = new RewardList(atlas, new RewardClickListener(this));
		ScrollPane scroll = new ScrollPane(rewardPanel);
		// The list spans from y 90 up to 80 below the top, leaving room for the back button and
		// the summary; at height 800 that is 630 px.
		scroll.setBounds(0, 90, ScreenConfig.width, ScreenConfig.height - 170);
		StageManager.addToLayer(Layer.ui, scroll);
		summary = Labels.create("", Color.YELLOW, 1.2F);
		summary.setPosition(30, ScreenConfig.height - 60);
		StageManager.addToLayer(Layer.ui, summary);
		ButtonBuilder back = new ButtonBuilder(atlas.findRegion("back")).setListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				MusicPlayer.playSound("back.ogg");
				ScreenConfig.game.goBack();
			}
		}).build();
		back.setPosition(20, 20);
		StageManager.addToLayer(Layer.ui, back);
		// Needed at once: new Images start visible, so without this call every row would show all
		// three state actors.
		updateRewards();
	}

	/** Shows each row's state from Achievement, and the count claimed. */
	final void updateRewards() {
		int claimed = 0;
		for (int i = 0; i < Achievement.COUNT; i++) {
			boolean done = Achievement.get(i).isClaimed();
			// ready and done never hold together, so the claim button and the claimed icon, which
			// share a position, never show at once.
			boolean ready = Achievement.get(i).isUnlocked() && !done;
			rewardPanel.readyIcons[i].setVisible(ready);
			rewardPanel.claimButtons[i].setVisible(ready);
			rewardPanel.claimedIcons[i].setVisible(done);
			if (done)
				claimed++;
		}
		// For example, 3 claimed out of a COUNT of 20 shows 3/20.
		summary.setText(claimed + "/" + Achievement.COUNT);
		// pack refits the label's size to the new text.
		summary.pack();
	}

	/** One row per achievement: name, reward, and the three state actors at the right. */
	static final class RewardList extends Table {
		/**
		 * Indexed by achievement number, filled in the constructor and read by updateRewards.
		 */
		final Image[] readyIcons = new Image[Achievement.COUNT];
		final ButtonBuilder[] claimButtons = new ButtonBuilder[Achievement.COUNT];
		final Image[] claimedIcons = new Image[Achievement.COUNT];

		RewardList(TextureAtlas atlas, ClickHandler claim) {
			for (int i = 0; i < Achievement.COUNT; i++) {
				Group row = new Group();
				Image back = new Image(atlas.findRegion("row"));
				back.setSize(440, 76);
				row.addActor(back);
				Label name = Labels.create(Achievement.get(i).getName() + "\n" + Achievement.get(i).getRewardName(), Color.WHITE, 1.0F);
				name.setPosition(10, 8);
				row.addActor(name);
				readyIcons[i] = new Image(atlas.findRegion("ready"));
				readyIcons[i].setPosition(260, 20);
				claimButtons[i] = new ButtonBuilder(atlas.findRegion("claim")).setListener(claim).build();
				// RewardClickListener reads the index from the name
				claimButtons[i].setName("" + i);
				claimButtons[i].setPosition(330, 14);
				claimedIcons[i] = new Image(atlas.findRegion("claimed"));
				claimedIcons[i].setPosition(330, 14);
				row.addActor(readyIcons[i]);
				row.addActor(claimButtons[i]);
				row.addActor(claimedIcons[i]);
				// Each row is fixed at 440 by 76 with 4 px padding, one per table row.
				add(row).size(440, 76).pad(4).row();
			}
		}

		Image[] getReadyIcons() {
			return readyIcons;
		}

		ButtonBuilder[] getClaimButtons() {
			return claimButtons;
		}

		Image[] getClaimedIcons() {
			return claimedIcons;
		}
	}
}

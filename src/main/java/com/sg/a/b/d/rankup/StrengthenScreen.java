/*
 * Lists six upgrades, each showing its level and next cost with an up button and a max button,
 * along with a crystal total and a back button. All buttons share the Pick handler and are told
 * apart by index: 0-5 buy one level, 6-11 offer the max gift for entry index - 6, and 12 leaves.
 * Every level change goes through setLevel, which applies, saves and redraws. mode picks where
 * back leads, and subMode shows a tip once.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.brironor.state.Labels;
import com.sg.brironor.state.ProgressStore;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.PurchaseListener;
import com.sg.prinoro.SaveFile;
import com.sg.prinoro.StageManager;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GiftType;
import com.sg.velnelin.login.StackScreen;

/**
 * The six upgrades of ProgressStore, each raised a level (0..5) for crystals, or to the top at once
 * through its STRENGTH_MAX gift.
 */
public final class StrengthenScreen extends StackScreen {
	/** 1: opened from a level result, so leaving goes to the level map; 0: from the home menu. */
	public static int mode;
	/** Non-zero: opened by a story step, which shows the upgrade tip once. */
	public static int subMode;
	/**
	 * Listed in the order of ProgressStore.entries; refresh pairs them by index.
	 */
	static final String[] NAMES = { "道具加成", "连击加成", "护盾强化", "能量上限", "火力强化", "星级上限" };
	private Label crystals;
	private Label[] rows = new Label[6];

	/** Crystals for the step from level to level + 1. */
	static int cost(int level) {
		// Level 0 costs 2000 and level 4 costs 10000.
		return (level + 1) * 2000;
	}

	@Override
	public void create() {
		TextureAtlas atlas = Assets.loadAtlas("ui/ui_home.pack");
		crystals = Labels.create("", Color.YELLOW, 1.2F);
		crystals.setPosition(30, ScreenConfig.height - 80);
		StageManager.addToLayer(Layer.ui, crystals);
		for (int i = 0; i < rows.length; i++) {
			// Rows are 90 px apart; at height 800, row 0 sits at 630 and row 5 at 180.
			float y = ScreenConfig.height - 170 - i * 90;
			rows[i] = Labels.create("", Color.WHITE, 1.0F);
			rows[i].setPosition(20, y);
			StageManager.addToLayer(Layer.ui, rows[i]);
			ButtonBuilder up = new ButtonBuilder(atlas.findRegion("up")).setListener(new Pick(i)).build();
			up.setPosition(270, y);
			StageManager.addToLayer(Layer.ui, up);
			ButtonBuilder max = new ButtonBuilder(atlas.findRegion("max")).setListener(new Pick(6 + i)).build();
			max.setPosition(370, y);
			StageManager.addToLayer(Layer.ui, max);
		}
		ButtonBuilder back = new ButtonBuilder(atlas.findRegion("back")).setListener(new Pick(12)).build();
		back.setPosition(20, 20);
		StageManager.addToLayer(Layer.ui, back);
		refresh();
		if (subMode != 0)
			Labels.show(GameText.teach12.getText());
		// Cleared each time so the tip does not reappear on a later visit.
		subMode = 0;
	}

	@Override
	public void refresh() {
		crystals.setText(GameText.crystal.getText() + GameState.getCrystals());
		crystals.pack();
		for (int i = 0; i < rows.length; i++) {
			int level = ProgressStore.entries[i].getLevel();
			// For example, level 2 shows Lv2/ followed by MAX_LEVEL, with the cost 6000 on a
			// second line; at MAX_LEVEL the cost line is dropped.
			rows[i].setText(NAMES[i] + " Lv" + level + "/" + ProgressStore.MAX_LEVEL + (level < ProgressStore.MAX_LEVEL ? "\n" + cost(level) : ""));
			rows[i].pack();
		}
	}

	final void upgrade(int i) {
		int level = ProgressStore.entries[i].getLevel();
		if (level >= ProgressStore.MAX_LEVEL) {
			Labels.show("已满级");
		} else if (GameState.getCrystals() < cost(level)) {
			Labels.show("宝石不足");
		} else {
			// Crystals are taken before setLevel, so the save inside it already holds the lower
			// total.
			GameState.setCrystals(GameState.getCrystals() - cost(level));
			setLevel(i, level + 1);
		}
	}

	final void setLevel(int i, int level) {
		ProgressStore.entries[i].setLevel(level);
		// Every level change, bought or gifted, passes through here, so it is always applied and
		// saved.
		GameState.applyUpgrades();
		SaveFile.save();
		refresh();
	}

	final class Pick extends ClickHandler {
		final int index;

		Pick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(InputEvent event) {
			MusicPlayer.playSound(index == 12 ? "back.ogg" : "sure.ogg");
			if (index < 6) {
				upgrade(index);
			} else if (index < 12 && ProgressStore.entries[index - 6].getLevel() >= ProgressStore.MAX_LEVEL) {
				Labels.show("已满级");
			} else if (index < 12) {
				final int entry = index - 6;
				// Takes the gift at STRENGTH_MAX1's ordinal plus entry, so the six STRENGTH_MAX
				// gifts must stay declared consecutively in entry order.
				new DialogBuilder(StrengthenScreen.this).setGift(GiftType.values()[GiftType.STRENGTH_MAX1.ordinal() + entry]).build().show(Layer.top).setListener(new PurchaseListener() {
					@Override
					public void onPurchased() {
						setLevel(entry, ProgressStore.MAX_LEVEL);
					}
				});
			} else if (mode == 1) {
				changeScreen(new BossSelectScreen());
			} else {
				ScreenConfig.game.goBack();
			}
		}
	}
}

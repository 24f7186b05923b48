/*
 * Builds the three-option difficulty picker for the boss-select screen from selectAtlas. Each
 * option button has a marker image pinned to its bottom-right corner. updateVisibility reads the
 * current boss's stored difficulty: it hides the markers up to that level, makes only the options
 * up to it touchable, and then shows the group. Tapping an option sets BossStage's difficulty and
 * calls goBack, which opens GameConfig; hide only makes the group invisible.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.state.GameState;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;

final class RankSelectGroup extends Group {
	final BossSelectScreen screen;

	/**
	 * The group itself; all layout calls below measure against it.
	 */
	private Group root = this;
	private ButtonBuilder option0;
	private ButtonBuilder option1;
	private ButtonBuilder option2;

	/**
	 * One marker per option, all from region 23. A marker stays visible for each option above the
	 * current boss's stored difficulty.
	 */
	private Image[] images = new Image[3];
	private ButtonBuilder[] options = new ButtonBuilder[3];

	public RankSelectGroup(BossSelectScreen screen) {
		this.screen = screen;
		option0 = new ButtonBuilder(screen.selectAtlas.findRegion("20"))
				.setListener(new OptionClickListener0(this, screen))
				.build();
		option1 = new ButtonBuilder(screen.selectAtlas.findRegion("21"))
				.setListener(new OptionClickListener1(this, screen))
				.build();
		option2 = new ButtonBuilder(screen.selectAtlas.findRegion("22"))
				.setListener(new OptionClickListener2(this, screen))
				.build();
		images[0] = new Image(screen.selectAtlas.findRegion("23"));
		images[1] = new Image(screen.selectAtlas.findRegion("23"));
		images[2] = new Image(screen.selectAtlas.findRegion("23"));
		// The frame is 260 wide (80+90+90) and 280 high (130+90+60), and the centring calls below
		// work inside it.
		root.setBounds(0, 0, 80 + 90 + 90, 130 + 90 + 60);
		root.addActor(option0);
		root.addActor(option1);
		root.addActor(option2);
		root.addActor(images[0]);
		root.addActor(images[1]);
		root.addActor(images[2]);
		// option1 is placed first because option0 and option2 are positioned from it. Horizontal
		// centring comes after that vertical placement.
		LayoutUtil.center(root, option1);
		LayoutUtil.placeAbove(option1, option0, option1.getHeight() + 10);
		LayoutUtil.placeBelow(option1, option2, 10);
		LayoutUtil.centerHorizontally(root, option0);
		LayoutUtil.centerHorizontally(root, option1);
		LayoutUtil.centerHorizontally(root, option2);
		// Each marker is lined up with its option's right and bottom edges, using an offset of 2.
		LayoutUtil.alignRight(option0, images[0], 2);
		LayoutUtil.alignRight(option1, images[1], 2);
		LayoutUtil.alignRight(option2, images[2], 2);
		LayoutUtil.alignBottom(option0, images[0], 2);
		LayoutUtil.alignBottom(option1, images[1], 2);
		LayoutUtil.alignBottom(option2, images[2], 2);
		options[0] = option0;
		options[1] = option0;
		options[2] = option0;
	}

	/**
	 * Reads entry currentBoss - 1, because TabClickListener stores currentBoss counting from 1.
	 * Example: a stored value of 1 hides markers 0 and 1, shows marker 2, and leaves only option 2
	 * untouchable.
	 */
	public final void updateVisibility() {
		for(int i = 0; i < 3; i++) {
			if(i <= GameState.getBossDifficulty(BossSelectScreen.currentBoss - 1))
				images[i].setVisible(false);
			else
				images[i].setVisible(true);
		}
		// Value 0 blocks options 1 and 2, and value 1 blocks option 2; the picker is kept across
		// selections, so both take touches again first.
		option1.setTouchable(Touchable.enabled);
		option2.setTouchable(Touchable.enabled);
		if(GameState.getBossDifficulty(BossSelectScreen.currentBoss - 1) == 0) {
			option1.setTouchable(Touchable.disabled);
			option2.setTouchable(Touchable.disabled);
		}
		if(GameState.getBossDifficulty(BossSelectScreen.currentBoss - 1) == 1) {
			option2.setTouchable(Touchable.disabled);
		}
		// Logging only: prints every boss's difficulty, then the current boss and level. No state
		// changes here.
		for(byte difficulty : GameState.bossDifficulty) {
			System.out.print("," + difficulty);
		}
		System.out.println("----------------");
		System.out.println(BossSelectScreen.currentBoss + "," + GameState.getLevel());
		System.out.println(GameState.getBossDifficulty(BossSelectScreen.currentBoss - 1));
		System.out.println(GameState.getBossDifficulty(GameState.getLevel() - 1));
		// The group is shown only after the touch states are set.
		this.setVisible(true);
	}

	public final void hide() {
		this.setVisible(false);
	}

	/**
	 * Each option calls this after setting the difficulty. It replaces the whole boss-select
	 * screen with GameConfig instead of just hiding the picker.
	 */
	protected final void goBack() {
		screen.changeScreen(new GameConfig());
	}
}

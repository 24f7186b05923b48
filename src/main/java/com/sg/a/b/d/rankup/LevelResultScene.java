package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.talrolor.game.ui.screens.views.StoryDialog;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ClickHandler;

/**
 * After a story level: the level cleared, the score and crystals, with continue (ContinueListener)
 * and strengthen (StrengthenListener). RewardCheckAction may lead on to a Progress chapter; the
 * first time past level 2 a story dialog (SureListener) offers the upgrades.
 */
public final class LevelResultScene extends GameScreen {
	static final String ATLAS = "ui/ui_result.pack";
	/** The story step the cleared level opens (6, 15 or 16), or -1 for none. */
	public static int pendingLevel = -1;

	@Override
	public void create() {
		Effects.gameScreen = this;
		int cleared = GameState.getLevel() == 1 ? BossStage.maxStage : GameState.getLevel() - 1;
		Label info = show("第" + cleared + "关 完成\n得分 " + GameState.getScore() + "\n" + GameText.crystal.getText() + GameState.getCrystals());
		button("continue", new ContinueListener(this), 200);
		button("strengthen", new StrengthenListener(this), 100);
		info.addAction(new RewardCheckAction(this));
		if (GameState.getLevel() >= 3 && !GameState.isUnlocked(2)) {
			GameState.unlock(2);
			new StoryDialog(new String[] {GameText.teach2.getText(), GameText.teach12.getText()}, true).setListener(new SureListener(this));
		}
	}

	/** The layer the story dialog opens on. */
	Group getDialogLayer() {
		return Layer.top.getGroup();
	}

	/** The panel in the middle of the screen with text on it. */
	static Label show(String text) {
		Image panel = new Image(Assets.getAtlas(ATLAS).findRegion("panel"));
		panel.setPosition((ScreenConfig.width - panel.getWidth()) / 2, ScreenConfig.height / 2);
		StageManager.addToLayer(Layer.ui, panel);
		Label label = Labels.create(text, Color.YELLOW, 1.3F);
		label.setPosition((ScreenConfig.width - label.getWidth()) / 2, panel.getY() + (panel.getHeight() - label.getHeight()) / 2);
		StageManager.addToLayer(Layer.ui, label);
		return label;
	}

	/** A button of the result atlas, centred at height y. */
	static ButtonBuilder button(String region, ClickHandler handler, float y) {
		ButtonBuilder button = new ButtonBuilder(Assets.getAtlas(ATLAS).findRegion(region)).setListener(handler).build();
		button.setPosition((ScreenConfig.width - button.getWidth()) / 2, y);
		StageManager.addToLayer(Layer.ui, button);
		return button;
	}
}

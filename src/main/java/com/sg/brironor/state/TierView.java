package com.sg.brironor.state;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.play.screens.MainMenu;
import com.sg.prinoro.Layer;
import com.sg.prinoro.StageManager;

/** The player's fire tier shown in battle. */
public final class TierView {
	private static Label label;

	/** Redraws the tier; shown only while the battle screen is up. */
	public static void refresh() {
		if (ScreenConfig.game == null || !(ScreenConfig.game.getCurrent() instanceof MainMenu)) return;
		if (label == null || label.getStage() == null) {
			label = Labels.create("", Color.ORANGE, 1f);
			StageManager.addToLayer(Layer.ui, label);
		}
		label.setText("Lv." + (GameState.getTier() + 1));
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		label.setPosition(10, ScreenConfig.height - 40 - label.getHeight());
	}
}

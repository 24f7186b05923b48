package com.sg.brironor.state;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.brironor.ScreenConfig;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.StageManager;

/** On-screen text: labels in the game font, short floating messages and prompt panels. */
public final class Labels {
	/** Panel texts by id; panel 0 asks before leaving the game. */
	private static final String[] PANELS = {"确定退出游戏？"};
	private static Label message;
	private static Group panel;

	public static Label create(String text, Color color, float scale) {
		Label label = new Label(text, new Label.LabelStyle(Assets.getFont(), color));
		label.setFontScale(scale);
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		return label;
	}

	/** A message in the middle of the screen that rises and fades after a moment. */
	public static void show(String text) {
		if (message != null) message.remove();
		message = create(text, Color.WHITE, 1f);
		message.setPosition((ScreenConfig.width - message.getWidth()) / 2, ScreenConfig.height / 2);
		message.addAction(Actions.sequence(Actions.delay(1.5f),
				Actions.parallel(Actions.moveBy(0, 40, 0.5f), Actions.fadeOut(0.5f)), Actions.removeActor()));
		StageManager.addToLayer(Layer.top, message);
	}

	/** Removes the message and the panel on screen. */
	public static void reset() {
		if (message != null) message.remove();
		if (panel != null) panel.remove();
		message = null;
		panel = null;
	}

	/** A modal panel with the text of id and 确定/取消; 确定 on panel 0 leaves the game. */
	public static void showPanel(final int id) {
		if (panel != null) panel.remove();
		panel = new Group();
		Actor blocker = new Actor();
		blocker.setSize(ScreenConfig.width, ScreenConfig.height);
		blocker.addListener(new ClickListener());
		panel.addActor(blocker);
		Label text = create(PANELS[id], Color.WHITE, 1.2f);
		text.setPosition((ScreenConfig.width - text.getWidth()) / 2, ScreenConfig.height / 2 + 20);
		panel.addActor(text);
		for (int i = 0; i < 2; i++) {
			final boolean ok = i == 0;
			Label button = create(ok ? "确定" : "取消", Color.YELLOW, 1.2f);
			button.setPosition(ScreenConfig.width / 2 + (ok ? -100 : 100) - button.getWidth() / 2, ScreenConfig.height / 2 - 40);
			button.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					panel.remove();
					panel = null;
					if (ok && id == 0) ScreenConfig.callback.exit();
				}
			});
			panel.addActor(button);
		}
		StageManager.addToLayer(Layer.top, panel);
	}
}

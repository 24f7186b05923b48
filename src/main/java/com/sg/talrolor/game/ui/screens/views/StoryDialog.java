package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.app.ui.rankup.dialog.ConfirmDialogListener;
import com.sg.brironor.play.ui.screen.dialog.DialogListener;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.StageManager;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ClickHandler;

/**
 * A story dialog that opens itself on the top layer and pauses the game while it is up. A tap turns
 * the page; after the last one the listener's onClose runs (it removes the dialog). With confirm,
 * the last page has 确定 (onConfirm) and 取消 (removes it, onCancel) for a ConfirmDialogListener.
 */
public class StoryDialog extends Group {
	static final String ATLAS = "ui/ui_result.pack";
	private final String[] pages;
	private final boolean confirm;
	private final Label text;
	private final Group buttons = new Group();
	private DialogListener listener;
	private int page;

	public StoryDialog(String[] pages, boolean confirm) {
		this.pages = pages;
		this.confirm = confirm;
		setSize(ScreenConfig.width, ScreenConfig.height);
		TextureAtlas atlas = Assets.getAtlas(ATLAS);
		Image panel = new Image(atlas.findRegion("panel"));
		panel.setPosition((getWidth() - panel.getWidth()) / 2, 120);
		addActor(panel);
		text = Labels.create("", Color.WHITE, 1F);
		addActor(text);
		ButtonBuilder ok = new ButtonBuilder(atlas.findRegion("ok")).setListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				((ConfirmDialogListener) listener).onConfirm();
			}
		}).build();
		ButtonBuilder cancel = new ButtonBuilder(atlas.findRegion("cancel")).setListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				remove();
				((ConfirmDialogListener) listener).onCancel();
			}
		}).build();
		ok.setPosition(panel.getX() + 20, panel.getY() + 15);
		cancel.setPosition(panel.getRight() - cancel.getWidth() - 20, panel.getY() + 15);
		buttons.addActor(ok);
		buttons.addActor(cancel);
		addActor(buttons);
		addListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				next();
			}
		});
		setPage(0);
		StageManager.addToLayer(Layer.top, this);
		GameState.setPaused(true);
	}

	/** Shows page i; the confirm buttons come with the last page. */
	public void setPage(int i) {
		page = i;
		text.setText(pages[i]);
		text.setSize(text.getPrefWidth(), text.getPrefHeight());
		text.setPosition((getWidth() - text.getWidth()) / 2, 320 - text.getHeight());
		buttons.setVisible(confirm && i == pages.length - 1);
	}

	public void setListener(DialogListener listener) {
		this.listener = listener;
		listener.onOpen();
	}

	final void next() {
		if (page < pages.length - 1) setPage(page + 1);
		else if (!confirm && listener != null) listener.onClose();
		else if (!confirm) remove();
	}

	/** Taken off its layer (removed, dismissed or cleared by a screen switch), it ends the pause. */
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent == null) GameState.setPaused(false);
	}

	/** Removes the story dialogs open on layer. */
	public static void dismiss(Group layer) {
		for (int i = layer.getChildren().size - 1; i >= 0; i--) {
			Actor actor = layer.getChildren().get(i);
			if (actor instanceof StoryDialog) actor.remove();
		}
	}
}

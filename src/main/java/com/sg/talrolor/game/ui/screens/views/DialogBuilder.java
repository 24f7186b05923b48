package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.actors.Effect;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.PurchaseListener;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.ActorLoader;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GiftManager;
import com.sg.velnelin.login.GiftType;

/**
 * The gift purchase dialog. Art comes from ui/common_form.pack: background "9", then
 * GiftManager.getGiftSlots: confirm button, cancel button, title, content, icon animation.
 */
public final class DialogBuilder extends Group {
	final GameScreen screen;
	private GiftType gift;
	private boolean modal;
	private PurchaseListener listener;

	public DialogBuilder(GameScreen screen) {
		this.screen = screen;
		setSize(ScreenConfig.width, ScreenConfig.height);
	}

	public DialogBuilder setGift(GiftType type) {
		gift = type;
		return this;
	}

	/** true: a tap outside the panel cancels like the cancel button. */
	public DialogBuilder setModal(boolean cancelable) {
		modal = cancelable;
		return this;
	}

	public DialogBuilder build() {
		clearChildren();
		String[] slots = GiftManager.getGiftSlots(gift);
		TextureAtlas atlas = Assets.loadAtlas("ui/common_form.pack");
		Effect mask = ActorUtil.createFadeMask(0.6f);
		addActor(mask);
		final Choice outside = new Choice(false);
		mask.addListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				if (modal) outside.onClick(event); // read at the tap: callers set it before or after build()
			}
		});
		Image bg = new Image(atlas.findRegion("9"));
		// Rows from the top: title, icon and content, the login gifts' text, the buttons.
		bg.setHeight(gift.ordinal() < 7 ? 320 : 240);
		add(bg, getWidth() / 2, getHeight() / 2);
		float top = bg.getY() + bg.getHeight(), cx = bg.getX() + bg.getWidth() / 2;
		Image title = new Image(atlas.findRegion(slots[2]));
		add(title, cx, top - title.getHeight() / 2 - 10);
		add(new Image(atlas.findRegion(slots[3])), cx, top - 120);
		if (slots[4] != null) ActorLoader.load(slots[4]).create(this, bg.getX() + 70, top - 120).setLooping(true);
		// Only the login gifts have text; paid gifts say it with their art.
		if (gift.ordinal() < 7) add(Labels.create(GiftManager.describeGift(gift), Color.WHITE, 1f), cx, bg.getY() + 125);
		ButtonBuilder ok = new ButtonBuilder(atlas.findRegion(slots[0])).setListener(new Choice(true)).build();
		ButtonBuilder no = new ButtonBuilder(atlas.findRegion(slots[1])).setListener(new Choice(false)).build();
		add(ok, bg.getX() + bg.getWidth() / 4, bg.getY() + ok.getHeight() / 2 + 20);
		add(no, bg.getX() + bg.getWidth() * 3 / 4, bg.getY() + no.getHeight() / 2 + 20);
		return this;
	}

	/** Adds the actor centred on (x, y). */
	private <T extends Actor> T add(T actor, float x, float y) {
		actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
		addActor(actor);
		return actor;
	}

	public DialogBuilder show(Layer layer) {
		StageManager.addToLayer(layer, this);
		return this;
	}

	public DialogBuilder setListener(PurchaseListener l) {
		listener = l;
		PayManager.setListener(l);
		return this;
	}

	/** Confirm claims the gift (starts its purchase), cancel cancels it; both close the dialog. */
	final class Choice extends ClickHandler {
		final boolean confirm;

		Choice(boolean confirm) {
			this.confirm = confirm;
		}

		@Override
		public void onClick(InputEvent event) {
			DialogBuilder.this.remove();
			MusicPlayer.playSound(confirm ? "sure.ogg" : "back.ogg");
			PayManager.setListener(listener);
			if (confirm) {
				GiftManager.claimGift(gift);
			} else {
				GiftManager.revokeGift(gift);
				GiftManager.cancelGift(gift);
			}
		}
	}
}

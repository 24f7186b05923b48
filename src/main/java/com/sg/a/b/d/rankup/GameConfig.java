/*
 * Builds the character select screen from ui/ui_role.pack: five slot cards, each with a lock shown
 * while GameState.enabled is true for it, one selection marker, and a start button. Every card tap
 * goes through one shared ClickHandler to select. select either moves the marker, shows a locked
 * message, or, for slots 3 and 4, opens a gift purchase whose success calls refresh. Start stores
 * the pick in GameState, saves, clears shared battle state and opens LoadingScreen. selectedSlot
 * is static, so the last pick survives between visits.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.PurchaseListener;
import com.sg.prinoro.SaveFile;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GiftType;
import com.sg.velnelin.login.PackPreloader;
import com.sg.velnelin.login.StackScreen;

/**
 * Pre-battle setup: one slot group per character (GameState.enabled[i] true = locked). Locked
 * characters 3 and 4 offer their gift. selectedSlot is the last pick, kept in the save.
 */
public final class GameConfig extends StackScreen {
	public static int selectedSlot;
	Group[] slotGroups = new Group[5];
	private Image[] locks = new Image[5];
	private Image marker;
	private ButtonBuilder startButton;

	@Override
	public final void init() {
		TextureAtlas atlas = Assets.loadAtlas("ui/ui_role.pack");
		PackPreloader.preload("ui/ui_role.pack");
		// Falls back to slot 0 when the kept pick is out of range or now locked, e.g. selectedSlot
		// 3 with enabled[3] true becomes 0.
		if (selectedSlot < 0 || selectedSlot >= slotGroups.length || GameState.enabled[selectedSlot]) selectedSlot = 0;
		ClickHandler slotClick = new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				select(ActorUtil.parseActorIndex(event.getListenerActor()));
			}
		};
		for (int i = 0; i < slotGroups.length; i++) {
			Image card = new Image(atlas.findRegion("" + i));
			Group group = slotGroups[i] = new Group();
			group.setSize(card.getWidth(), card.getHeight());
			group.addActor(card);
			locks[i] = new Image(atlas.findRegion("lock"));
			locks[i].setPosition((card.getWidth() - locks[i].getWidth()) / 2, (card.getHeight() - locks[i].getHeight()) / 2);
			locks[i].setVisible(GameState.enabled[i]);
			group.addActor(locks[i]);
			// Three cards on the upper row, two centred below them.
			group.setPosition(i < 3 ? 8 + i * 156 : 86 + (i - 3) * 156, i < 3 ? 440 : 150);
			// The index as the actor name lets the single slotClick handler recover which card was
			// tapped.
			group.setName("" + i);
			group.addListener(slotClick);
			StageManager.addToLayer(Layer.ui, group);
		}
		marker = new Image(atlas.findRegion("select"));
		// Only one marker exists; select later moves it between slot groups.
		slotGroups[selectedSlot].addActor(marker);
		startButton = new ButtonBuilder(atlas.findRegion("start")).setListener(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				start();
			}
		}).build();
		startButton.setPosition((ScreenConfig.width - startButton.getWidth()) / 2, 40);
		StageManager.addToLayer(Layer.ui, startButton);
	}

	@Override
	public final void attach() {
		slotGroups[3].addAction(new FireEffectAction(this));
	}

	/** After a purchase: lifts the locks of unlocked characters. */
	@Override
	public final void refresh() {
		// Plays the fire effect on slot 3 only when its lock was still showing and the character
		// is now unlocked; this test must run before the loop below updates lock visibility.
		if (locks[3].isVisible() && !GameState.enabled[3]) slotGroups[3].addAction(new FireEffectAction(this));
		for (int i = 0; i < locks.length; i++) locks[i].setVisible(GameState.enabled[i]);
	}

	final void select(int i) {
		if (GameState.enabled[i]) {
			// Locked slots 0 to 2 cannot be bought here; slots 3 and 4 open their gift dialog.
			if (i < 3) {
				Labels.show("尚未解锁");
				return;
			}
			new DialogBuilder(this).setGift(i == 3 ? GiftType.OPEN_YH : GiftType.JINGZI_GIFT).build().show(Layer.top)
					.setListener(new PurchaseListener() {
						@Override
						public void onPurchased() {
							refresh();
						}
					});
			return;
		}
		MusicPlayer.playSound("roleselect.ogg");
		selectedSlot = i;
		// scene2d's addActor takes the marker out of the previous slot group first.
		slotGroups[i].addActor(marker);
	}

	/** Enters the battle with the picked character. */
	final void start() {
		// Disabling the button stops a second tap from running the start sequence again.
		startButton.setTouchable(Touchable.disabled);
		MusicPlayer.playSound("sure.ogg");
		GameState.setSlot(selectedSlot);
		GameState.recordShot();
		GameState.advanceRound();
		// The save follows the GameState updates, so the chosen slot and the round are written.
		SaveFile.save();
		ActorLoader.getInstance().releaseAll();
		BossStage.currentBoss = null;
		Effects.resetAll(true);
		Effects.active = false;
		Effects.clearAll(true);
		LoadingScreen.open(1, this);
	}

	@Override
	public final void dispose() {
		PackPreloader.release();
	}
}

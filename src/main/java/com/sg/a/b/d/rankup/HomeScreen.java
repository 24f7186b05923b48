package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.actors.Effect;
import com.sg.brironor.logic.screen.menu.RankingScreen;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.StageManager;
import com.sg.qualedex.BossStage;
import com.sg.talrolor.game.ui.screens.views.CgScreen;
import com.sg.talrolor.game.ui.screens.views.LandRewardPanel;
import com.sg.talrolor.game.ui.screens.views.PageSnapPanel;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GiftManager;
import com.sg.velnelin.login.GiftType;
import com.sg.velnelin.login.LoginStreak;
import com.sg.velnelin.login.StackScreen;

/**
 * The home menu, where boot ends: one button for each part of the game, and the login reward on
 * the first start of a day. Back at the root is ScreenStack's (exit or panel 0).
 */
public final class HomeScreen extends StackScreen {
	/** Button regions of ui/ui_home.pack, top to bottom; the index is the button's action. */
	static final String[] BUTTONS = { "story", "boss", "strengthen", "reward", "ranking", "help", "about", "code", "name" };
	private LandRewardPanel landPanel;
	private Effect landMask;

	@Override
	public void create() {
		if (MusicPlayer.getMusic() == null || !MusicPlayer.getMusic().equals("bgm_menu.mp3"))
			MusicPlayer.playMusic("bgm_menu.mp3");
		TextureAtlas atlas = Assets.loadAtlas("ui/ui_home.pack");
		for (int i = 0; i < BUTTONS.length; i++) {
			ButtonBuilder button = new ButtonBuilder(atlas.findRegion(BUTTONS[i])).setListener(new Pick(i)).build();
			button.setPosition((ScreenConfig.width - button.getWidth()) / 2, ScreenConfig.height - 160 - i * 70);
			StageManager.addToLayer(Layer.ui, button);
		}
		int day = LoginStreak.updateLoginStreak();
		if (day > 0)
			showLoginReward(day);
	}

	private void showLoginReward(int day) {
		landMask = ActorUtil.createFadeMask(0.6F);
		landPanel = new LandRewardPanel();
		landPanel.selectDay(day);
		landPanel.setCallback(new ClickHandler() {
			@Override
			public void onClick(InputEvent event) {
				// describes and claims the selected day's gift (GiftManager saves login gifts and shows the text), and closes
				GiftType gift = GiftType.values()[GiftType.LAND_GIFT_1.ordinal() + landPanel.getSelectedDay() - 1];
				GiftManager.describeGift(gift);
				GiftManager.claimGift(gift);
				landPanel.remove();
				landMask.remove();
			}
		});
		// centred up and down, 20 px from the left, so that the seventh day beside the body stays on the screen
		landPanel.setPosition(20, (ScreenConfig.height - landPanel.getHeight()) / 2);
		StageManager.addToLayer(Layer.top, landMask);
		StageManager.addToLayer(Layer.top, landPanel);
	}

	final void select(int index) {
		MusicPlayer.playSound("sure.ogg");
		switch (index) {
		case 0:
			BossStage.setBossType((byte) 0);
			// a new game sees the intro CG, which leaves for Progress in mode 1
			if (GameState.getLevel() == 1 && GameState.getStage() == 0) {
				MusicPlayer.stopMusic();
				new CgScreen();
			} else {
				changeScreen(new BossSelectScreen());
			}
			break;
		case 1:
			BossStage.setBossType((byte) 1);
			changeScreen(new BossSelectScreen());
			break;
		case 2:
			StrengthenScreen.mode = 0;
			changeScreen(new StrengthenScreen());
			break;
		case 3:
			changeScreen(new RewardScreen());
			break;
		case 4:
			changeScreen(new RankingScreen());
			break;
		case 5:
			StageManager.addToLayer(Layer.top, new PageSnapPanel(GameText.help.getText(), GameText.about.getText()));
			break;
		default:
			// about, activation code, nickname: MainActivity's dialogs 0, 6 and 7
			ScreenConfig.callback.send(index == 6 ? 0 : index - 1);
		}
	}

	final class Pick extends ClickHandler {
		final int index;

		Pick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(InputEvent event) {
			select(index);
		}
	}
}

package com.sg.brironor.logic.screen.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.app.play.PlayerInfo;
import com.sg.brironor.app.play.RankingData;
import com.sg.brironor.play.ui.screen.RankGameState;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.StageManager;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.StackScreen;

/**
 * The player's place by score in the ranking table, with the scores around it and the nickname
 * (the name button opens the nickname dialog; NameConfirmListener then calls refresh).
 */
public final class RankingScreen extends StackScreen {
	/** Set while the screen is shown. */
	public static RankingScreen instance;
	private Label name;
	private Label table;

	@Override
	public void create() {
		instance = this;
		TextureAtlas atlas = Assets.loadAtlas("ui/ui_home.pack");
		name = Labels.create("", Color.YELLOW, 1.5F);
		name.setPosition(30, ScreenConfig.height - 90);
		StageManager.addToLayer(Layer.ui, name);
		table = Labels.create("", Color.WHITE, 1.2F);
		StageManager.addToLayer(Layer.ui, table);
		ButtonBuilder rename = new ButtonBuilder(atlas.findRegion("name")).setListener(new Pick(7)).build();
		rename.setPosition(ScreenConfig.width - rename.getWidth() - 20, ScreenConfig.height - 100);
		StageManager.addToLayer(Layer.ui, rename);
		ButtonBuilder back = new ButtonBuilder(atlas.findRegion("back")).setListener(new Pick(-1)).build();
		back.setPosition(20, 20);
		StageManager.addToLayer(Layer.ui, back);
		refresh();
	}

	/** Rows from two places above the player's to two below, the player's own among them. */
	@Override
	public void refresh() {
		// the place that the score earns, as a stage's end sets it
		GameState.setRank(RankGameState.computeRank());
		int rank = GameState.getRank();
		name.setText(PlayerInfo.getName());
		name.pack();
		StringBuilder rows = new StringBuilder();
		// the last place is SIZE: the others and the player
		for (int r = Math.max(0, rank - 2); r <= Math.min(rank + 2, RankingData.SIZE); r++) {
			rows.append(r + 1).append("  ").append(r == rank ? PlayerInfo.getName() : RankingData.getNameAt(r < rank ? r : r - 1))
					.append("  ").append(RankingData.getScoreAt(r)).append('\n');
		}
		table.setText(rows.toString());
		table.pack();
		table.setPosition(60, ScreenConfig.height - 200 - table.getHeight());
	}

	@Override
	public void dispose() {
		instance = null;
	}

	final class Pick extends ClickHandler {
		final int what;

		Pick(int what) {
			this.what = what;
		}

		@Override
		public void onClick(InputEvent event) {
			MusicPlayer.playSound(what < 0 ? "back.ogg" : "sure.ogg");
			if (what < 0)
				ScreenConfig.game.goBack();
			else
				ScreenConfig.callback.send(what);
		}
	}
}

/*
 * Builds a rank-up screen with two cards, each showing a rank number, a score and a name.
 * ownRankImage is the player's card and titleImage is the other player's card. create reads these
 * values from GameState, PlayerInfo and RankingData and loads the ui_rankup atlas. It stacks the
 * actors on the UI layer, hides the silver, gold and continue actors, and starts RankUpAnimAction
 * on the background effect. That action moves the cards, and its helpers call layoutScores to keep
 * the labels on them. If no other name is stored, create calls the game's goBack instead of
 * building the cards.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.app.play.PlayerInfo;
import com.sg.brironor.app.play.RankingData;
import com.sg.qualedex.ActorLoader;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.velnelin.login.PackPreloader;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.brironor.engine.actors.NumberLabel;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.prinoro.Assets;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.StageManager;

public final class RankUpScreen extends GameScreen {
	public static int	lastRank;
	/**
	 * Set by the constructor and cleared in dispose.
	 */
	public static RankUpScreen	instance = null;

	private TextureAtlas		atlas;
	private int					ownRank;
	private int					ownRankValue;
	private int					otherScore;
	private int					ownScore;
	private String				ownName;
	private String				otherName;
	private NumberLabel			ownRankNumber;
	private NumberLabel			otherRankNumber;
	private NumberLabel			otherScoreNumber;
	private NumberLabel			ownScoreNumber;
	private Actor				ownNameLabel;
	private Actor				otherNameLabel;
	private AnimatedActor		effect;

	/**
	 * Package-visible so RankUpAnimAction and its helpers can move these actors and read their
	 * positions.
	 */
	Image						titleImage;
	ButtonBuilder				continueButton;
	Image						ownRankImage;
	Image						silverImage;
	Image						goldImage;

	/**
	 * Seconds since the sequence began; only RankUpAnimAction advances it.
	 */
	float						elapsed = 0;

	public RankUpScreen() {
		instance = this;
	}

	// Unlocks every rank achievement whose threshold the current rank is under
	static void unlockRankAchievements() {
		// Each test is separate, so a lower rank unlocks more: rank 250 passes the 300, 500
		// (twice), 1000, 2000, 3000, 4000 and 5000 tests and unlocks 37, 36, 35, 34, 33, 32, 31
		// and 30.
		if(GameState.getRank() < 10)Achievement.unlock(42);
		if(GameState.getRank() < 30)Achievement.unlock(41);
		if(GameState.getRank() < 50)Achievement.unlock(40);
		if(GameState.getRank() < 100)Achievement.unlock(39);
		if(GameState.getRank() < 200)Achievement.unlock(38);
		if(GameState.getRank() < 300)Achievement.unlock(37);
		if(GameState.getRank() < 500)Achievement.unlock(36);
		if(GameState.getRank() < 500)Achievement.unlock(35);
		if(GameState.getRank() < 1000)Achievement.unlock(34);
		if(GameState.getRank() < 2000)Achievement.unlock(33);
		if(GameState.getRank() < 3000)Achievement.unlock(32);
		if(GameState.getRank() < 4000)Achievement.unlock(31);
		if(GameState.getRank() < 5000)Achievement.unlock(30);
	}

	/**
	 * Places each card's rank number, score and name relative to where the card is now, so it has
	 * to run again after every card move. The step-end helpers do that. Each score is centred and
	 * then shifted 20: right on the player's card, left on the other.
	 */
	final void layoutScores() {
		LayoutUtil.alignLeft(ownRankImage, ownRankNumber, 65);
		LayoutUtil.alignTop(ownRankImage, ownRankNumber, 34);
		LayoutUtil.center(ownRankImage, ownScoreNumber);
		ActorUtil.moveActorBy(ownScoreNumber, 20, 0);
		LayoutUtil.alignBottom(ownRankImage, ownScoreNumber, 30);
		LayoutUtil.placeAbove(ownScoreNumber, ownNameLabel, 5);
		LayoutUtil.alignRight(ownRankImage, ownNameLabel, 50);
		LayoutUtil.alignLeft(titleImage, otherRankNumber, 340);
		LayoutUtil.alignTop(titleImage, otherRankNumber, 32);
		LayoutUtil.center(titleImage, otherScoreNumber);
		ActorUtil.moveActorBy(otherScoreNumber, -20, 0);
		LayoutUtil.alignBottom(titleImage, otherScoreNumber, 30);
		LayoutUtil.placeAbove(otherScoreNumber, otherNameLabel, 5);
		LayoutUtil.alignLeft(titleImage, otherNameLabel, 50);
	}

	@Override
	public final void create() {
		// The player's card shows rank + 1 (ownRank), the other card shows the plain rank
		// (ownRankValue), and otherScore is read at index rank + 1.
		ownName = PlayerInfo.getName();
		otherName = GameState.getOtherName();
		ownRankValue = GameState.getRank();
		ownRank = GameState.getRank() + 1;
		ownScore = GameState.getScore();
		otherScore = RankingData.getScoreAt(GameState.getRank() + 1);
		System.out.println("me:" + ownScore + ",other:" + otherScore);
		atlas = Assets.getAtlas("ui/ui_rankup.pack");
		// The preload registered here is released in dispose.
		PackPreloader.preload("ui/ui_rankup.pack");
		titleImage = new Image(atlas.findRegion("7"));
		continueButton = new ButtonBuilder(atlas.findRegion("4")).build();
		ownRankImage = new Image(atlas.findRegion("3"));
		silverImage = new Image(atlas.findRegion("2"));
		goldImage = new Image(atlas.findRegion("1"));
		effect = ActorLoader.load("ui_qianghuabeijing")
								.create(Layer.bottom.getGroup(), ScreenConfig.width / 2,
										ScreenConfig.height / 2);
		// With no name or an empty one, none of the labels are built and no sequence starts,
		// although the images and the background effect already exist.
		if(GameState.getOtherName() == null || GameState.getOtherName().equals("")) {
			ScreenConfig.game.goBack();
		} else {
			Labels.reset();
			// Add order sets draw order, so the title is drawn over both the rank card and the
			// fade images.
			StageManager.addToLayer(Layer.ui, ownRankImage);
			StageManager.addToLayer(Layer.ui, silverImage);
			StageManager.addToLayer(Layer.ui, goldImage);
			StageManager.addToLayer(Layer.ui, titleImage);
			// above the silver image, which reaches over it and would take its taps
			StageManager.addToLayer(Layer.ui, continueButton);
			ownRankNumber = new NumberLabel(atlas.findRegion("6"), ownRank,
					-3);
			otherRankNumber = new NumberLabel(atlas.findRegion("6"),
					ownRankValue, -3);
			ownScoreNumber = new NumberLabel(atlas.findRegion("5"),
					ownScore, -3);
			otherScoreNumber = new NumberLabel(atlas.findRegion("5"), otherScore,
					-3);
			ownNameLabel = Labels.create(ownName, Color.YELLOW, 1.5f);
			otherNameLabel = Labels.create(otherName, Color.YELLOW, 1.5f);
			// Hidden until RankUpAnimAction fades them in at 2.5 s.
			ActorUtil.hideActor(silverImage);
			ActorUtil.hideActor(goldImage);
			ActorUtil.hideActor(continueButton);

			StageManager.addToLayer(Layer.ui, ownRankNumber);
			StageManager.addToLayer(Layer.ui, otherRankNumber);
			StageManager.addToLayer(Layer.ui, ownScoreNumber);
			StageManager.addToLayer(Layer.ui, otherScoreNumber);
			StageManager.addToLayer(Layer.ui, otherNameLabel);
			StageManager.addToLayer(Layer.ui, ownNameLabel);

			// Both cards start centred on screen, with the title raised by 10; the animation moves
			// them from here.
			LayoutUtil.centerXOnScreen(ownRankImage);
			LayoutUtil.centerYOnScreen(ownRankImage);
			LayoutUtil.centerXOnScreen(titleImage);
			LayoutUtil.centerYOnScreen(titleImage);
			ActorUtil.moveActorBy(titleImage, 0, 10);
			LayoutUtil.centerXOnScreen(goldImage);
			// Gold sits at a fixed y of 140, and silver is placed 25 below it.
			goldImage.setY(140);
			LayoutUtil.centerXOnScreen(silverImage);
			LayoutUtil.placeBelow(goldImage, silverImage, 25);
			LayoutUtil.centerXOnScreen(continueButton);
			LayoutUtil.alignScreenBottom(continueButton, 70);
			// First label placement; the helper actions repeat it as the cards move.
			layoutScores();

			continueButton.setListener(new ContinueClickListener(this));
			// The sequence is attached to the background effect, so it ticks with that actor.
			effect.addAction(new RankUpAnimAction(this));
		}
	}

	@Override
	public final void refresh() {

	}

	@Override
	public final void dispose() {
		// Releases the preload made in create and drops the static reference.
		PackPreloader.release();
		instance = null;
	}
}

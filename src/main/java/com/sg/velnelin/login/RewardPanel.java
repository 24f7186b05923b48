/*
 * Builds a backdrop two screens wide with scrolling space art, then adds a sliding frame, a bottom
 * bar, buttons and gift offers for subclasses to fill. init loads the atlases, builds the backdrop
 * layers, the frame and the gift buttons, and runs the onPreload and onLayout hooks. It then
 * starts enter actions that slide the frame pieces in from offscreen. update scrolls the backdrop
 * every frame. dispose saves the backdrop positions into Layout's static fields and initLayers
 * reads them back, so the next panel continues the same scroll. exitTo slides the pieces out and
 * queues a CloseAction that changes the screen.
 */
package com.sg.velnelin.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.qualedex.ActorLoader;
import com.sg.brironor.app.ui.rankup.ScreenAssets;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;
import com.sg.brironor.engine.actors.Effect;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.prinoro.Assets;
import com.sg.brironor.framework.savedata.ClipGroup;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.StageManager;

public abstract class RewardPanel  extends BasePanel{
	
	protected TextureAtlas rankMoreAtlas;
	/**
	 * CloseAction calls this after the screen change; it may stay null.
	 */
	Callback listener;
	private Group rootGroup;
	private ButtonBuilder leftButton;
	private ButtonBuilder rightButton;

	private Image scrollImageA, scrollImageB;
	private Image skyImageA, skyImageB;
	private Image planetA, planetB, planetC, sunImage;
	private AnimatedActor mapHalo, tycoonEffect, meteorEffect,
			vortexEffect, boxEffect;
	/**
	 * Package-visible, like newbieButton, so that NewbieGiftDialogListener can remove both. It
	 * stays null when entry 16 of PayManager.purchased is already true.
	 */
	AnimatedActor newbieEffect;

	private Image starImageA, starImageB;
	private Image mainFrame, frameImage, sideImage;
	private Image bottomBanner, avatarImage;
	
	/**
	 * Speeds are in units per second, because update multiplies them by the frame's delta time.
	 */
	private float skySpeed = 4.0f;// 天空的移动速度
	private float planetSpeedA = 10.0f;// 星球的移动速度
	private float planetSpeedB = 10.0f;
	private float planetSpeedC = 10.0f;
	private float sunSpeed = 20.0f;

	private ClipGroup leftLayer ,rightLayer;
	private ClipGroup giftLayer = new ClipGroup();
	/**
	 * Only a third of this value, 400, is used: update adds it past the right screen edge when a
	 * planet or star respawns.
	 */
	private float designWidth = 1200.0f;
	private Group giftPanel;
	private Group bottomBar;

	private TextureAtlas frameAtlas;

	private TextureAtlas nightSkyAtlas;

	private TextureAtlas rankBgAtlas;

	private TextureAtlas planetAtlas;

	private Effect maskLayer;

	private Effect overlayLayer;

	private ButtonBuilder tycoonButton;
	ButtonBuilder newbieButton;

	/**
	 * Computed in initFrame and used in playEnterActions as the bottom banner's target y.
	 */
	private float bottomY;

	/**
	 * BackClickListener reads this on each tap; setClickHandlers sets it.
	 */
	ClickHandler leftListener;

	ClickHandler rightListener;

	private Image barFirst,barSecond, barThird, barFourth;

	/**
	 * Both stay 0 unless the two setters below run before playEnterActions, which adds the offsets
	 * to the right button's target. After the setters the offsets are 17 and 9.
	 */
	private float buttonOffsetX,buttonOffsetY;
	public final Effect getMaskLayer() {
		return maskLayer;
	}
	public final Group getRootGroup() {
		return rootGroup;
	}
	public final Group getLeftLayer() {
		return leftLayer;
	}
	public final AnimatedActor getMapHalo() {
		return mapHalo;
	}
	public final ClipGroup getGiftLayer() {
		return giftLayer;
	}
	public final ButtonBuilder getLeftButton() {
		return leftButton;
	}
	public final ButtonBuilder getRightButton() {
		return rightButton;
	}
	public final Image getSunImage() {
		return sunImage;
	}
	/**
	 * Has an effect only while GameFlags.giftButtonsEnabled is true. The null checks cover panels
	 * where the newbie effect was never created.
	 */
	public final void showGiftButtons() {
		if(GameFlags.giftButtonsEnabled){
			if(newbieButton!=null){
				newbieButton.setVisible(true);
			}
			if(newbieEffect!=null){
				newbieEffect.setVisible(true);
			}
		}
		
	}
	public final Image getBarThird() {
		return barThird;
	}
	public final Image getBarFourth() {
		return barFourth;
	}
	public final ButtonBuilder getTycoonButton() {
		return tycoonButton;
	}
	public final void setButtonOffsetX() {
		buttonOffsetX = 17.0f;
	}
	public final void setButtonOffsetY() {
		buttonOffsetY = 9.0f;
	}
	public final TextureAtlas getFrameAtlas() {
		return frameAtlas;
	}
	public final Image getSkyImageA() {
		return skyImageA;
	}
	public final Image getSkyImageB() {
		return skyImageB;
	}
	public final Image getPlanetA() {
		return planetA;
	}
	public final Image getPlanetB() {
		return planetB;
	}
	public final Image getPlanetC() {
		return planetC;
	}
	public final Image getFrameImage() {
		return frameImage;
	}
	public final Image getBottomBanner() {
		return bottomBanner;
	}
	public final Image getSideImage() {
		return sideImage;
	}
	/**
	 * The order of steps matters. initLayers needs the atlases from loadAtlases, and initFrame
	 * creates mainFrame and bottomBar, which later steps use. The effects below are aligned to
	 * mainFrame and newbieButton.
	 */
	@Override
	public void init() {
		super.init();
		onPreload();
		loadAtlases();
		initLayers();
		initFrame();
		initGiftButtons();
		
		// Created at (225, 39) and then aligned to mainFrame at offset (-15, -98). update repeats
		// this alignment while the frame moves.
		boxEffect = ActorLoader.load("ui_tongyongHuan").create(225,39);
		boxEffect.setLooping(true);
		LayoutUtil.alignTo(mainFrame,boxEffect,-15,-98);
		tycoonEffect = ActorLoader.load("ui_tuhaojin").create(0,0);
		tycoonEffect.setLooping(true);
		// The newbie effect exists only while entry 16 of PayManager.purchased is false. It starts
		// hidden until showGiftButtons runs.
		if(!PayManager.purchased[16]){
			newbieEffect = ActorLoader.load("xinsholibaoLL").create(0,0);
			LayoutUtil.alignTo(newbieButton,newbieEffect,0,8);
			newbieEffect.setVisible(false);
		}
		// playEnterActions dereferences avatarImage, leftButton and rightButton. Only
		// setAvatarRegion and initButtons assign these, so a subclass must call both before this
		// point, for example from onLayout.
		onLayout();
		playEnterActions();
		showGiftButtons();

		// Forces both actors hidden when gift buttons are disabled, whatever their earlier state.
		if(!GameFlags.giftButtonsEnabled){
			if(newbieButton!=null){
				newbieButton.setVisible(false);
			}
			if(newbieEffect!=null){
				newbieEffect.setVisible(false);
			}
		}

		
	}
	
	/**
	 * Needs mainFrame from initFrame. The avatar starts 30 and 15 away from the positions
	 * LayoutUtil computes for mainFrame, and playEnterActions slides it in.
	 */
	public final void setAvatarRegion(TextureAtlas.AtlasRegion region){
		avatarImage = new Image(region);
		avatarImage.setPosition(LayoutUtil.leftOffscreenPosition(mainFrame).x+30, LayoutUtil.belowBottomPosition(mainFrame).y+15);
		StageManager.addToLayer(Layer.ui, avatarImage);
	}
	/**
	 * Needs bottomBar, so call this after initFrame. Both buttons start above the screen, at
	 * ScreenConfig.height plus the bar height. The left button sits at x 10 and the right one
	 * keeps a margin of 12 on the right; playEnterActions moves both down.
	 */
	protected final void initButtons(TextureRegion leftBg,TextureRegion leftIcon,TextureRegion rightBg,TextureRegion rightIcon){
		leftButton = new ButtonBuilder(leftBg).setListener(new BackClickListener(this)).setClickStyle(1).setIcon(leftIcon).build();
		rightButton = new ButtonBuilder(rightBg).setListener(new SureClickListener(this)).setClickStyle(1).setIcon(rightIcon).build();
		leftButton.setX(10);
		leftButton.setY(ScreenConfig.height+bottomBar.getHeight());
	
		LayoutUtil.alignRight(rightButton,12);
		rightButton.setY(ScreenConfig.height+bottomBar.getHeight());
		StageManager.addToLayer(Layer.ui, leftButton);
		StageManager.addToLayer(Layer.ui, rightButton);
	}
	public final void setListener(Callback l){
		listener = l;
	}
	protected final void setClickHandlers(ClickHandler left, ClickHandler right) {
		leftListener = left;
		rightListener = right;
	}
	public final void setOverlayVisible(boolean visible){
		if(visible){
			overlayLayer.setVisible(true);
		}else{
			overlayLayer.setVisible(false);
		}
	}
	/**
	 * Must run only after init, since it dereferences every backdrop actor. Each moving actor
	 * advances by the frame's delta time times its speed, so the motion does not depend on the
	 * frame rate.
	 */
	@Override
	public void update() {

		skyImageA.setX(skyImageA.getX() - Gdx.graphics.getDeltaTime() * skySpeed);
		skyImageB.setX(skyImageB.getX() - Gdx.graphics.getDeltaTime() * skySpeed);
		mapHalo.setX(skyImageB.getX() - Gdx.graphics.getDeltaTime() * skySpeed);
		
		// The two sky images tile. Once one is fully past the left edge, it moves to the right end
		// of the other. For example, with a width of 800, image A at -800 gives -800 + 800 = 0, so
		// A jumps to B's x plus 800.
		if (skyImageA.getX() + skyImageA.getWidth() <= 0.0F) {
			skyImageA.setX(skyImageB.getX() + skyImageB.getWidth());
		}
		if (skyImageB.getX() + skyImageB.getWidth() <= 0.0F)
			skyImageB.setX(skyImageA.getX() + skyImageA.getWidth());
		if ((mapHalo.getX() + skyImageA.getWidth()) <= 0.0F)
			mapHalo.setX(skyImageA.getX() + skyImageA.getWidth());

		planetA.setX(planetA.getX() - Gdx.graphics.getDeltaTime() * planetSpeedA);
		planetB.setX(planetB.getX() - Gdx.graphics.getDeltaTime() * planetSpeedB);
		planetC.setX(planetC.getX() - Gdx.graphics.getDeltaTime() * planetSpeedC);

		// A planet past the left edge respawns at ScreenConfig.width + 400 - its width. With a
		// screen width of 800 and a planet width of 100, that is 1100.
		if (planetA.getX() + planetA.getWidth() <= 0.0F) {
			planetA.setX(ScreenConfig.width + designWidth / 3 - planetA.getWidth());
		}
		if (planetB.getX() + planetB.getWidth() <= 0.0F)
			planetB.setX(ScreenConfig.width + designWidth / 3 - planetB.getWidth());
		if (planetC.getX() + planetC.getWidth() <= 0.0F)
			planetC.setX(ScreenConfig.width + designWidth / 3 - planetC.getWidth());

		sunImage.setX(sunImage.getX() - Gdx.graphics.getDeltaTime() * sunSpeed);
		// The sun restarts at the right screen edge.
		if ((sunImage.getX() + sunImage.getWidth()) <= 0)
			sunImage.setX(ScreenConfig.width);
		// The scroll images are checked before they move, and with a strict less-than.
		// placeRightOf puts the image that left the screen after the other one, which forms a
		// loop.
		if (scrollImageA.getX() + scrollImageA.getWidth() < 0.0F)
			LayoutUtil.placeRightOf(scrollImageB, scrollImageA, 0.0F);
		if (scrollImageB.getX() + scrollImageB.getWidth() < 0.0F)
			LayoutUtil.placeRightOf(scrollImageA, scrollImageB, 0.0F);
		scrollImageA.setX(scrollImageA.getX() - Gdx.graphics.getDeltaTime() * skySpeed);
		scrollImageB.setX(scrollImageB.getX() - Gdx.graphics.getDeltaTime() * skySpeed);
		vortexEffect.setX(vortexEffect.getX() - Gdx.graphics.getDeltaTime() * skySpeed);
		// Once the vortex passes x -30, it returns to scrollImageA's width minus 30.
		if(vortexEffect.getX()<-30){
			vortexEffect.setX(scrollImageA.getWidth() - 30);
		}
		// Stars reuse planet speeds A and B and the same respawn rule as the planets.
		starImageA.setX(starImageA.getX() - Gdx.graphics.getDeltaTime() * planetSpeedA);
		starImageB.setX(starImageB.getX() - Gdx.graphics.getDeltaTime() * planetSpeedB);
		if (starImageA.getX() + starImageA.getWidth() <= 0.0F) {
			starImageA.setX(ScreenConfig.width + designWidth / 3 - starImageA.getWidth());
		}
		if (starImageB.getX() + starImageB.getWidth() <= 0.0F)
			starImageB.setX(ScreenConfig.width + designWidth / 3 - starImageB.getWidth());
		
		
		// Re-aligning every frame keeps the effects on their moving targets while the enter and
		// exit actions run.
		LayoutUtil.alignTo(mainFrame,boxEffect,-15,-98);
		
		LayoutUtil.alignTo(tycoonButton,tycoonEffect,0,0);
		
		
	}

	/**
	 * The newbie actors are removed at once. The frame, avatar, bars, buttons and backdrop slide
	 * out over 0.5 seconds. CloseAction follows mainFrame's move in a sequence, so the screen
	 * change and the listener wait until the frame has left.
	 */
	@Override
	public void exitTo(GameScreen screen) {
		super.exitTo(screen);
		if(newbieButton!=null){
			newbieButton.remove();
		}
		if(newbieEffect!=null){
			newbieEffect.remove();
		}
		
		mainFrame.addAction(Actions.sequence(Actions.moveBy(-mainFrame.getWidth(), -mainFrame.getHeight(), 0.5f),new CloseAction(this,screen)));
		avatarImage.addAction(Actions.moveBy(-mainFrame.getWidth(), -mainFrame.getHeight(),0.5f));
		bottomBar.addAction(Actions.moveBy(0,bottomBar.getHeight(), 0.5f));
		leftButton.addAction(Actions.moveBy(0, bottomBar.getHeight(), 0.5f));
		rightButton.addAction(Actions.moveBy(0, bottomBar.getHeight(), 0.5f));
		sideImage.addAction(Actions.moveBy(0, sideImage.getHeight(), 0.5f));
		bottomBanner.addAction(Actions.moveBy(0, -bottomBanner.getHeight(), 0.5f));
		System.out.println("setActionOutWhileEnd");
		rootGroup.addAction(Actions.moveTo(rootGroup.getX(),LayoutUtil.belowBottomPosition(rootGroup).y, 0.5f));
		tycoonButton.addAction(Actions.moveBy(0,bottomBar.getHeight(), 0.5f));
	}
	/**
	 * Saves each scrolling actor's position into Layout's static fields, which initLayers reads,
	 * so the next panel resumes the scroll where this one stopped.
	 */
	@Override
	public void dispose() {

		Layout.skyAX = skyImageA.getX();
		Layout.skyAY = skyImageA.getY();
		Layout.skyBX = skyImageB.getX();
		Layout.skyBY = skyImageB.getY();
		Layout.planetAX = planetA.getX();
		Layout.planetAY = planetA.getY();
		Layout.planetBX = planetB.getX();
		Layout.planetBY = planetB.getY();
		Layout.planetCX = planetC.getX();
		Layout.planetCY = planetC.getY();
		Layout.sunX = sunImage.getX();
		Layout.sunY = sunImage.getY();
		Layout.haloX = mapHalo.getX();
		Layout.haloY = mapHalo.getY();
		Layout.scrollAX = scrollImageA.getX();
		Layout.scrollAY = scrollImageA.getY();
		Layout.scrollBX = scrollImageB.getX();
		Layout.scrollBY = scrollImageB.getY();
		Layout.starAX = starImageA.getX();
		Layout.starAY = starImageA.getY();
		Layout.starBX = starImageB.getX();
		Layout.starBY = starImageB.getY();
		Layout.vortexX = vortexEffect.getX();
		Layout.vortexY = vortexEffect.getY();
	}
	/**
	 * Empty hook that runs first in init, before any atlas is loaded.
	 */
	public void onPreload() {
	}
	/**
	 * An override must still set every atlas field, because initLayers, initFrame and
	 * initGiftButtons read them.
	 */
	public void loadAtlases() {
		frameAtlas = Assets.getAtlas("ui/ui_frame.pack");
		nightSkyAtlas = Assets.getAtlas("ui/ui_nightSkyBg.pack");
		rankBgAtlas = Assets.getAtlas("ui/ui_rankmore_bg.pack");
		planetAtlas = Assets.getAtlas("ui/ui_planet.pack");
		rankMoreAtlas = Assets.getAtlas("ui/ui_rankmore.pack");
		PackPreloader.preload("ui/ui_rankmore.pack");
	}
	
	
	public void initLayers() {
		// rootGroup spans two screen widths. leftLayer covers the first width and rightLayer the
		// second, and each gets a clip of its own screen-sized area.
		rootGroup  = new Group();
		rootGroup.setTransform(false);
		// childrenOnly lets taps reach the children while the group itself ignores them.
		rootGroup.setTouchable(Touchable.childrenOnly);
		rootGroup.setBounds(0, 0, ScreenConfig.width*2, ScreenConfig.height);
		leftLayer = new ClipGroup();
		leftLayer.setTransform(false);
		leftLayer.setBounds(0, 0, ScreenConfig.width, ScreenConfig.height);
		leftLayer.setClip(0, 0, ScreenConfig.width, ScreenConfig.height);
		
		
		rightLayer = new ClipGroup();
		rootGroup.addActor(leftLayer);
		rootGroup.addActor(rightLayer);
		rightLayer.setTransform(false);
		rightLayer.setBounds(ScreenConfig.width, 0, ScreenConfig.width, ScreenConfig.height);
		StageManager.addToLayer(Layer.bottom, rootGroup);
		rightLayer.setClip(0, 0, ScreenConfig.width, ScreenConfig.height);
		
		skyImageA = new Image(nightSkyAtlas.findRegion("002"));
		leftLayer.addActor(skyImageA);
		skyImageB = new Image(nightSkyAtlas.findRegion("002"));
		leftLayer.addActor(skyImageB);
		planetA = new Image(planetAtlas.findRegion("011"));
		leftLayer.addActor(planetA);
		planetB = new Image(planetAtlas.findRegion("012"));
		leftLayer.addActor(planetB);
		planetC = new Image(planetAtlas.findRegion("013"));
		leftLayer.addActor(planetC);
		sunImage = new Image(planetAtlas.findRegion("004"));
		leftLayer.addActor(sunImage);
		mapHalo = ActorLoader.load("ui_maphalo").create(leftLayer,Layout.haloX,Layout.haloY);
		mapHalo.setLooping(true);

		scrollImageA = new Image(rankBgAtlas.findRegion("020"));
		scrollImageB = new Image(rankBgAtlas.findRegion("020"));
		rightLayer.addActor(scrollImageA);
		rightLayer.addActor(scrollImageB);
		vortexEffect = ActorLoader.load("YZXuanWo").create(rightLayer, Layout.vortexX, Layout.vortexY);
		vortexEffect.setLooping(true);

		starImageA = new Image(rankMoreAtlas.findRegion("022"));
		rightLayer.addActor(starImageA);
		starImageB = new Image(rankMoreAtlas.findRegion("023"));
		rightLayer.addActor(starImageB);
		meteorEffect = ActorLoader.load("ui_liuxing").create(rightLayer , 200 , 400);
		meteorEffect.setLooping(true);
		// The positions come from the Layout statics that dispose saved. The halo alone gets a
		// fixed y of 418.
		skyImageA.setPosition(Layout.skyAX, Layout.skyAY);
		skyImageB.setPosition(Layout.skyBX, Layout.skyBY);
		planetA.setPosition(Layout.planetAX, Layout.planetAY);
		planetB.setPosition(Layout.planetBX, Layout.planetBY);
		planetC.setPosition(Layout.planetCX, Layout.planetCY);
		sunImage.setPosition(Layout.sunX, Layout.sunY);
		mapHalo.setPosition(Layout.haloX, 418);
		scrollImageA.setPosition(Layout.scrollAX, Layout.scrollAY);
		scrollImageB.setPosition(Layout.scrollBX, Layout.scrollBY);
		starImageA.setPosition(Layout.starAX, Layout.starAY);
		starImageB.setPosition(Layout.starBX, Layout.starBY);

	}
	public void initFrame() {
		// The frame pieces start offscreen, below the bottom or above the top, and
		// playEnterActions slides them into place.
		bottomBanner = new Image(frameAtlas.findRegion("012"));
		LayoutUtil.placeBelowBottom(bottomBanner);
		StageManager.addToLayer(Layer.ui, bottomBanner);
		mainFrame = new Image(frameAtlas.findRegion("001"));
		LayoutUtil.placeBelowBottom(mainFrame);
		frameImage = new Image(frameAtlas.findRegion("003"));
		giftPanel = new Group();
		giftLayer.setBounds(0, 0 , frameImage.getWidth(), frameImage.getHeight());
		giftPanel.setBounds(0, 0, frameImage.getWidth(), frameImage.getHeight());
		giftPanel.addActor(frameImage);
		giftPanel.addActor(giftLayer);
		// The info panel only shows: taps pass through to the map items under it.
		giftPanel.setTouchable(Touchable.disabled);

		LayoutUtil.centerHorizontally(giftPanel);
		LayoutUtil.placeBelowBottom(giftPanel);
		StageManager.addToLayer(Layer.ui, giftPanel);
		
		// Setting the origin at the centre makes any scale or rotation on giftPanel pivot around
		// its middle.
		giftPanel.setOrigin(giftLayer.getWidth()/2, giftLayer.getHeight()/2);
		// Both masks start hidden: maskLayer here, and overlayLayer through
		// setOverlayVisible(false) at the end of this method.
		maskLayer = ActorUtil.createFadeMask(0.8f);
		overlayLayer = ActorUtil.createFadeMask(0.8f);
		maskLayer.setVisible(false);
		StageManager.addToLayer(Layer.ui, maskLayer);
		StageManager.addToLayer(Layer.ui, overlayLayer);
		StageManager.addToLayer(Layer.ui, mainFrame);
		sideImage = new Image(frameAtlas.findRegion("013"));
		LayoutUtil.placeAboveTop(sideImage);
		StageManager.addToLayer(Layer.ui, sideImage);

		bottomBar = new Group();
		barFirst = new Image(frameAtlas.findRegion("018"));		// ui/ui_frame.pack
		barSecond =new Image(frameAtlas.findRegion("019"));
		barThird = new Image(frameAtlas.findRegion("020"));
		barFourth = new Image(frameAtlas.findRegion("021"));
		bottomBar.addActor(barFirst);
		bottomBar.addActor(barSecond);
		bottomBar.addActor(barThird);
		bottomBar.addActor(barFourth);
		// The bar is as wide as the screen and as tall as barFirst. barFirst keeps its default
		// place, barSecond and barFourth sit at the top right, and barThird is centred at the top.
		bottomBar.setWidth(ScreenConfig.width);
		bottomBar.setHeight(barFirst.getHeight());
		LayoutUtil.alignTopIn(bottomBar,barSecond, 0);
		LayoutUtil.alignRightIn(bottomBar,barSecond, 0);
		LayoutUtil.alignTopIn(bottomBar,barThird, 0);
		LayoutUtil.centerXIn(bottomBar,barThird,0);
		LayoutUtil.alignTopIn(bottomBar,barFourth, 0);
		LayoutUtil.alignRightIn(bottomBar,barFourth, 0);

		LayoutUtil.placeAboveTop(bottomBar);
		bottomBar.setTouchable(Touchable.disabled);
		StageManager.addToLayer(Layer.ui, bottomBar);
		bottomY = LayoutUtil.bottomPosition(bottomBanner).y;
		setOverlayVisible(false);

	}
	public void initGiftButtons() {
		// Built hidden, and shown later by showGiftButtons. It joins the stage only while entry 16
		// of PayManager.purchased is false.
		newbieButton =new ButtonBuilder(ScreenAssets.UiAtlas.findRegion("11")).setOffset(260.0f,-40.0f).setListener(new NewbieGiftClickListener(this));
		newbieButton.setVisible(false);
		ActorUtil.hideActor(newbieButton);
		if(!PayManager.purchased[16]){
			StageManager.addToLayer(Layer.ui, newbieButton);
		}
		// The tycoon button always joins the stage, centred and placed above the top until
		// playEnterActions brings it down.
		tycoonButton = new ButtonBuilder(frameAtlas.findRegion("1")).build().setListener(new TycoonGiftClickListener(this));
		LayoutUtil.centerHorizontally(tycoonButton);
		LayoutUtil.placeAboveTop(tycoonButton);
		
		StageManager.addToLayer(Layer.ui, tycoonButton);
	}
	public void onLayout() {
		
	}
	public void playEnterActions() {
		// Every move takes 0.5 seconds; only the newbie button's fade to full alpha takes 1.5.
		newbieButton.addAction(Actions.alpha(1.0f, 1.5f));		
		mainFrame.addAction(Actions.moveTo(LayoutUtil.leftPosition(mainFrame).x,LayoutUtil.bottomPosition(mainFrame).y, 0.5f));
		avatarImage.addAction(Actions.moveTo(LayoutUtil.bottomLeftPosition(avatarImage, 123, 37).x,LayoutUtil.bottomLeftPosition(avatarImage,123,37).y,0.5f));
		bottomBar.addAction(Actions.moveTo(LayoutUtil.topCenterPosition(bottomBar).x,LayoutUtil.topCenterPosition(bottomBar).y, 0.5f));
		leftButton.addAction(Actions.moveTo(leftButton.getX(),LayoutUtil.topMarginPosition(leftButton,7).y, 0.5f));
		rightButton.addAction(Actions.moveTo(rightButton.getX()+buttonOffsetX,LayoutUtil.topMarginPosition(rightButton,6).y+buttonOffsetY, 0.5f));
		sideImage.addAction(Actions.moveTo(LayoutUtil.topCenterPosition(sideImage).x,LayoutUtil.topCenterPosition(sideImage).y, 0.5f));
		bottomBanner.addAction(Actions.moveTo(LayoutUtil.bottomPosition(bottomBanner).x,bottomY, 0.5f));
		// The gift panel stops at y 70 and keeps its centred x.
		giftPanel.addAction(Actions.moveTo(giftPanel.getX(), 70.0f, 0.5f));
		tycoonButton.addAction(Actions.moveTo(tycoonButton.getX(),LayoutUtil.topMarginPosition(tycoonButton, 0).y, 0.5f));
		
	}
	public final AnimatedActor getTycoonEffect() {
		return tycoonEffect;
	}
	public final Effect getOverlayLayer() {
		return overlayLayer;
	}
	public final Group getGiftPanel() {
		return giftPanel;
	}
}

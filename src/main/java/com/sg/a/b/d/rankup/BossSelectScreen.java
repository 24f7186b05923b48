/*
 * Runs the in-game stage map: 24 stage icons laid out three per screen width over a strip of five
 * background pages, plus a boss info panel for the selected stage. The work is split across hooks.
 * onPreload sets the unlocked count and the starting stage, loadAtlases loads atlases and
 * drawables, and initFrame builds pages and icons. initContent creates the buttons and badges and
 * calls updateSelection, which snaps the map to the selected stage's page and refreshes the boss
 * panel. Pan, fling and touch-up move icons and pages while currentPage tracks the trio on screen;
 * scrollEnabled gates all three. Static currentBoss and lastSelected outlive the instance, so a
 * new boss type 1 screen opens at the last stage chosen.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.brironor.ScreenConfig;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.brironor.state.DataLoader;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.velnelin.login.PackPreloader;
import com.sg.velnelin.login.RewardPanel;
import com.sg.brironor.engine.actors.NumberLabel;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.brironor.engine.anim.ProgressBar;
import com.sg.brironor.engine.anim.SoundCache;
import com.sg.prinoro.Assets;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.StageManager;

/**
 * 游戏内关卡选择界面(滚动画轴)
 */
public final class BossSelectScreen extends RewardPanel {

	/**
	 * 自身引用
	 */
	public static BossSelectScreen instance;

	/**
	 * 当前选中的关卡
	 */
	static int currentBoss = 1;

	/**
	 * 总关卡数量
	 */
	public static int totalItems = 24;

	/**
	 * 页数
	 */
	public static int pageCount = (int) Math.ceil(totalItems / 3.0);

	/**
	 * 上一次选择的关卡
	 */
	private static int lastSelected = 1;

	/**
	 * 选中标记动画
	 */
	private AnimatedActor activeTag;

	/**
	 * Atlas whose regions are named by stage number; refreshBoss shows region currentBoss as the
	 * info image.
	 */
	private TextureAtlas bossInfoAtlas;

	/**
	 * 返回按钮
	 */
	private AnimatedActor backButton;

	/**
	 * Animated label pinned over the inherited right button; drawOverlays re-pins it on every
	 * selection update.
	 */
	private AnimatedActor startButton;

	/**
	 * 线
	 */
	private AnimatedActor mapLine;

	/**
	 * Coming-soon notice, shown together with the mask layer when currentPage passes 5, that is on
	 * pages 6 and 7 of pageCount 8.
	 */
	private AnimatedActor comingSoon;

	/**
	 * Difficulty picker, created in initContent after the first updateSelection and hidden at
	 * start; showRankGroup and hideRankGroup toggle it together with scrolling.
	 */
	RankSelectGroup rankGroup;

	/**
	 * 周目图片
	 */
	private Image cycleImage;

	/**
	 * 周目数字
	 */
	private Label cycleLabel;

	/**
	 * boss关卡图标
	 */
	private TextureRegionDrawable bossDrawable;

	/**
	 * boss关卡图标(未解锁)
	 */
	private TextureRegionDrawable bossLockedDrawable;

	/**
	 * 选关界面图集
	 */
	TextureAtlas selectAtlas;

	/**
	 * Running sum built by buildPages: each page adds its width plus a 100 gap. It is never reset,
	 * so it ends as the full strip length.
	 */
	private float totalWidth;

	/**
	 * 当前Page
	 */
	int currentPage;

	/**
	 * 每页的宽度，用于界面滑动时的位移距离
	 */
	private float pageWidth;

	/**
	 * 已解锁关卡图标
	 */
	private TextureRegionDrawable unlockedDrawable;

	/**
	 * 未解锁关卡图标
	 */
	private TextureRegionDrawable lockedDrawable;

	/**
	 * " 当前 "标图片
	 */
	private AnimatedActor currentBadge;

	/**
	 * 当前已解锁的关卡
	 */
	private int unlockedCount = GameState.getLevel();

	/**
	 * 当前已加载的BOSS资源名
	 */
	private String bossKey = null;

	/**
	 * One vertical nudge per icon index, added after the parity-based Y of 120 or 320, so each of
	 * the 24 icons gets its own height.
	 */
	private float[] yOffsets = { -30, -25, 10, -25, -10, 15, 15, -10, -25, -10, 5, 15,
			-30, -25, 10, -25, -10, 15, -30, -25, 10, -25, -10, 15 }; // 关卡位置偏移

	/**
	 * 控制滚动窗是否可以滚动
	 */
	public boolean scrollEnabled = true;

	/**
	 * 关卡所在页的图片(五页)
	 */
	private Image[] pageImages = new Image[5];

	/**
	 * 所有的关卡图片(X页 * 3)
	 */
	Image[] itemImages = new Image[totalItems];

	/**
	 * 所有的关卡图片阴影
	 */
	Image[] itemOverlays = new Image[totalItems];

	/**
	 * 各PAGE图片的X轴位置(五页)
	 */
	private float[] pageX = new float[5];

	/**
	 * 所有的关卡X位置(三个一组)
	 */
	private float[] itemX = new float[totalItems];

	/**
	 * Stays true until initContent's first updateSelection finishes, so the opening refreshBoss
	 * skips the panel bounce.
	 */
	private boolean initializing = true;

	/**
	 * 关卡编号数字
	 */
	NumberLabel[] itemBadges = new NumberLabel[totalItems];

	/**
	 * 锁动画
	 */
	AnimatedActor[] lockIcons = new AnimatedActor[totalItems];

	public BossSelectScreen() {
		// The static field always points at the most recently constructed screen.
		instance = this;
	}

	/**
	 * 摆放选中标记、" 当前 "标及左右按钮图标
	 */
	final void drawOverlays() {
		// activeTag comes from updateSelection and currentBadge from initContent, so either may
		// still be null. currentBoss must lie in 1 to 24 to index itemImages.
		if (activeTag != null) {
			LayoutUtil.placeOn(itemImages[currentBoss - 1], activeTag, 0, 0);
		}
		if (currentBadge != null) {
			LayoutUtil.placeOn(itemImages[currentBoss - 1], currentBadge, 0, 0);
		}
		LayoutUtil.placeOn(super.getLeftButton(), backButton, 0, 0);
		LayoutUtil.placeOn(super.getRightButton(), startButton, 0, 0);
	}

	/**
	 * Creates each stage icon with its shadow and lock actors and records its base X in itemX. All
	 * icons start hidden, and setupItemStates then applies locks and numbers from unlockedCount.
	 * Needs selectAtlas, the four drawables and rankMoreAtlas to be loaded already.
	 */
	private void buildItems() {
		for (int i = 0; i < totalItems; i++) {
			// Indices 0-11 use the normal stage icon and 12-23 the boss icon.
			if (i < 12) {
				itemImages[i] = new Image(unlockedDrawable);
			} else {
				itemImages[i] = new Image(bossDrawable);
			}
			ActorUtil.hideActor(itemImages[i]);
			// Both boss types apply the same rule: the first 18 icons take touches and the last 6
			// never do. setupItemStates later also disables every locked icon.
			if (BossStage.getBossType() == 0) {
				if (i < 18) {
					itemImages[i].setTouchable(Touchable.enabled);
				} else {
					itemImages[i].setTouchable(Touchable.disabled);
				}
			} else if (BossStage.getBossType() == 1) {
				if (i < 18) {
					itemImages[i].setTouchable(Touchable.enabled);
				} else {
					itemImages[i].setTouchable(Touchable.disabled);
				}
			}
			// Three icons share one screen width, so index i starts i/3 of a width along. With a
			// width of 800, index 4 starts near 1067, plus half its own width, minus 20.
			itemImages[i].setX(ScreenConfig.width * i / 3 + itemImages[i].getWidth() / 2 - 20);
			// Even indices sit at Y 120 and odd ones at Y 320, so the icons zigzag before the
			// per-index offset is added.
			switch (i % 2) {
			case 0:
				LayoutUtil.setActorY(itemImages[i], 120);
				break;
			case 1:
				LayoutUtil.setActorY(itemImages[i], 320);
				break;
			}
			ActorUtil.moveActorBy(itemImages[i], 0, yOffsets[i]);
			// Base X is stored before any sliding; slideItems later subtracts currentPage steps
			// from it.
			itemX[i] = itemImages[i].getX();
			itemImages[i].setName("" + i);
			StageManager.addToLayer(Layer.bottom, itemImages[i]);

			// 添加新层级（阴影、图标）
			itemOverlays[i] = new Image(selectAtlas.findRegion("0111"));

			lockIcons[i] = ActorLoader.load("ui_maplock").create(Layer.bottom.getGroup(), 0, 0);

			LayoutUtil.centerOver(itemImages[i], itemOverlays[i]);
			LayoutUtil.placeOn(itemImages[i], lockIcons[i], 0, 0);

			StageManager.addToLayer(Layer.bottom, itemOverlays[i]);

			// Shadow and lock start hidden; setupItemStates shows them only for locked indices.
			itemOverlays[i].setVisible(false);
			lockIcons[i].setVisible(false);
		}
		setupItemStates();
	}

	/**
	 * 刷新BOSS信息面板
	 */
	private void refreshBoss() {
		// Removes the previous boss actor and info image before the new ones are added.
		super.getGiftLayer().clear();
		// Unloads the boss shown last, using the key string stored below on the previous call.
		if (bossKey != null)
			SoundCache.unload(bossKey);
		// At level 12 in boss type 0, data for bosses 6 to 12 (bossKeys indices 5 to 11) is loaded
		// together wherever it is not already loaded.
		if (GameState.getLevel() == 12 && BossStage.getBossType() == 0) {
			for (int i = 6; i <= 12; i++) {
				if (!SoundCache.isLoaded(DataLoader.bossKeys[i - 1])) {
					DataLoader.load(DataLoader.bossKeys[i - 1]);
				}
			}
			Assets.finishLoading();
		}
		if (!SoundCache.isLoaded(DataLoader.bossKeys[currentBoss - 1])) {
			DataLoader.load(DataLoader.bossKeys[currentBoss - 1]);
		}
		// Remembered so the next refresh can unload this boss.
		bossKey = "boss" + currentBoss;
		Assets.finishLoading();
		// Boss animation at 60 percent scale, placed beside the info image taken from the
		// bossInfoAtlas region named by the stage number.
		ProgressBar bossActor = new ProgressBar("boss" + currentBoss, "stand1");
		bossActor.setPosition(120, 130);
		bossActor.setScale(0.6F);
		Image image = new Image(bossInfoAtlas.findRegion("" + currentBoss));
		image.setPosition(210, 40);
		super.getGiftLayer().addActor(bossActor);
		super.getGiftLayer().addActor(image);
		super.getGiftLayer().setClip(20, 20, super.getGiftLayer().getWidth() - 10,
				super.getGiftLayer().getHeight() - 10);

		// The bounce is skipped during setup. Otherwise the panel scales 0.8, 1.1, 0.9, then 1.0
		// in steps of 0.1 s, 0.4 s in all.
		if (!initializing) {
			SequenceAction sequence = Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(0.9f, 0.9f, 0.1f),
					Actions.scaleTo(1.0f, 1.0f, 0.1f));
			super.getGiftPanel().addAction(sequence);
		}
	}

	/**
	 * Moves each actor to its base X minus currentPage steps, keeping its Y, and runs
	 * UpdatePositionsAction alongside each move. Icons use the screen width as the step and pages
	 * use pageWidth, so the background moves at its own rate. Example: page 2, step 800, base X
	 * 1700 gives a target of 100. A duration of 0 makes a snap. itemX must be at least as long as
	 * items.
	 */
	private void slideItems(Image[] items, float[] itemX, float step, float duration) {
		for (int i = 0; i < items.length; i++) {
			items[i].addAction(Actions.parallel(
					Actions.moveTo(itemX[i] - currentPage * step, items[i].getY(), duration),
					new UpdatePositionsAction(this)));
		}
	}

	/**
	 * Index i counts as unlocked when i < unlockedCount; with unlockedCount 5, indices 5-23
	 * (stages 6-24) are locked. Locked icons switch to the locked drawable, stop taking touches
	 * and show their shadow and lock. Unlocked icons get a badge showing i+1, centred on the icon
	 * and moved 30 lower. Locked entries in itemBadges stay null, which exitTo checks for.
	 */
	private void setupItemStates() {
		for (int i = 0; i < totalItems; i++) {
			if (i >= unlockedCount) {
				if (i < 12) {
					itemImages[i].setDrawable(lockedDrawable);
				} else {
					itemImages[i].setDrawable(bossLockedDrawable);
				}
				itemImages[i].setTouchable(Touchable.disabled);
				itemOverlays[i].setVisible(true);
				lockIcons[i].setVisible(true);
			} else {
				if (i < 12) {
					itemBadges[i] = new NumberLabel(selectAtlas.findRegion("003"), (i + 1), -20);
					LayoutUtil.centerOver(itemImages[i], itemBadges[i]);
					ActorUtil.moveActorBy(itemBadges[i], 0, -30);
					StageManager.addToLayer(Layer.bottom, itemBadges[i]);
				} else {
					// Boss-stage badges use rankMoreAtlas region 025 and a third argument of -5
					// instead of -20.
					itemBadges[i] = new NumberLabel(rankMoreAtlas.findRegion("025"), (i + 1), -5);
					LayoutUtil.centerOver(itemImages[i], itemBadges[i]);
					ActorUtil.moveActorBy(itemBadges[i], 0, -30);
					StageManager.addToLayer(Layer.bottom, itemBadges[i]);
				}
			}
		}
	}

	/**
	 * Lays the five page images left to right at half the screen height, with gaps of 100, and
	 * stores each base X in pageX. Example: pages 700 wide land at 100, 900, 1700, 2500 and 3300;
	 * totalWidth ends at 4000 and pageWidth at 1000. It relies on totalWidth starting at 0, so it
	 * runs once per instance.
	 */
	private void buildPages() {
		for (int i = 0; i < pageImages.length; i++) {
			// Uses regions 014 through 018.
			pageImages[i] = new Image(selectAtlas.findRegion("0" + (i + 14)));
			pageImages[i].setPosition(totalWidth + 100, ScreenConfig.height / 2);
			pageX[i] = pageImages[i].getX();
			System.out.println("positionX:" + pageImages[i].getX());
			totalWidth = totalWidth + pageImages[i].getWidth() + 100;
			super.getLeftLayer().addActor(pageImages[i]);
			ActorUtil.hideActor(pageImages[i]);
		}

		// Divides by four, the page count minus one, to get the shift per page step used by
		// slideItems.
		pageWidth = totalWidth / (pageImages.length - 1);
		System.out.println(totalWidth);
	}

	/**
	 * 打开排名选择分组并禁止滚动
	 */
	void showRankGroup() {
		// Locks the screen while the picker is open; scrolling stays off until hideRankGroup is
		// called.
		setLocked(true);
		scrollEnabled = false;
		rankGroup.updateVisibility();
	}

	/**
	 * 关闭排名选择分组并恢复滚动
	 */
	void hideRankGroup() {
		setLocked(false);
		scrollEnabled = true;
		rankGroup.hide();
	}

	/** Boss mode: opens the difficulty picker over the dimmed map. */
	static void enterSelectedBoss(BossSelectScreen screen) {
		// Dims the map before the picker appears.
		screen.setOverlayVisible(true);
		screen.showRankGroup();
	}

	/** Back: closes the difficulty picker if it is open, otherwise slides out to the home menu. */
	static void exitToPrevious(BossSelectScreen screen) {
		// Back first closes an open picker, undoing enterSelectedBoss. Only when the picker is
		// hidden does it leave for HomeScreen.
		if (screen.rankGroup.isVisible()) {
			screen.hideRankGroup();
			screen.setOverlayVisible(false);
		} else {
			screen.exitTo(new HomeScreen());
		}
	}

	/**
	 * 清理关卡BOSS资源缓存
	 */
	public static void clearCache() {
		// Unloads the data of every loaded boss for indices 0 to maxStage-1, then lets Assets
		// finish its pending work.
		for (int i = 0; i < BossStage.maxStage; i++) {
			if (SoundCache.isLoaded(DataLoader.bossKeys[i])) {
				SoundCache.unload(DataLoader.bossKeys[i]);
			}
		}
		Assets.finishLoading();
	}

	/**
	 * Builds the persistent overlay actors before calling updateSelection, because drawOverlays
	 * needs currentBadge, backButton and startButton. initializing is cleared only after that
	 * call, so the first boss panel appears without a bounce.
	 */
	@Override
	public final void initContent() {
		super.initContent();

		currentBadge = ActorLoader.load("ui_xuanguanYuanDangqian").create(Layer.bottom.getGroup(), 0, 0);
		currentBadge.setPersistent(true);

		backButton = ActorLoader.load("ui_xuanrenFanhui").create(0, 0);
		backButton.setPersistent(true);
		LayoutUtil.placeOn(super.getLeftButton(), backButton, 0, 0);

		startButton = ActorLoader.load("ui_xuanrenYinjie").create(0, 0);
		startButton.setPersistent(true);
		LayoutUtil.placeOn(super.getRightButton(), startButton, 0, 0);

		// The map line starts fully transparent and 10 percent enlarged. update shows it only on
		// pages 3 and 4 and aligns it at minus one screen width against the root group.
		mapLine = ActorLoader.load("ui_mapline").create(Layer.bottom.getGroup(), 0, ScreenConfig.height / 2);
		LayoutUtil.alignX(super.getRootGroup(), mapLine, 0);
		mapLine.setPersistent(true);
		mapLine.addAction(Actions.alpha(0));
		mapLine.setScaleY(1.1f);
		mapLine.setScaleX(1.1f);

		// 敬请期待

		comingSoon = ActorLoader.load("comingsoon").create(Layer.ui.getGroup(), ScreenConfig.width / 2,
				ScreenConfig.height / 2);
		comingSoon.setPersistent(true);
		comingSoon.setVisible(false);

		updateSelection();
		initializing = false;
		rankGroup = new RankSelectGroup(this);
		LayoutUtil.centerHorizontally(rankGroup);
		rankGroup.setY(340);
		StageManager.addToLayer(Layer.top, rankGroup);
		rankGroup.setVisible(false);

		// A tap on the overlay layer runs BackClickListener.
		super.getOverlayLayer().addListener(new BackClickListener(this));

		finishSetup();
	}

	/**
	 * When scrolling is allowed, lifting the finger snaps every icon to the current page in 0.3 s.
	 * At level 13 or later, or from the second cycle on, the root group also settles at 0 for
	 * pages 0-3 and one screen width left for pages 4 and above.
	 */
	@Override
	public final void onTouchUp(int x, int y, int pointer, int button) {
		if (scrollEnabled) {
			slideItems(itemImages, itemX, ScreenConfig.width, 0.3f);
			if (GameState.getLevel() >= 13 || GameState.getStage() > 0) {
				if (currentPage <= 3) {
					super.getRootGroup().addAction(Actions.moveTo(0, 0, 0.3f));
				} else {
					super.getRootGroup().addAction(Actions.moveTo(-ScreenConfig.width, 0, 0.3f));
				}
			}
		}
		super.onTouchUp(x, y, pointer, button);
	}

	/**
	 * Changes currentPage by one and slides only the page images, over 0.6 s; the icons snap in
	 * onTouchUp. A positive velocityX goes back a page. Going forward stops at pageCount-1 (7).
	 * Below level 13 in the first cycle a forward fling from page 3 leaves it at 3.
	 */
	@Override
	public final boolean onFling(float velocityX, float velocityY, int pointer) {
		if (scrollEnabled) {
			MusicPlayer.playSound("flip.ogg");
			if (velocityX > 0) {
				if (currentPage > 0) {
					currentPage = currentPage - 1;
					System.out.println("右：" + currentPage);
					slideItems(pageImages, pageX, pageWidth, 0.6f);
				}
			} else {
				if (currentPage < pageCount - 1) {
					if (GameState.getLevel() < 13 && GameState.getStage() == 0 && currentPage >= 3) {
						currentPage = 3;
					} else {
						currentPage = currentPage + 1;
					}
					System.out.println("左：" + currentPage);
					slideItems(pageImages, pageX, pageWidth, 0.6f);
				}
			}
			// Both boss types show the mask and the coming-soon notice on pages 6 and 7 and hide
			// them on every other page.
			if (BossStage.getBossType() == 0) {
				if (currentPage > 5) {
					super.getMaskLayer().setVisible(true);
					comingSoon.setVisible(true);
				} else {
					super.getMaskLayer().setVisible(false);
					comingSoon.setVisible(false);
				}
			}
			if (BossStage.getBossType() == 1) {
				if (currentPage > 5) {
					super.getMaskLayer().setVisible(true);
					comingSoon.setVisible(true);
				} else {
					super.getMaskLayer().setVisible(false);
					comingSoon.setVisible(false);
				}
			}

		}
		return super.onFling(velocityX, velocityY, pointer);
	}

	/**
	 * Shifts every icon by velocityX, then recomputes currentPage from the middle icon of each
	 * trio (indices 1, 4, ..., 22) lying strictly between 0 and the screen width. The last match
	 * wins: icon 7 on screen gives page 2. Below level 13 in the first cycle, panning on page 3
	 * moves nothing.
	 */
	@Override
	public final boolean onPan(float x, float y, float velocityX, float velocityY) {
		if (scrollEnabled) {
			if (!((GameState.getLevel() < 13 && GameState.getStage() == 0) && currentPage == 3)) {
				for (int i = 0; i < itemImages.length; i++) {
					itemImages[i].setPosition(itemImages[i].getX() + velocityX, itemImages[i].getY());
				}
				// Leftward from page 3 and rightward from page 4, the root group moves with the
				// icons across the boundary where onTouchUp switches it between 0 and minus one
				// screen width.
				if ((GameState.getLevel() >= 13 || GameState.getStage() > 0) && currentPage == 3 && velocityX < 0) {
					super.getRootGroup()
							.setPosition(super.getRootGroup().getX() + velocityX, super.getRootGroup().getY());
				}
				if ((GameState.getLevel() >= 13 || GameState.getStage() > 0) && currentPage == 4 && velocityX > 0) {
					super.getRootGroup()
							.setPosition(super.getRootGroup().getX() + velocityX, super.getRootGroup().getY());
				}
				for (int i = 1; i < itemImages.length; i += 3) {
					if (LayoutUtil.getActorX(itemImages[i]) < ScreenConfig.width
							&& LayoutUtil.getActorX(itemImages[i]) > 0) {
						currentPage = (i - 1) / 3;
					}
				}
				System.out.println("sc:" + currentPage);
				if (BossStage.getBossType() == 0) {
					if (currentPage > 5) {
						super.getMaskLayer().setVisible(true);
						comingSoon.setVisible(true);
					} else {
						super.getMaskLayer().setVisible(false);
						comingSoon.setVisible(false);
					}
				}
				if (BossStage.getBossType() == 1) {
					if (currentPage > 5) {
						super.getMaskLayer().setVisible(true);
						comingSoon.setVisible(true);
					} else {
						super.getMaskLayer().setVisible(false);
						comingSoon.setVisible(false);
					}
				}
				slideItems(pageImages, pageX, pageWidth, 0.6f);
			}
		}
		System.out.println(super.getRootGroup().getX());
		return super.onPan(x, y, velocityX, velocityY);
	}

	@Override
	public final boolean onTouchDragged(int x, int y, int pointer) {
		return true;
	}

	/**
	 * Shows the map line only on pages 3 and 4 and re-aligns it before super.update.
	 */
	@Override
	public final void update() {
		if (currentPage == 3 || currentPage == 4) {
			mapLine.setVisible(true);
		} else {
			mapLine.setVisible(false);
		}
		LayoutUtil.alignX(super.getRootGroup(), mapLine, -ScreenConfig.width);
		super.update();
	}

	/**
	 * After super.exitTo, fades pages, icons, badges and shadows over 0.5 s, hides the locks at
	 * once and fades the map line over 1 s. activeTag and the cycle actors must already exist, as
	 * they do after initContent and initFrame.
	 */
	@Override
	public final void exitTo(GameScreen next) {
		super.exitTo(next);
		for (Image image : pageImages) {
			image.addAction(Actions.alpha(0, 0.5f));
		}
		for (Image image : itemImages) {
			image.addAction(Actions.alpha(0, 0.5f));
		}

		for (NumberLabel badge : itemBadges) {
			if (badge != null) {
				badge.addAction(Actions.alpha(0, 0.5f));
			}
		}

		for (AnimatedActor actor : lockIcons) {
			if (actor != null) {
				actor.setVisible(false);
			}
		}
		for (Image image : itemOverlays) {
			if (image != null) {
				image.addAction(Actions.alpha(0, 0.5f));
			}
		}
		if (mapLine != null) {
			mapLine.addAction(Actions.alpha(0, 1f));
		}
		activeTag.setVisible(false);
		currentBadge.setVisible(false);
		cycleImage.addAction(Actions.sequence(Actions.alpha(0, 0.1f)));
		cycleLabel.addAction(Actions.sequence(Actions.alpha(0, 0.1f)));
	}

	@Override
	public final void dispose() {
		// Releases PackPreloader, which loadAtlases handed both packs to, before super.dispose.
		PackPreloader.release();
		super.dispose();
	}

	@Override
	public final void hide() {
		// screenId is 4 while the screen is shown and -1 once it is hidden.
		ScreenConfig.screenId = -1;
		super.hide();
	}

	/**
	 * Adjusts unlockedCount, which was read from the level when the instance was built, and picks
	 * the starting stage. In boss type 1 it is one less than the level, or all 24 from the second
	 * cycle on, and the screen reopens at lastSelected; level 7 in the first cycle unlocks indices
	 * 0-5. In boss type 0 the starting stage equals the level, so level 7 opens stage 7 on page 2.
	 */
	@Override
	public final void onPreload() {
		super.onPreload();
		if (BossStage.getBossType() == 1) {
			unlockedCount = unlockedCount - 1;
			if (GameState.getStage() > 0) {
				unlockedCount = totalItems;
			}
			currentBoss = lastSelected;
		}
		if (BossStage.getBossType() == 0) {
			currentBoss = unlockedCount;
		}
		System.out.println("select:" + currentBoss);
	}

	/**
	 * Loads the select and boss info atlases and builds the four icon drawables. The boss
	 * drawables read rankMoreAtlas, so they come after super.loadAtlases.
	 */
	@Override
	public final void loadAtlases() {
		super.loadAtlases();
		selectAtlas = Assets.loadAtlas("ui/ui_select_rank.pack");
		bossInfoAtlas = Assets.loadAtlas("ui/ui_bossinfo.pack");

		unlockedDrawable = new TextureRegionDrawable(selectAtlas.findRegion("005"));
		lockedDrawable = new TextureRegionDrawable(selectAtlas.findRegion("006"));

		bossDrawable = new TextureRegionDrawable(rankMoreAtlas.findRegion("024"));
		bossLockedDrawable = new TextureRegionDrawable(rankMoreAtlas.findRegion("024"));
		PackPreloader.preload("ui/ui_select_rank.pack");
		PackPreloader.preload("ui/ui_bossinfo.pack");
	}

	/**
	 * Starts and resumes the menu track unless getMusic returns that same String object, then
	 * builds the layers.
	 */
	@Override
	public final void initLayers() {
		if (MusicPlayer.getMusic() == null || MusicPlayer.getMusic() != "bgm_menu.mp3") {
			MusicPlayer.playMusic("bgm_menu.mp3");
			MusicPlayer.resume();
		}
		super.initLayers();
	}

	/**
	 * Needs selectAtlas from loadAtlases. Swaps the avatar region, removes the banner and side
	 * image, builds the hidden cycle badge, which shows the stage plus one (stage 0 shows 1), and
	 * then builds the pages and icons.
	 */
	@Override
	public final void initFrame() {
		super.initFrame();
		super.setAvatarRegion(selectAtlas.findRegion("001"));
		super.getBottomBanner().remove();
		super.getSideImage().remove();

		cycleImage = new Image(selectAtlas.findRegion("zhoumu"));
		LayoutUtil.setActorX(cycleImage, 0F);
		cycleImage.setY(0F);
		ActorUtil.hideActor(cycleImage);
		cycleLabel = Labels.create("" + (GameState.getStage() + 1), Color.ORANGE, 1.5F);
		LayoutUtil.centerOver(cycleImage, cycleLabel);
		ActorUtil.moveActorBy(cycleLabel, -20, 5);
		ActorUtil.hideActor(cycleLabel);
		StageManager.addToLayer(Layer.ui, cycleImage);
		StageManager.addToLayer(Layer.ui, cycleLabel);
		buildPages();
		buildItems();
	}

	@Override
	public final void initGiftButtons() {
		super.initGiftButtons();
		// 按钮图片
		super.initButtons(super.getFrameAtlas().findRegion("014"), super.getFrameAtlas().findRegion("016"),
				super.getFrameAtlas().findRegion("015"), super.getFrameAtlas().findRegion("017"));
	}

	/**
	 * Left and start handlers are always set. Item listeners are added only in boss type 1, so in
	 * type 0 the icons get none from here.
	 */
	@Override
	public final void onLayout() {
		super.onLayout();

		super.setClickHandlers(new LeftClickHandler(this), new StartButtonListener(this));

		if (BossStage.getBossType() == 1) {
			System.out.println("initRankListener");
			for (int i = 0; i < totalItems; i++) {
				itemImages[i].addListener(new TabClickListener(this));
				itemImages[i].addListener(new ItemTouchListener(this));
			}
		}
	}

	/**
	 * The cycle badge fades in after 0.3 s over 0.5 s, and pages and icons fade to full over 1 s;
	 * badges, shadows and locks are not faded here.
	 */
	@Override
	public final void playEnterActions() {
		super.playEnterActions();

		cycleImage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.alpha(1, 0.5f)));
		cycleLabel.addAction(Actions.sequence(Actions.delay(0.3f), Actions.alpha(1, 0.5f)));

		for (Image image : pageImages) {
			image.addAction(Actions.alpha(1, 1f));
		}
		for (Image image : itemImages) {
			image.addAction(Actions.alpha(1, 1f));
		}
	}

	@Override
	public final void show() {
		ScreenConfig.screenId = 4;
		super.show();
	}

	/**
	 * Derives currentPage from currentBoss at three stages per page (stage 10 gives page 3). Snaps
	 * icons and pages there with zero-length moves and places the root group for later progress.
	 * Builds a new activeTag and repositions the overlays. In boss type 1 it records the stage as
	 * both lastSelected and the max level. Then it refreshes the boss panel.
	 */
	public final void updateSelection() {
		currentPage = (currentBoss - 1) / 3;

		if (BossStage.getBossType() == 1) {
			lastSelected = currentBoss;
		}

		System.out.println(currentBoss + "," + currentBoss / 3 + "," + currentPage);

		slideItems(itemImages, itemX, ScreenConfig.width, 0.0F);
		slideItems(pageImages, pageX, pageWidth, 0.0F);
		if (GameState.getLevel() >= 13 || GameState.getStage() > 0) {
			if (currentPage <= 3) {
				super.getRootGroup().addAction(Actions.moveTo(0, 0, 0.0f));
			} else {
				super.getRootGroup().addAction(Actions.moveTo(-ScreenConfig.width, 0, 0.0f));
			}
		}

		activeTag = ActorLoader.load("ui_xuanguanYuanJihuo").create(0, 0);
		drawOverlays();

		if (BossStage.getBossType() == 1) {
			GameState.setMaxLevel(currentBoss);
		}
		System.out.println("GPlayData.getBossRank():" + GameState.getMaxLevel());
		System.out.println("current:" + currentBoss);
		refreshBoss();
	}

}

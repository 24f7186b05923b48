/*
 * Runs one stage of enemy encounters that are spawned at set note times, in story mode (bossType
 * 0) or boss mode (bossType 1). The static loadStage queues the map, background, decoration, bonus
 * and music assets, and the load callback for the layout file builds the scenery strip. start then
 * reads the loaded assets, puts the layers on Layer.map and begins a six-second intro. After that,
 * update spawns enemies from the notes whose frame time has passed, and updateBattle detects the
 * end of the notes and runs a timed finish sequence that records progress, saves and changes
 * screen. Nearly all state is static and shared, so loadStage, start and unloadStage must see the
 * same stage, mode and bossType, and start must come after loading completes.
 */
package com.sg.qualedex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.anim.SoundCache;
import com.sg.brironor.engine.actors.effects.AtlasCache;
import com.sg.prinoro.Assets;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.Listener;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.PathResolver;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.SaveFile;
import com.sg.prinoro.StageManager;
import com.sg.brironor.play.actor.enemy.BattleController;
import com.sg.brironor.play.actor.enemy.BossEnemy;
import com.sg.brironor.play.actor.enemy.EnemyActor;
import com.sg.brironor.play.actor.enemy.EnemyGroupSpawner;
import com.sg.brironor.play.actor.enemy.EnemyKind;
import com.sg.brironor.play.actor.factory.EnemyFactory;
import com.sg.talrolor.game.base.screen.BaseScreen;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.BeatNote;
import com.sg.brironor.state.BonusData;
import com.sg.brironor.state.DataLoader;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.brironor.state.NoteType;
import com.sg.talrolor.game.context.GameContext;
import com.sg.a.b.d.rankup.BossSelectScreen;
import com.sg.a.b.d.rankup.IntroScene;
import com.sg.a.b.d.rankup.LevelResultScene;
import com.sg.brironor.play.ui.screen.RankGameState;
import com.sg.a.b.d.rankup.RankUpScreen;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.GameFlags;
import com.sg.velnelin.login.GiftType;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;
import com.sg.talrolor.game.ui.screens.views.StoryDialog;

public final class BossStage {
    /**
     * Second background layer, built only for bgIndex 2 and 3 and null otherwise, so every use
     * checks for null.
     */
    private static BackgroundLayer overlayBackground;
    /**
     * Incremented by onEnemyKilled and compared with totalEnemies in onBattleEnd; start resets
     * both to zero.
     */
    private static int killCount;
    /**
     * Sum of getCount over the spawned notes, so a group note of five adds five.
     */
    private static int totalEnemies;
    /**
     * Bonus-scene layers: start builds them hidden, and the bonus branch of updateBattle positions
     * them, shows them and fades them in.
     */
    private static BackgroundLayer bonusBackground;
    private static BackgroundLayer bonusDecoLeft;
    private static BackgroundLayer bonusDecoLeftMirror;
    private static BackgroundLayer bonusDecoRight;
    private static BackgroundLayer bonusDecoRightMirror;
    /**
     * Copy of GameState.getCrystals, refreshed in every unblocked spawning frame of update.
     */
    public static int crystals;
    /**
     * Set when a boss note spawns; update makes it inactive while the battle controller reports
     * finished, and active otherwise.
     */
    public static BossEnemy currentBoss;
    /**
     * Seconds left in the intro. While it is above zero, update runs the intro instead of spawning
     * notes.
     */
    public static float introTimer;
    static float phaseTimer;
    /**
     * True once every note is spawned and no enemies remain; it switches updateBattle to the
     * finish sequence, and start clears it.
     */
    static boolean finished;
    /**
     * The screen passed to start, used for the screen change at exit and for the shield gift
     * dialog.
     */
    private static GameScreen screenManager;
    /**
     * Notes consumed in order through noteIndex. In mode 1 the rush branch replaces them with
     * rushNotes.
     */
    private static BeatNote[] beatNotes;
    private static BeatNote[] rushNotes;
    /**
     * 0 selects the bonus-scene assets and the rush sound; 1 selects a second note map. loadStage
     * sets it to 0 before it tests it.
     */
    private static byte mode;
    /**
     * Seconds of spawn time. It advances only in unblocked frames, so a blocking note or a full
     * enemy limit pauses it.
     */
    private static float noteTime;
    private static String mapFileName;
    /**
     * One of bonus0.map to bonus3.map, because MathUtils.random(3) includes 3.
     */
    private static String bonusMapFileName;
    private static byte bossType;
    /**
     * Level the assets were loaded for. loadStage, unloadStage and start each derive bgIndex from
     * it, so it must not change between them.
     */
    private static int stage;
    /**
     * Index into the three difficulty names in loadStage, so in boss mode it must be 0, 1 or 2.
     */
    private static byte difficulty;
    static ScrollingStrip scenery;
    private static BackgroundLayer background;
    public static BossStage instance = new BossStage();
    public static int maxStage = 18;
    /**
     * One sixtieth of a second. Note times are counted in frames of this length.
     */
    private static float frameTime = 0.016666668F;
    private static int noteIndex = 0;
    public static int stageFlag = 0;
    /**
     * Seconds subtracted from each finish mark. It is also the fade mark, so the 3-second fades
     * end as the timer reaches zero.
     */
    private static int warnLeadTime = 3;
    /**
     * Receives the background layout file queued last in loadStage and builds scenery from it.
     */
    private static Listener loadCallback = new HandleLoadCallback();
    private int frameIndex;
    private TextureAtlas bgAtlas;
    private TextureAtlas bgOverlayAtlas;
    private TextureAtlas decoAtlas;
    /**
     * Scenery wrap width for each bgIndex from 0 to 4.
     */
    int[] wrapWidths = {2400, 2400, 2400, 2400, 2400};

    private BossStage() {
    }

    // Early stages cycle through four backgrounds; the rest use the fifth
    private static int levelToBgIndex(int level) {
        // Example: level 1 gives (1+3)%4 = 0, level 4 gives 3, level 12 gives 15%4 = 3, and level
        // 13 or any level above maxStage gives 4.
        return (level <= maxStage && level < 13) ? (level + 3) % 4 : 4;
    }

    public static final BossStage getInstance() {
        return instance;
    }

    public static void setBossType(byte type) {
        bossType = type;
    }

    // Builds the scenery strip from its loaded layout file
    static void loadScenery(FileHandle handle) {
        scenery = new ScrollingStrip();
        ScrollingStrip.loadItems(scenery, handle);
    }

    public static void setVisible(boolean visible) {
        background.setVisible(visible);
        if (overlayBackground != null) {
            overlayBackground.setVisible(visible);
        }
        scenery.setVisible(visible);
    }

    public static void loadStage() {
        mapFileName = "";
        bonusMapFileName = "bonus" + MathUtils.random(3) + ".map";
        // Story mode plays the current level, and a level past maxStage wraps back to 1 and is
        // saved that way.
        if (bossType == 0) {
            if ((stage = GameState.getLevel()) > maxStage) {
                stage = 1;
                GameState.setLevel(1);
            }
            mapFileName = stage + ".map";
        } else {
            // Boss mode plays the highest level reached, uses a per-difficulty map and queues that
            // level's resource set.
            stage = GameState.getMaxLevel();
            String[] difficultyNames = {"easy", "normal", "hard"};
            mapFileName = stage + difficultyNames[difficulty] + ".map";
            DataLoader.loadFiles(new String[]{DataLoader.resourceNames[stage - 1]});
        }
        // Boss maps below 10 are zero-padded, so stage 5 on normal loads "05normal.map", while
        // story stage 5 loads "5.map".
        if (stage < 10 && bossType == 1) {
            mapFileName = "0" + mapFileName;
        }

        int bgIndex = levelToBgIndex(stage);

        mode = 0;
        // bgIndex 3 shares bg2.pack as its base. Both 2 and 3 add their own _2 pack for the
        // overlay layer that start builds.
        Assets.loadPack("scene/bg" + ((bgIndex == 3) ? 2 : bgIndex) + ".pack");
        if (bgIndex == 2 || bgIndex == 3) {
            Assets.loadPack("scene/bg" + bgIndex + "_2.pack");
        }
        Assets.loadPack("scene/dec" + bgIndex + ".pack");
        Assets.loadFile(PathResolver.mapPath(mapFileName), BeatNote.loader);

        if (mode == 0) {
            // stage % 3 picks one of three bonus data sets (stage 7 gives 1). BonusData records
            // the index so that unloadStage unloads the same file.
            String bonusFile = PathResolver.bonusPath("" + stage % 3);
            Assets.loadPack("scene/bg_bonus.pack");
            Assets.loadPack("scene/bg_bonus_dec.pack");
            BonusData.setIndex(stage % 3);
            Assets.loadFile(bonusFile, BonusData.loader);
        } else {
            Assets.loadFile(PathResolver.mapPath(bonusMapFileName), BeatNote.loader);
        }
        // This load's callback builds scenery, which start uses.
        Assets.loadFile(PathResolver.bgPath("" + bgIndex), loadCallback);
        Assets.loadMusic("bgm_boss.ogg");
    }

    public static void setDifficulty(byte value) {
        difficulty = value;
    }

    public static byte getBossType() {
        return bossType;
    }

    public static byte getDifficulty() {
        return difficulty;
    }

    /**
     * Mirrors loadStage, clearing the map layer and moving its group back to the origin so the
     * next stage starts unscrolled.
     */
    public static void unloadStage() {
        StageManager.clearLayer(Layer.map);
        Layer.map.getGroup().setPosition(0.0f, 0.0f);

        // Recomputed from stage, so the pack names match the ones loadStage queued only if stage
        // is unchanged.
        int bgIndex = levelToBgIndex(stage);

        Assets.unloadPack("scene/bg" + ((bgIndex == 3) ? 2 : bgIndex) + ".pack");
        Assets.unloadPack("scene/dec" + bgIndex + ".pack");
        // Dropping the overlay keeps setVisible and the fade branch from touching a layer left
        // over from an earlier stage.
        if (overlayBackground != null) {
            overlayBackground = null;
        }
        if (bgIndex == 2 || bgIndex == 3) {
            Assets.unloadPack("scene/bg" + bgIndex + "_2.pack");
        }
        Assets.unloadFile(PathResolver.mapPath(mapFileName));
        if (mode == 0) {
            Assets.unloadPack("scene/bg_bonus.pack");
            Assets.unloadPack("scene/bg_bonus_dec.pack");
            Assets.unloadFile(PathResolver.bonusPath("" + BonusData.getIndex()));
        } else {
            Assets.unloadFile(PathResolver.mapPath(bonusMapFileName));
        }
        Assets.unloadFile(PathResolver.bgPath("" + bgIndex));
        // Releases any per-level sound sets that DataLoader loaded, testing each one first so only
        // loaded sets are unloaded.
        for (int i = 0; i < maxStage; ++i) {
            if (!SoundCache.isLoaded(DataLoader.resourceNames[i])) continue;
            SoundCache.unload(DataLoader.resourceNames[i]);
        }
        Assets.finishLoading();
        AtlasCache.clear();
        // The note arrays are cleared so the next start reads them fresh from the newly loaded
        // map.
        beatNotes = null;
        rushNotes = null;
    }

    public static void onEnemyKilled() {
        ++killCount;
    }

    /**
     * Copies the rank from RankGameState and reports whether it differs from the value last
     * stored in RankUpScreen.lastRank. The new value is stored, so a second call with no change
     * returns false.
     */
    public static boolean isRankUpdated() {
        // The rank is recomputed and saved before it is compared, so the comparison uses current
        // progress.
        GameState.setRank(RankGameState.computeRank());
        int rank = GameState.getRank();
        boolean changed = RankUpScreen.lastRank != rank;
        RankUpScreen.lastRank = rank;
        return changed;
    }

    // phaseTimer counts down the end-of-stage sequence; each branch fires once when the timer crosses its mark
    private static void updateBattle() {
        // Story mode: phaseTimer starts at 19 once the stage is finished, then onBattleEnd runs at
        // the victory mark. Boss mode: onBattleEnd runs at once and sets the timer to 8.
        BattleController battleController = ActorLoader.getBattle();
        if (finished) {
            BaseScreen baseScreen = ActorLoader.getScreen();
            float centerX = ScreenConfig.width / 2;
            float centerY = ScreenConfig.height / 2;
            float previousTimer = phaseTimer;
            // previousTimer keeps the value from before this frame, so each branch fires only in the frame
            // where the timer crosses its mark from above. Only the first matching branch runs, so
            // a frame that crosses two marks runs just one of them. In story mode the timer starts
            // at 19 and passes 14.5, 14 (victory), 11 (bonus scene), 10 (rush), 3 (fade) and 0
            // (leave). Boss mode starts at 8, so only the fade and the exit run.
            if ((phaseTimer -= Gdx.graphics.getDeltaTime()) <= 0.0f) {
                // Exit branch, reached when the timer hits zero; it restores the HUD and effects
                // that were hidden when the stage finished.
                RankGameState.bossCompleted = true;
                if (bossType == 1) {
                    Effects.setHudVisible(true);
                    Effects.setFxVisible(true);
                    System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::" + GameState.getBossDifficulty(GameState.getMaxLevel() - 1));
                    System.out.println("difficult::::" + difficulty);
                    // The stored boss difficulty rises only when the cleared difficulty equals it
                    // and it is below 4. Stored 1 and played 1 gives 2, while played 0 with stored
                    // 1 leaves it at 1.
                    if (GameState.getBossDifficulty(GameState.getMaxLevel() - 1) < 4 && difficulty == GameState.getBossDifficulty(GameState.getMaxLevel() - 1)) {
                        GameState.setBossDifficulty(GameState.getMaxLevel() - 1, GameState.getBossDifficulty(GameState.getMaxLevel() - 1) + 1);
                    }
                    System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::" + GameState.getBossDifficulty(GameState.getMaxLevel() - 1));
                    SaveFile.save();
                    screenManager.changeScreen(new BossSelectScreen());
                } else {
                    // On the first pass (stage counter 0), the boss difficulty entry for the level
                    // just cleared is set to 0 before the level advances.
                    if (GameState.getStage() == 0) {
                        GameState.setBossDifficulty(GameState.getLevel() - 1, 0);
                        System.out.println("open____BossMode_______" + (GameState.getLevel() - 1));
                    }
                    if (GameFlags.rewardEnabled) {
                        GameContext context = ScreenConfig.callback;
                    }
                    GameState.nextLevel();
                    ActorLoader.clearEnemies();
                    Effects.setHudVisible(true);
                    Effects.setFxVisible(true);

                    // Clearing level 18 makes nextLevel give 19, which wraps to level 1 and raises
                    // the pass counter by one.
                    if (GameState.getLevel() >= maxStage + 1) {
                        GameState.setLevel(1);
                        GameState.setStage(GameState.getStage() + 1);
                        System.out.println("GPlayData.getTimes()" + GameState.getStage());
                    }
                    System.out.println(GameState.getLevel() + "_______________" + GameState.getStage());
                    SaveFile.save();
                    // The switch tests the new level, so clearing level 1 (new level 2) sets
                    // pendingLevel to 6.
                    switch (GameState.getLevel()) {
                        case 2: {
                            LevelResultScene.pendingLevel = 6;
                            break;
                        }
                        case 7: {
                            LevelResultScene.pendingLevel = 15;
                            break;
                        }
                        case 11: {
                            LevelResultScene.pendingLevel = 16;
                            break;
                        }
                    }
                    // Gift slots 0 to 3 are refreshed only where GameState.enabled is set.
                    for (int i = 0; i < 4; ++i) {
                        if (!GameState.enabled[i]) continue;
                        ActorUtil.refreshGiftSlots(i);
                    }
                    // With skipRankUp, the rank-up screen is never chosen and isRankUpdated is
                    // not called.
                    if (GameFlags.skipRankUp) {
                        if (GameState.getStage() > 0 && GameState.getLevel() == 1) {
                            screenManager.changeScreen(new IntroScene());
                        } else {
                            screenManager.changeScreen(new LevelResultScene());
                        }
                    } else if (GameState.getStage() > 0 && GameState.getLevel() == 1) {
                        screenManager.changeScreen(new IntroScene());
                    } else if (BossStage.isRankUpdated()) {
                        screenManager.changeScreen(new RankUpScreen());
                    } else {
                        screenManager.changeScreen(new LevelResultScene());
                    }
                }
            } else if (previousTimer > warnLeadTime && phaseTimer <= warnLeadTime) {
                battleController.stopSpawning();
                if (background != null) {
                    background.addAction(Actions.alpha(0.0f, 3.0f));
                }
                if (overlayBackground != null) {
                    overlayBackground.addAction(Actions.alpha(0.0f, 3.0f));
                }
                if (bonusDecoLeft != null) {
                    bonusDecoLeft.addAction(Actions.alpha(0.0f, 3.0f));
                }
                if (bonusDecoLeftMirror != null) {
                    bonusDecoLeftMirror.addAction(Actions.alpha(0.0f, 3.0f));
                }
                if (bonusDecoRight != null) {
                    bonusDecoRight.addAction(Actions.alpha(0.0f, 3.0f));
                }
                if (bonusDecoRightMirror != null) {
                    bonusDecoRightMirror.addAction(Actions.alpha(0.0f, 3.0f));
                }
                if (bonusBackground != null) {
                    bonusBackground.addAction(Actions.alpha(0.0f, 3.0f));
                }
            } else if (previousTimer > 13.0f - warnLeadTime && phaseTimer <= 13.0f - warnLeadTime) {
                if (mode == 0) {
                    ActorLoader.setRushMode(true);
                    MusicPlayer.playSound("rush.ogg");
                }
            } else if (previousTimer > 14.0f - warnLeadTime && phaseTimer <= 14.0f - warnLeadTime) {
                if (mode == 0) {
                    MusicPlayer.stopMusic();
                    // The map group moves left as it scrolls, so its negated x is the visible left
                    // edge in map coordinates; group x of -1200 gives 1200.
                    float mapLeft = -Layer.map.getGroup().getX();
                    bonusBackground.setPosition(mapLeft, 0.0f);
                    bonusBackground.setVisible(true);
                    // Alpha is set to 0 first so fadeIn visibly fades from transparent over 1
                    // second.
                    bonusBackground.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                    bonusBackground.addAction(Actions.fadeIn(1.0f));
                    // The decorations are right-aligned to the screen: a width of 800, mapLeft of
                    // 1200 and a 300-wide decoration give x = 1700.
                    bonusDecoLeft.setPosition(ScreenConfig.width + mapLeft - bonusDecoLeft.getWidth(), 0.0f);
                    bonusDecoRight.setPosition(ScreenConfig.width + mapLeft - bonusDecoRight.getWidth(), 0.0f);
                    bonusDecoLeft.setOffset(500);
                    bonusDecoRight.setOffset(1000);
                    bonusDecoLeft.setVisible(true);
                    bonusDecoRight.setVisible(true);
                    bonusDecoLeft.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                    bonusDecoLeft.addAction(Actions.fadeIn(1.0f));
                    bonusDecoRight.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                    bonusDecoRight.addAction(Actions.fadeIn(1.0f));
                    // The mirrored copies sit at the left edge and are already flipped by the
                    // scaleX of -1 set in start.
                    bonusDecoLeftMirror.setPosition(mapLeft, 0.0f);
                    bonusDecoRightMirror.setPosition(mapLeft, 0.0f);
                    bonusDecoLeftMirror.setOffset(500);
                    bonusDecoRightMirror.setOffset(1000);
                    bonusDecoLeftMirror.setVisible(true);
                    bonusDecoRightMirror.setVisible(true);
                    bonusDecoLeftMirror.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                    bonusDecoLeftMirror.addAction(Actions.fadeIn(1.0f));
                    bonusDecoRightMirror.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                    bonusDecoRightMirror.addAction(Actions.fadeIn(1.0f));
                    ActorLoader.clearBoard();
                    ActorLoader.showBanner("super3", baseScreen, centerX, centerY, true);
                    ActorLoader.getBattle().startFinale();
                } else {
                    // Switching to rushNotes and rewinding noteTime and noteIndex makes update
                    // spawn the second map from its start, although finished stays true.
                    beatNotes = rushNotes;
                    noteTime = 0.0f;
                    noteIndex = 0;
                    battleController.setActive(true);
                    battleController.start();
                }
            } else if (previousTimer > 17.0f - warnLeadTime && phaseTimer <= 17.0f - warnLeadTime) {
                MusicPlayer.stopMusic();
                ActorLoader.showBanner("victory", Layer.ui.getGroup(), centerX, centerY, false);
                MusicPlayer.playSound("mission_complete.mp3");
                BossStage.onBattleEnd();
                // The advanced-function gift dialog is offered only when that purchase is not
                // owned and the feature flag is on.
                if (!PayManager.purchased[0] && GameFlags.advancedFunctionEnabled) {
                    Effects.reset();
                    new DialogBuilder(Effects.gameScreen).setGift(GiftType.OPEN_ADVANCED_FUNCTION).build().setModal(true).show(Layer.top).setListener(new AdvancedFunctionListener());
                }
            } else if (previousTimer > 17.5f - warnLeadTime && phaseTimer <= 17.5f - warnLeadTime) {
                byte type = bossType;
            }
        } else if (noteIndex >= beatNotes.length && ActorLoader.getEnemyGroup().getChildren().size == 0) {
            finished = true;
            if (bossType == 0) {
                phaseTimer = 22 - warnLeadTime;
            } else {
                BossStage.onBattleEnd();
            }
            // The battle controller is stopped and reset, and the HUD and effects are hidden until
            // the exit branch restores them.
            battleController.setActive(false);
            battleController.reset();
            Effects.setHudVisible(false);
            Effects.setFxVisible(false);
        }
    }

    /**
     * Unlocks achievements for the cleared stage. It runs before updateBattle advances the level
     * or the boss difficulty, so the checks see pre-clear values.
     */
    private static void onBattleEnd() {
        if (bossType == 0) {
            // totalEnemies counts every spawned enemy, so this achievement needs every one killed.
            if (killCount == totalEnemies) {
                Achievement.unlock(4);
            }
            switch (GameState.getLevel()) {
                case 1: {
                    Achievement.unlock(0);
                    break;
                }
                case 3: {
                    Achievement.unlock(5);
                    break;
                }
                case 6: {
                    Achievement.unlock(2);
                    break;
                }
                case 12: {
                    Achievement.unlock(3);
                    break;
                }
                case 18: {
                    Achievement.unlock(43);
                    break;
                }
            }
        } else if (bossType == 1) {
            // These achievements need max level 12 and a stored difficulty for index 11 equal to
            // the one just played. The increment happens later at exit, so the first clear at the
            // highest unlocked difficulty qualifies.
            if (difficulty == 0 && GameState.getBossDifficulty(11) == 0
                    && GameState.getMaxLevel() == 12) {
                Achievement.unlock(27);
            }
            System.out.println("----------------------------" + GameState.getBossDifficulty(11)
                    + "," + difficulty + "," + GameState.getMaxLevel());
            if (difficulty == 1 && GameState.getBossDifficulty(11) == 1
                    && GameState.getMaxLevel() == 12) {
                Achievement.unlock(28);
            }
            if (difficulty == 2 && GameState.getBossDifficulty(11) == 2
                    && GameState.getMaxLevel() == 12) {
                Achievement.unlock(29);
            }
            // With 8 seconds, the fade starts after 5 seconds and the exit follows 3 seconds
            // later.
            phaseTimer = 8.0f;
        }
    }

    /**
     * Per-stage counters are reset here, and the assets and scenery must already be loaded because
     * they are read with Assets.get and getAtlas.
     */
    public final void start(GameScreen gameScreen) {
        screenManager = gameScreen;
        frameIndex = 0;
        noteTime = 0.0f;
        noteIndex = 0;
        finished = false;
        totalEnemies = 0;
        killCount = 0;

        int bgIndex = levelToBgIndex(stage);

        this.bgAtlas = Assets.getAtlas("scene/bg" + ((bgIndex == 3) ? 2 : bgIndex) + ".pack");
        this.decoAtlas = Assets.getAtlas("scene/dec" + bgIndex + ".pack");
        background = new BackgroundLayer(this, this.bgAtlas.findRegion("bg"));
        if (bgIndex == 2 || bgIndex == 3) {
            this.bgOverlayAtlas = Assets.getAtlas("scene/bg" + bgIndex + "_2.pack");
            overlayBackground = new BackgroundLayer(this, this.bgOverlayAtlas.findRegion("bg"));
            // The overlay is built only for bgIndex 2 and 3, matching the _2 packs loaded in
            // loadStage.
            overlayBackground.setOffset(130);
        }
        TextureAtlas bonusAtlas = Assets.getAtlas("scene/bg_bonus.pack");
        TextureAtlas bonusDecoAtlas = Assets.getAtlas("scene/bg_bonus_dec.pack");
        bonusBackground = new BackgroundLayer(this, bonusAtlas.findRegion("0"));
        bonusDecoLeft = new BackgroundLayer(this, bonusDecoAtlas.findRegion("002"));
        bonusDecoRight = new BackgroundLayer(this, bonusDecoAtlas.findRegion("003"));
        bonusDecoLeftMirror = new BackgroundLayer(this, bonusDecoAtlas.findRegion("002"));
        bonusDecoRightMirror = new BackgroundLayer(this, bonusDecoAtlas.findRegion("003"));
        bonusBackground.setVisible(false);
        bonusDecoLeftMirror.setVisible(false);
        bonusDecoRightMirror.setVisible(false);
        bonusDecoLeft.setVisible(false);
        bonusDecoRight.setVisible(false);
        // Centering the origin makes the scaleX of -1 mirror each copy in place instead of about
        // its left edge.
        bonusDecoLeftMirror.setOrigin(bonusDecoLeftMirror.getWidth() / 2.0f, bonusDecoLeftMirror.getHeight() / 2.0f);
        bonusDecoRightMirror.setOrigin(bonusDecoRightMirror.getWidth() / 2.0f, bonusDecoRightMirror.getHeight() / 2.0f);
        bonusDecoLeftMirror.setScaleX(-1.0f);
        bonusDecoRightMirror.setScaleX(-1.0f);
        beatNotes = (BeatNote[]) Assets.get(PathResolver.mapPath(mapFileName), BeatNote.loader);
        if (mode == 1) {
            // Only mode 1 reads the second map, which loadStage queued only for that mode.
            rushNotes = (BeatNote[]) Assets.get(PathResolver.mapPath(bonusMapFileName), BeatNote.loader);
        }
        System.out.println();
        // scenery was created by the load callback, so the layout file must have finished loading.
        scenery.setAtlas(this.decoAtlas);
        scenery.setWrapWidth(this.wrapWidths[bgIndex]);

        scenery.loadRegions();

        // The group draws children in the order added, so the bonus layers sit above the
        // background, overlay and scenery.
        StageManager.addToLayer(Layer.map, background);
        if (overlayBackground != null) {
            StageManager.addToLayer(Layer.map, overlayBackground);
        }
        StageManager.addToLayer(Layer.map, scenery);

        StageManager.addToLayer(Layer.map, bonusBackground);
        StageManager.addToLayer(Layer.map, bonusDecoLeft);
        StageManager.addToLayer(Layer.map, bonusDecoRight);
        StageManager.addToLayer(Layer.map, bonusDecoLeftMirror);
        StageManager.addToLayer(Layer.map, bonusDecoRightMirror);
        // The intro shows the start banner at 3 seconds and, in story mode, the story dialog at
        // 0.1 seconds.
        introTimer = 6.0f;
        GameState.getLevel();
        MusicPlayer.setTrack("bgm_rank.ogg");
        MusicPlayer.playTrack();
    }

    public final void update() {
        boolean blocked = false;
        if (ActorLoader.getBattle().isFinished()) {
            if (currentBoss != null) {
                currentBoss.setActive(false);
            }
        } else if (currentBoss != null) {
            currentBoss.setActive(true);
        }
        if (introTimer > 0.0f) {
            float previousIntroTimer = introTimer;
            introTimer -= Gdx.graphics.getDeltaTime();
            // Each branch fires only in the frame where the timer crosses its mark, comparing the
            // value before and after the subtraction.
            if (previousIntroTimer >= 0.1f & introTimer < 0.1f) {
                if (bossType == 0) {
                    // The story text is looked up by "storyBegin" plus the level number.
                    StoryDialog storyDialog = new StoryDialog(new String[]{GameText.valueOf("storyBegin" + GameState.getLevel()).getText()}, false);
                    if (GameState.getLevel() == 1) {
                        storyDialog.setPage(0);
                    }
                    storyDialog.setListener(new StoryDialogListener(this, storyDialog));
                }
            } else if (previousIntroTimer >= 3.0f & introTimer < 3.0f) {
                Effects.showStartBanner();
                MusicPlayer.playSound("mission_start.mp3");
                if (bossType == 0 && GameState.getLevel() == 2) {
                    Achievement.unlock(1);
                }
            }
        } else if (ActorLoader.getBattle().getFreeEnemySlots() > 0) {
            // Elapsed time in 60 fps frames: noteTime 2.5 s gives frame 150, so notes with time up
            // to 150 spawn.
            frameIndex = (int) (noteTime / frameTime);
            // Notes must be sorted by time, because the loop stops at the first note still in the
            // future.
            while (noteIndex < beatNotes.length && beatNotes[noteIndex].getTime() <= frameIndex) {
                BeatNote beatNote = beatNotes[noteIndex];
                // A blocking note waits until the enemies on screen are gone
                if (beatNote.isBlocking() && ActorLoader.getEnemyGroup().getChildren().size > 0) {
                    // The note is not consumed and noteTime stays frozen, so it is tried again
                    // next frame.
                    blocked = true;
                    break;
                }
                int typeId = beatNote.getTypeId();
                NoteType noteType = NoteType.fromId(typeId);
                EnemyKind enemyKind = noteType.isBoss() ? EnemyKind.boss : EnemyKind.enemy;
                // A note whose count is above 1 goes to the group spawner, and enemyActor stays
                // null for it.
                totalEnemies += beatNote.getCount();
                EnemyActor enemyActor = null;
                if (beatNote.getCount() > 1) {
                    new EnemyGroupSpawner().spawnGroup(enemyKind, beatNote);
                } else {
                    enemyActor = (EnemyActor) EnemyFactory.create(enemyKind);
                    enemyActor.setKind(typeId);
                    // Scale factor applied to map x coordinates
                    enemyActor.setX(beatNote.getX() * 1.3076923F);
                    enemyActor.setY(beatNote.getY());
                    // The note's command runs after its delay.
                    enemyActor.addAction(Actions.sequence(Actions.delay(beatNote.getDelay()), DataLoader.createAction(beatNote.getCommand())));
                    ActorLoader.addEnemy(enemyActor);
                }
                // A boss note shows a warning banner 150 below center, switches to the boss music
                // and deactivates the battle controller.
                if (noteType.isBoss()) {
                    ActorLoader.showBanner("warning", ActorLoader.getScreen(), ScreenConfig.width / 2, ScreenConfig.height / 2 - 150, false);
                    MusicPlayer.playSound("warning.ogg");
                    MusicPlayer.setTrack("bgm_boss.ogg");
                    MusicPlayer.playTrack();
                    currentBoss = (BossEnemy) enemyActor;
                    // The shield gift dialog is offered when no shield is left.
                    if (GameState.getShield() <= 0) {
                        Effects.reset();
                        Effects.shieldGiftDialog = new DialogBuilder(screenManager).setGift(GiftType.SHIELD_GIFT).setModal(true).build().show(Layer.top).setListener(new ShieldGiftListener(this));
                    }
                    ActorLoader.getBattle().setActive(false);
                }
                ++noteIndex;
            }
            // updateBattle and the crystal copy run only in unblocked frames, so the end check
            // also waits on blocking notes.
            if (!blocked) {
                noteTime += Gdx.graphics.getDeltaTime();
                BossStage.updateBattle();
                crystals = GameState.getCrystals();
            }
        }
    }
}

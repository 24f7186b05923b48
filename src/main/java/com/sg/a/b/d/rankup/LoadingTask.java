/*
 * Runs the first full load as a per-frame state machine that moves through states -3 to 2 in
 * order. State -3 builds the shared LoadingScreen actors and queues boss atlases and sounds.
 * States -2 and -1 show a splash, logos or a text label while assets tick, and -1 then starts the
 * data and script loads. States 0, 1 and 2 fade in, show progress and fade out, and the end of
 * state 2 applies the loaded data and moves to HomeScreen. The listeners made in the constructor
 * receive the database and script loads that state -1 starts.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.anim.ProgressBar;
import com.sg.brironor.engine.anim.SoundCache;
import com.sg.brironor.engine.actors.NumberLabel;
import com.sg.brironor.engine.actors.effects.AtlasCache;
import com.sg.brironor.state.DataLoader;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;
import com.sg.brironor.state.BulletPattern;
import com.sg.velnelin.login.DebugLog;
import com.sg.velnelin.login.GameFlags;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.velnelin.login.ResourceNames;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.Listener;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.PathResolver;
import com.sg.prinoro.SaveFile;
import com.sg.prinoro.StageManager;
import com.sg.prinoro.Task;
import com.sg.qualedex.ActorLoader;

final class LoadingTask implements Task {
    final int centerX, centerY;
    byte state;
    float stateTime;
    
    // --- Loading state ---
    private Image splash;
    private Actor loadingLabel;
    Listener dbListener;
    Listener scriptListener;

    /**
     * Starts in state -3 so the first update builds everything before any timing begins.
     */
    LoadingTask(int cx, int cy) {
        this.centerX = cx;
        this.centerY = cy;
        
        this.dbListener = new DbListener(this);
        this.scriptListener = new ScriptListener(this);
        
        state = -3;
        stateTime = 0.0F;
    }

    /**
     * Resets the state clock; since stateTime grows after the switch, a new state's first check
     * already includes one frame's delta.
     */
    private void setState(byte s) {
        state = s;
        stateTime = 0.0F;
    }

    @Override
    public final boolean update(float delta) {
        boolean done = false;

        switch (state) {
            case -3: {
            	// The splash image appears only in bright mode, centred on (centerX, centerY)
            	// using its own size.
            	if(LoadingScreen.brightMode) {
            		splash = new Image(Assets.loadTexture("sp.jpg"));
                	splash.setPosition(centerX - splash.getWidth() / 2.0F,
                			centerY - splash.getHeight() / 2.0F);
                	LoadingScreen.root.addActor(splash);
            	}
            	
            	ActorLoader.prepare();
            	
                LoadingScreen.percentLabel = new NumberLabel(LoadingScreen.atlas.findRegion("num"), "0%", "%");
                SoundCache.loadGroup("loadingZ");
                Assets.finishLoading();
                
                LoadingScreen.progressBar = new ProgressBar("loadingZ", "g_0");
                
                LoadingScreen.frameGroup = new Group();
                // Builds the 20 progress frames from atlas regions "12" to "31", placed 12 units
                // apart: image 0 sits at x = -231.5 and image 19 at x = -3.5, each hanging just
                // below y = -36.
                for (int i = 0; i < 20; i++) {
                    Image image = new Image(LoadingScreen.atlas.findRegion("" + (i + 12)));
                    LoadingScreen.frameGroup.addActor(image);
                    image.setPosition(i * 12 - 231.5F,  -36.0F - image.getHeight());
                    image.setVisible(false);
                }
                
                LoadingScreen.progressBar.setX(ScreenConfig.width - LoadingScreen.progressBar.getWidth() / 2.0F);
                LayoutUtil.sitOnBottomEdge(LoadingScreen.progressBar);
                
                // Logo caches are made only when logos are enabled; state -1 disposes them under
                // the same flag.
                if(GameFlags.logoEnabled) {
                	LoadingScreen.logoNs = new AtlasCache("logo/logoNS.p");
                	LoadingScreen.logoSongge = new AtlasCache("logo/ui_songge_logo2.p");
                }
                
            	for (String str : ResourceNames.bossNames) {
                    Assets.queueAtlas(str + ".pack");
                }
            	
            	for (String str : ResourceNames.soundNames) {
                	Assets.queueSound(str);
                }
            	
                // State -3 completes in a single update and leaves the overlay in the configured
                // colour, white in bright mode and black otherwise.
                setState((byte) -2);
                LoadingScreen.overlay.setColor(LoadingScreen.overlayColor);
            } 
        	break;
        	
            case -2: {
                Assets.tick();
                
                // Waits fadeDuration seconds, 0.1 by default or 3.0 in bright mode, while queued
                // assets keep ticking.
                if (stateTime >= LoadingScreen.fadeDuration) {
                    setState((byte) -1);
                    
                    if (splash != null) {
                        splash.remove();
                        splash = null;
                        Assets.unloadFile("sp.jpg");
                    }
                    
                    // splash is always null by this point, so the text label appears exactly when
                    // logos are disabled; state -1 removes it under that same condition.
                    if(!GameFlags.logoEnabled && splash == null) {
                    	loadingLabel = Labels.create("加载中...", Color.WHITE, 1.0F);
                    	StageManager.addToLayer(Layer.top, loadingLabel);
                        LayoutUtil.arrangeLabel(loadingLabel);
                    }
                    
                    if(GameFlags.logoEnabled) {
                    	LoadingScreen.logoNs.create(LoadingScreen.root, centerX + 7, centerY - 40);
                        LoadingScreen.logoSongge.create(LoadingScreen.root, centerX, centerY * 2 - 20);
                    }
                    
                    LoadingScreen.overlay.setColor(Color.BLACK);
                }
            } 
        	break;
        	
            case -1: {
                Assets.tick();
                // Leaves this state only after at least two seconds have passed and all queued
                // assets have loaded, whichever comes later.
                if (stateTime >= 2.0F && Assets.isDone()) {
                    
                	if(GameFlags.logoEnabled) {
            			LoadingScreen.logoNs.dispose();
                        LoadingScreen.logoSongge.dispose();
                        LoadingScreen.logoNs = null;
                        LoadingScreen.logoSongge = null;
                    } else {
                    	loadingLabel.remove();
                    }
                    setState((byte) 0);
                    LoadingScreen.percentLabel.setPosition(centerX - 80, centerY - 20);
                    LoadingScreen.root.addActor(LoadingScreen.frameGroup);
                    LoadingScreen.root.addActor(LoadingScreen.percentLabel);
                    LoadingScreen.root.addActor(LoadingScreen.progressBar);
                    LoadingScreen.frameGroup.setPosition(centerX + 133, centerY + 55);
                    ActorLoader.create("zairu1", LoadingScreen.root, centerX, centerY, false);
                    Assets.loadFont("zx.fnt");
                    MusicPlayer.playMusic("bgm_menu.mp3");
                    
                    // The script and database loads report to the listeners made in the
                    // constructor; ActorLoader.enter here is matched by ActorLoader.leave in state
                    // 2.
                    Assets.loadFile(PathResolver.scriptPath("eScript.json"), scriptListener);
                    ActorLoader.enter();
                    
                    BulletPattern.preloadLevelFiles();
                    Assets.loadFile(PathResolver.dbPath("db"), dbListener);
                    DataLoader.loadDefaults(DataLoader.defaultSource);
                    BulletPattern.preloadUserFiles();
                    
                    // With debug logging on, pending loads are forced to finish in this frame.
                    if(DebugLog.enabled) Assets.finishLoading();
                }
            } 
        	break;
            
            case 0: {
                if (stateTime >= 1.0F) {
                    setState((byte) 1);
                    // transitionOut is kept so state 1 can play it when loading completes.
                    LoadingScreen.transitionOut = ActorLoader.create("zairu2", LoadingScreen.root, centerX, centerY, true);
                    LoadingScreen.overlay.setColor(Color.BLACK);
                } else {
                	// Alpha rises linearly: 0.5 s into the state gives alpha 0.5, and the overlay
                	// is opaque at one second.
                	LoadingScreen.overlay.setColor(0.0F, 0.0F, 0.0F, stateTime / 1.0F);
                }
            }
        	break;

            case 1: {
                Assets.tick();
                int percent = (int) Assets.progress();
                LoadingScreen.percentLabel.setText(percent + "%");

                // One frame per five percent: 63% gives 12, so images 0 to 11 show; 100% gives all
                // 20.
                for (int i = 0; i < percent / 5 ; i++) {
                	Actor actor = LoadingScreen.frameGroup.getChildren().get(i);
                    actor.setVisible(true);
                }
                
                if (Assets.isDone()) {
                    setState((byte) 2);
                    LoadingScreen.transitionOut.play();
                    LoadingScreen.progressBar.setVisible(false);
                    
                    ActorLoader.create("zairu3", LoadingScreen.root, centerX, centerY, false);
                    // The label, root and frameGroup each get a 0.8 s delay followed by removal,
                    // so they disappear together during the zairu3 animation.
                    SequenceAction seq = Actions.sequence();
                    seq.addAction(Actions.delay(0.8F));
                    seq.addAction(Actions.removeActor());
                    
                    LoadingScreen.percentLabel.addAction(seq);
                    // An action runs on one actor: root and frameGroup get their own.
                    LoadingScreen.root.addAction(Actions.sequence(Actions.delay(0.8F), Actions.removeActor()));
                    LoadingScreen.frameGroup.addAction(Actions.sequence(Actions.delay(0.8F), Actions.removeActor()));
                }
            } 
        	break;

            case 2: {
            	// After 1.2 s the loaded data is applied in order. User patterns are cached, the
            	// ActorLoader scope opened in state -1 is closed, the script is loaded and actors
            	// are cleared. The save file is read before upgrades are applied, and sounds and
            	// level patterns follow.
            	if (stateTime >= 1.2F) {
            		BulletPattern.cacheUserPatterns();
                    ActorLoader.leave();
                    DataLoader.loadScript("eScript.json");
                    ActorLoader.clear();
                    
                    SaveFile.load();
                    GameState.applyUpgrades();
                    
                    for (String str : ResourceNames.soundNames) {
                        MusicPlayer.load(str);
                    }
                    
                    BulletPattern.cacheLevelPatterns();
                    
                    // Needs LoadingScreen.instance to be set; returning true reports the task
                    // finished.
                    LoadingScreen.instance.changeScreen(new HomeScreen());
                    return true;
            	} else {
                	// Alpha falls as 1 - stateTime, so the overlay is clear after one second,
                	// while the bar stays hidden until the 1.2 s mark.
                	LoadingScreen.overlay.setColor(0.0F, 0.0F, 0.0F, 1.0F - stateTime / 1.0F);
                	LoadingScreen.progressBar.setX(ScreenConfig.width - LoadingScreen.progressBar.getWidth() / 2.0F);
                    LayoutUtil.sitOnBottomEdge(LoadingScreen.progressBar);
                    LoadingScreen.progressBar.setVisible(false);
            	}
            } 
        	break;
        }

        stateTime += delta;
        return done;
    }
}

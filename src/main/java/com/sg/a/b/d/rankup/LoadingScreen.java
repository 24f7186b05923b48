/*
 * Keeps, in static fields, the actors and settings that LoadingTask and LoadingFinisher share, and
 * starts one of those tasks. showLoading sets up the overlay and registers LoadingTask for the
 * first load. open registers LoadingFinisher for later loads. Both register their task under the
 * name "loadService" and return the same root group.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.anim.ProgressBar;
import com.sg.brironor.engine.actors.Effect;
import com.sg.brironor.engine.actors.NumberLabel;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.brironor.engine.actors.effects.AtlasCache;
import com.sg.velnelin.login.GameFlags;
import com.sg.prinoro.Assets;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.StageManager;
import com.sg.prinoro.Task;
import com.sg.qualedex.ActorLoader;
import com.sg.qualedex.BossStage;
import com.sg.qualedex.Effects;

public final class LoadingScreen extends GameScreen {
    // --- Actors ---
    static Effect overlay;
    static NumberLabel percentLabel;
    static ProgressBar progressBar;
    static Group frameGroup;

    // --- State ---
    static LoadingScreen instance;
    static AnimatedActor transitionOut;
    static Task loadTask;
    public static boolean shown;

    // --- Assets ---
    static TextureAtlas atlas = Assets.loadAtlas("ui/ui_loading.pack");
    static AtlasCache logoNs;
    static AtlasCache logoSongge;

    // --- Config ---
    static boolean brightMode = false;
    static Color overlayColor = Color.BLACK;
    static float fadeDuration = 0.1F;
    static Group root;

    static {
        root = new Group();
    }
    
    /**
     * Uses overlay, which only showLoading creates, so showLoading must have run first. cx and cy
     * are the screen centre; for example, 1280 x 720 gives (640, 360).
     */
    public static Group open(int loadType, GameScreen prevScreen) {
        int cy = ScreenConfig.height / 2;
        int cx = ScreenConfig.width / 2;
        loadTask = new LoadingFinisher(cx, cy, prevScreen, loadType);
        // The overlay starts transparent, and LoadingFinisher raises its alpha during its first
        // stage.
        overlay.setColor(0.0F, 0.0F, 0.0F, 0.0F);
        root.addActor(overlay);
        StageManager.addToLayer(Layer.top, root);
        
        // Each of the three load types does the same stage load and effect clear; any other value
        // skips both.
        switch (loadType) {
	    	case 0: {
	    		BossStage.loadStage();
	    		Effects.clear();
	    	}
	    	break;
	        case 1: {
	    		BossStage.loadStage();
	    		Effects.clear();
	        }
	    	break;
	    	case 2: {
	    		BossStage.loadStage();
	    		Effects.clear();
	    	} 
	    	break;
        }
        
        ActorLoader.create("zairu1", root, cx, cy, false);
        StageManager.addTask("loadService", loadTask);
        return root;
    }
    
    public static Group showLoading() {
    	
        if(GameFlags.brightTheme) {
        	brightMode = true;
        	overlayColor = Color.WHITE;
            fadeDuration = 3.0F;
        }
        
        MusicPlayer.playSound("sg.ogg");
        
        int cy = ScreenConfig.height / 2;
        int cx = ScreenConfig.width / 2;
        
        // The overlay is built once, sized to the full screen, and reused on later calls.
        if(overlay == null) {
        	overlay = new Effect();
        	overlay.setSize(ScreenConfig.width, ScreenConfig.height);
        }
        
        overlay.setColor(0.0F, 0.0F, 0.0F, 0.0F);
        
        root.addActor(overlay);

        loadTask = new LoadingTask(cx, cy);

        StageManager.addTask("loadService", loadTask);
        return root;
        
    }

    /**
     * Records itself as instance so the tasks can switch screens through it; dispose clears it
     * again.
     */
    public LoadingScreen() {
        instance = this;
    }

    @Override
    public final void attach() {
        StageManager.addToLayer(Layer.ui, root);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void dispose() {
        StageManager.clearLayer(Layer.ui);
        instance = null;
    }

    @Override
    public final void hide() {
        shown = false;
        super.hide();
    }

    @Override
    public final void show() {
        shown = true;
        super.show();
    }
}

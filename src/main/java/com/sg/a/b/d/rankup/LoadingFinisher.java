/*
 * Drives a timed, three-stage loading transition one frame at a time. Stage 0 fades the shared
 * black overlay in over one second and swaps the previous screen for a fresh LoadingScreen. Stage
 * 1 advances asset loading and shows its progress in the label and in the row of frame images.
 * Stage 2 fades the overlay back out and then detaches the root group. All actors it touches are
 * static fields of LoadingScreen that LoadingTask builds, so that task must have run first, and
 * update returns true only once stage 2 has elapsed.
 */
package com.sg.a.b.d.rankup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.play.screens.MainMenu;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.prinoro.Assets;
import com.sg.prinoro.GameScreen;
import com.sg.prinoro.Layer;
import com.sg.prinoro.StageManager;
import com.sg.prinoro.Task;
import com.sg.qualedex.ActorLoader;

/**
 * Task whose update takes the elapsed seconds each call; state holds the stage (0, 1 or 2) and
 * stateTime the seconds spent in it.
 */
final class LoadingFinisher implements Task {
    final int centerX;
    final int centerY;
    final GameScreen prevScreen;
    final int loadType;

    byte state;
    float stateTime;
    
    LoadingFinisher(int cx, int cy, GameScreen screen, int loadType) {
        this.centerX = cx;
        this.centerY = cy;
        this.prevScreen = screen;
        this.loadType = loadType;
        this.state = 0;
        this.stateTime = 0.0F;
    }

    /**
     * Resets the stage clock so each stage times itself from its own start; because stateTime
     * grows after the switch, a new stage's first check already includes one frame's delta.
     */
    private void setState(byte s) {
        this.state = s;
        this.stateTime = 0.0F;
    }

    @Override
    public final boolean update(float delta) {
        boolean done = false;

        switch (state) {
            case 0: {
                if (stateTime >= 1.0F) {
                	setState((byte) 1);
                	
                    // transitionOut is kept so stage 1 can play it once loading finishes.
                    LoadingScreen.transitionOut = ActorLoader.create("zairu2", LoadingScreen.root, centerX, centerY, true);
                    LoadingScreen.overlay.setColor(Color.BLACK);
                    
                    // The root group is detached before the screen change, and stage 1 re-adds it
                    // to the top layer on every tick.
                    LoadingScreen.root.remove();
                    // Constructing LoadingScreen sets LoadingScreen.instance, which stage 1 uses
                    // for its own screen change.
                    prevScreen.changeScreen(new LoadingScreen());
                    
                    LoadingScreen.root.addActor(LoadingScreen.frameGroup);
                    // Hides every frame image so the row starts empty for this load.
                    for (int i = 0; i < LoadingScreen.frameGroup.getChildren().size; i++) {
                    	Actor actor = LoadingScreen.frameGroup.getChildren().get(i);
                        actor.setVisible(false);
                    }
                    
                    LoadingScreen.percentLabel.setText("0%");
                    LoadingScreen.progressBar.setX(ScreenConfig.width - LoadingScreen.progressBar.getWidth() / 2.0F);
                    LayoutUtil.sitOnBottomEdge(LoadingScreen.progressBar);
                } else {
                	// Alpha rises linearly with time: 0.25 s into the stage gives alpha 0.25, and
                	// the overlay is opaque at one second.
                	LoadingScreen.overlay.setColor(0.0F, 0.0F, 0.0F, stateTime / 1.0F);
                }
            } 
            break;

            case 1: {
            	
            	StageManager.addToLayer(Layer.top, LoadingScreen.root);
            	
            	Assets.tick();
                int percent = (int) Assets.progress();
                
                LoadingScreen.root.addActor(LoadingScreen.percentLabel);
                LoadingScreen.root.addActor(LoadingScreen.progressBar);
                LoadingScreen.progressBar.setVisible(true);
                
                // One frame image per five percent: 47% gives 47 / 5 = 9, so images 0 to 8 show;
                // 100% gives 20, the number of images LoadingTask puts in frameGroup.
                for (int i = 0; i < percent / 5 ; i++) {
                	Actor actor = LoadingScreen.frameGroup.getChildren().get(i);
                    actor.setVisible(true);
                }
                LoadingScreen.percentLabel.setText(percent + "%");

                if (Assets.isDone()) {
                    setState((byte) 2);
                    LoadingScreen.transitionOut.play();
                    ActorLoader.create("zairu3", LoadingScreen.root, centerX, centerY, false);
                    // The label, root and frameGroup each get a 0.8 s delay followed by removal,
                    // so they vanish together while the zairu3 animation plays.
                    SequenceAction seq = Actions.sequence();
                    seq.addAction(Actions.delay(0.8F));
                    seq.addAction(Actions.removeActor());
                    
                    LoadingScreen.percentLabel.addAction(seq);
                    LoadingScreen.progressBar.setVisible(false);        	
                    // An action runs on one actor: root and frameGroup get their own.
                    LoadingScreen.root.addAction(Actions.sequence(Actions.delay(0.8F), Actions.removeActor()));
                    LoadingScreen.frameGroup.addAction(Actions.sequence(Actions.delay(0.8F), Actions.removeActor()));
                    
                    // All three load types lead to MainMenu; any other value leaves the screen
                    // unchanged.
                    switch (loadType) {
        	    	case 0: {
        	    		LoadingScreen.instance.changeScreen(new MainMenu());
        	    	}
        	    	break;
        	        case 1: {
        	            LoadingScreen.instance.changeScreen(new MainMenu());
        	        }
        	    	break;
        	    	case 2: {
        	    		LoadingScreen.instance.changeScreen(new MainMenu());
        	    	} 
        	    	break;
                    }
                    
                    System.gc();
                	
                	StageManager.addToLayer(Layer.top, LoadingScreen.root);
                }
            }
            break;

            case 2:
            	// Overlay alpha falls as 1 - stateTime, so it is clear after one second; the stage
            	// then waits until 1.2 s before it detaches root and reports completion.
            	if (stateTime >= 1.2F) {
            		LoadingScreen.root.remove();
            		return true;
            	} else {
                	LoadingScreen.overlay.setColor(0.0F, 0.0F, 0.0F, 1.0F - stateTime / 1.0F);
                    LoadingScreen.progressBar.setX(ScreenConfig.width - LoadingScreen.progressBar.getWidth() / 2.0F);
                    LayoutUtil.sitOnBottomEdge(LoadingScreen.progressBar);
                    LoadingScreen.progressBar.setVisible(false);
            	}
            	break;
        }

        stateTime += delta;
        return done;
    }
}

/*
 * Shows a cut-scene. The constructor starts cg.ogg and stacks a fade mask, a half-grey sky image
 * and the cg animation. It then adds a button wired to CgClickListener and schedules a
 * CgTimeoutAction for 20.5 seconds later. Both paths set Progress.mode to 1 and switch to a
 * Progress screen, so the scene ends with whichever comes first.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.brironor.engine.actors.Effect;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.brironor.engine.actors.effects.AtlasCache;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.prinoro.StageManager;
import com.sg.talrolor.game.base.screen.BaseScreen;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.velnelin.login.PackPreloader;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;

public final class CgScreen extends BaseScreen {
   private TextureAtlas atlas;
   private Effect effect;
   private Image skyImage;
   private AnimatedActor cgView;

   public CgScreen() {
      MusicPlayer.playSound("cg.ogg");
      this.atlas = Assets.loadAtlas("ui/ui_cg.pack");
      PackPreloader.preload("ui/ui_cg.pack");
      this.effect = ActorUtil.createFadeMask(1.0F);
      this.addActor(this.effect);
      this.skyImage = new Image(Assets.loadAtlas("ui/ui_nightSkyBg.pack").findRegion("002"));
      // setColor tints the image, so each colour channel draws at half strength while alpha stays
      // full.
      this.skyImage.setColor(0.5F, 0.5F, 0.5F, 1.0F);
      this.addActor(this.skyImage);
      // on short screens the animation sits a little lower
      if(ScreenConfig.height <= 780) {
         // Example: on a 480 by 780 screen the animation is centred at (240, 360) instead of (240,
         // 390).
         this.cgView = (new AtlasCache("cg/ultramanCG01.p", "ui/ui_cg.pack", 1, 1)).positionAt(ScreenConfig.width / 2, ScreenConfig.height / 2 - 30);
      } else {
         this.cgView = (new AtlasCache("cg/ultramanCG01.p", "ui/ui_cg.pack", 1, 1)).positionAt(ScreenConfig.width / 2, ScreenConfig.height / 2);
      }

      this.addActor(this.cgView);
      StageManager.addToLayer(Layer.top, this);
      ButtonBuilder skipButton = (new ButtonBuilder(this.atlas.findRegion("003"))).setClickStyle(0).setListener(new CgClickListener(this)).build();
      this.addActor(skipButton);
      LayoutUtil.alignBottom(skipButton, 20.0F);
      LayoutUtil.alignRight(skipButton, 20.0F);
      // The action runs on this screen. It fires once: CgTimeoutAction returns true on its first
      // act, which also completes the sequence.
      this.addAction(Actions.sequence(Actions.delay(20.5F), new CgTimeoutAction(this)));
   }
}

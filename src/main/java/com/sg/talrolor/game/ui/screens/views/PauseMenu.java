/*
 * Builds the pause overlay entirely in its constructor. It loads two atlases, places icons and
 * buttons, wires each button to its own listener class, and adds looping animations at offsets
 * from the screen height. The gift button and its animation are only added when
 * PayManager.purchased[16] is false at construction, and GameFlags.showPauseExtras can then hide
 * them. libaoButton and libaoActor have package access so GiftDialogListener can remove them after
 * a purchase.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.ScreenConfig;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.prinoro.Assets;
import com.sg.prinoro.PayManager;
import com.sg.qualedex.ActorLoader;
import com.sg.brironor.state.GameState;
import com.sg.brironor.app.ui.rankup.ScreenAssets;
import com.sg.velnelin.login.GameFlags;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;

/**
 * Pause overlay. The action buttons form a chain below the overflow gift button, each placed with -10
 * spacing from the one above. Home and restart sit at the bottom corners.
 */
public final class PauseMenu extends Group {
   private TextureAtlas pauseAtlas;
   private TextureAtlas mainAtlas;
   private Image resumeIcon;
   private Image settingsIcon;
   private Image titleImage;
   /**
    * Always created, but only added to the group when purchased[16] is false.
    */
   ButtonBuilder libaoButton;
   private ButtonBuilder overflowGiftButton;
   private ButtonBuilder settingsButton;
   private ButtonBuilder quitButton;
   ButtonBuilder musicButton;
   private ButtonBuilder shopButton;
   private AnimatedActor shopLabel;
   private AnimatedActor shopAnim;
   private ButtonBuilder homeButton;
   private ButtonBuilder restartButton;
   /**
    * Stays null unless purchased[16] was false when the second check ran, which is why its
    * visibility step tests for null.
    */
   AnimatedActor libaoActor;

   public PauseMenu() {
      System.out.println("1");
      System.out.println("2");
      this.pauseAtlas = Assets.loadAtlas("ui/ui_pause.pack");
      this.mainAtlas = Assets.loadAtlas("ui/mainmenu.pack");
      System.out.println("3");
      this.resumeIcon = new Image(this.pauseAtlas.findRegion("001"));
      this.addActor(this.resumeIcon);
      this.settingsIcon = new Image(this.pauseAtlas.findRegion("008"));
      this.addActor(this.settingsIcon);
      // Fixed coordinates, not derived from ScreenConfig like the buttons below.
      this.resumeIcon.setPosition(55.0F, 350.0F);
      this.settingsIcon.setPosition(270.0F, 30.0F);
      this.titleImage = new Image(this.mainAtlas.findRegion("009"));
      this.addActor(this.titleImage);
      LayoutUtil.centerPivot(this.titleImage);
      LayoutUtil.setOriginCenter(this.titleImage);
      System.out.println("4");
      // The group itself ignores touches but still passes them to its buttons.
      this.setTouchable(Touchable.childrenOnly);
      System.out.println("5");
      this.libaoButton = (new ButtonBuilder(ScreenAssets.UiAtlas.findRegion("11"))).build().setListener(new GiftClaimListener(this));
      LayoutUtil.setOriginCenter(this.libaoButton);
      // the newcomer gift is only offered while it has not been bought
      if(!PayManager.purchased[16]) {
         this.addActor(this.libaoButton);
      }

      // This button opens the overflow gift dialog through OverflowGiftListener.
      this.overflowGiftButton = (new ButtonBuilder(this.pauseAtlas.findRegion("007"))).setListener(new OverflowGiftListener(this)).build();
      LayoutUtil.setOriginCenter(this.overflowGiftButton);
      // 110 px from the top, so that the chain below it stays on screen (y counts up here)
      this.overflowGiftButton.setY(ScreenConfig.height - 110.0F - this.overflowGiftButton.getHeight());
      this.addActor(this.overflowGiftButton);
      // Centres the looping animation on the overflow button from its current x and y, so it must
      // come after the setY above.
      ActorLoader.load("ui_zantingLibao").create(this, this.overflowGiftButton.getX() + this.overflowGiftButton.getWidth() / 2.0F, this.overflowGiftButton.getY() + this.overflowGiftButton.getHeight() / 2.0F).setLooping(true);
      this.settingsButton = (new ButtonBuilder(this.pauseAtlas.findRegion("002"))).setListener(new SettingsClickListener(this)).build();
      LayoutUtil.setOriginCenter(this.settingsButton);
      // placeBelow reads the overflow button's position, so it must run after that button's setY.
      // Each later link likewise depends on the button placed just before it.
      LayoutUtil.placeBelow(this.overflowGiftButton, this.settingsButton, -10.0F);
      this.addActor(this.settingsButton);
      this.quitButton = (new ButtonBuilder(this.pauseAtlas.findRegion("003"))).setListener(new QuitClickListener(this)).build();
      LayoutUtil.setOriginCenter(this.quitButton);
      LayoutUtil.placeBelow(this.settingsButton, this.quitButton, -10.0F);
      this.addActor(this.quitButton);
      // The enabled state is taken once from GameState.isPaused() here and is not updated anywhere
      // in this class.
      this.musicButton = (new ButtonBuilder(this.pauseAtlas.findRegion("004"))).setClickStyle(2).setPressedRegion(this.pauseAtlas.findRegion("004-2")).setEnabled(!GameState.isPaused()).build().setListener(new MusicClickListener(this));
      LayoutUtil.setOriginCenter(this.musicButton);
      LayoutUtil.placeBelow(this.quitButton, this.musicButton, -10.0F);
      this.addActor(this.musicButton);
      this.shopButton = (new ButtonBuilder(this.pauseAtlas.findRegion("015"))).build().setListener(new ShopClickListener(this));
      this.addActor(this.shopButton);
      LayoutUtil.setOriginCenter(this.shopButton);
      LayoutUtil.placeBelow(this.musicButton, this.shopButton, -10.0F);
      this.shopLabel = ActorLoader.load("shangcheng93").create(this, 0.0F, 0.0F);
      this.shopAnim = ActorLoader.load("shangcheng92AnNiu").create(this, 0.0F, 0.0F);
      // Both placements read the shop button's position, so they must follow its placeBelow.
      LayoutUtil.placeAt(this.shopButton, this.shopAnim, 0.0F, 0.0F);
      LayoutUtil.placeAt(this.shopButton, this.shopLabel, -70.0F, -10.0F);
      this.homeButton = (new ButtonBuilder(this.pauseAtlas.findRegion("005"))).setListener(new HomeClickListener(this)).build();
      LayoutUtil.alignBottom(this.homeButton, 120.0F);
      this.homeButton.setX(40.0F);
      this.addActor(this.homeButton);
      this.restartButton = (new ButtonBuilder(this.pauseAtlas.findRegion("006"))).setListener(new RestartClickListener(this)).build();
      LayoutUtil.alignBottom(this.restartButton, 120.0F);
      LayoutUtil.alignRight(this.restartButton, 40.0F);
      this.addActor(this.restartButton);
      System.out.println("6");
      System.out.println("7");
      System.out.println("8");
      if(!PayManager.purchased[16]) {
         this.libaoActor = ActorLoader.load("xinsholibaoLL").create(this, 0.0F, 0.0F);
         // Sits 8 px up from the gift button's position. It is made only under the same purchase
         // check that added the button.
         LayoutUtil.placeAt(this.libaoButton, this.libaoActor, 0.0F, 8.0F);
      }

      AnimatedActor leftEffect = ActorLoader.load("ui_zantingZuo").create(this, 0.0F, 0.0F);
      AnimatedActor rightEffect = ActorLoader.load("ui_zantingYou").create(this, 0.0F, 0.0F);
      leftEffect.setLooping(true);
      // Both pairs are mirrored about x = 240 (152 and 328, then 125 and 355). On an 800 px tall
      // screen the effects sit at y 600 and the rings at y 620.
      leftEffect.setPosition(152.0F, ScreenConfig.height - 200);
      rightEffect.setLooping(true);
      rightEffect.setPosition(328.0F, ScreenConfig.height - 200);
      AnimatedActor leftRing = ActorLoader.load("ui_quan").create(this, 0.0F, 0.0F);
      AnimatedActor rightRing = ActorLoader.load("ui_quan").create(this, 0.0F, 0.0F);
      leftRing.setLooping(true);
      leftRing.setPosition(125.0F, ScreenConfig.height - 180);
      rightRing.setLooping(true);
      rightRing.setPosition(355.0F, ScreenConfig.height - 180);
      System.out.println("9");
      // Hiding leaves both actors in the group, unlike the removal done after a purchase.
      if(!GameFlags.showPauseExtras) {
         if(this.libaoButton != null) {
            this.libaoButton.setVisible(false);
         }

         if(this.libaoActor != null) {
            this.libaoActor.setVisible(false);
         }
      }

   }

   @Override
   public final boolean remove() {
      System.out.println("pause remove");
      return super.remove();
   }
}

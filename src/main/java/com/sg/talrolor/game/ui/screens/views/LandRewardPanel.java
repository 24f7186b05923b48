/*
 * Builds a panel of seven reward slots and marks one of them as the selected day. The constructor
 * lays everything out once. Slots 0 to 5 are chained from the first, the last slot sits apart
 * against the background, each icon is placed on its frame, and two looping labels are prepared
 * hidden. selectDay later moves one label onto the chosen frame and swaps that frame's drawable.
 * The confirm button reaches the callback given to setCallback through ConfirmListener.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.talrolor.engine.actors.anim.AnimatedActor;
import com.sg.prinoro.Assets;
import com.sg.qualedex.ActorLoader;
import com.sg.velnelin.login.ActorUtil;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.LayoutUtil;
import com.sg.velnelin.login.PackPreloader;
import com.sg.talrolor.game.ui.widgets.ButtonBuilder;

public final class LandRewardPanel extends Group {
   /**
    * Sets the length of all three slot arrays. Index SLOT_COUNT - 1 is the final slot, which gets
    * its own frame region and its own checked drawable.
    */
   private static int SLOT_COUNT = 7;
   ClickHandler callback;
   private Image[] slotFrames;
   /**
    * Holds the drawable each frame takes when it is selected. Indexes 0 to 5 all refer to one
    * shared Image; only the last index has its own.
    */
   private Image[] slotDrawables;
   private Image[] slotIcons;
   /**
    * Kept 1-based: the frame it refers to is slotFrames[selectedDay - 1]. It stays 1 until
    * selectDay runs.
    */
   private int selectedDay;
   private TextureAtlas landAtlas;
   private TextureAtlas commonAtlas;
   private Image background;
   private Image leftDecor;
   private Image rightDecor;
   private ButtonBuilder confirmButton;
   private AnimatedActor normalLabel;
   private AnimatedActor finalLabel;

   public LandRewardPanel() {
      this.slotFrames = new Image[SLOT_COUNT];
      this.slotDrawables = new Image[SLOT_COUNT];
      this.slotIcons = new Image[SLOT_COUNT];
      this.selectedDay = 1;
      this.landAtlas = Assets.loadAtlas("ui/ui_land_reward.pack");
      this.commonAtlas = Assets.loadAtlas("ui/common_form.pack");
      PackPreloader.preload("ui/ui_land_reward.pack");
      PackPreloader.preload("ui/common_form.pack");
      this.background = new Image(this.commonAtlas.findRegion("9"));
      this.addActor(this.background);
      this.background.setOrigin(this.background.getWidth() / 2.0F, this.background.getHeight() / 2.0F);
      // Keeps the width but stretches the height to four region heights plus 30; a 100 px tall
      // region becomes 430 px. The origin set above still uses the unstretched size.
      this.background.setBounds(0.0F, 0.0F, this.background.getWidth(), this.background.getHeight() * 4.0F + 30.0F);
      LayoutUtil.fitToFrame(this.background);
      this.leftDecor = new Image(this.commonAtlas.findRegion("7"));
      this.rightDecor = new Image(this.commonAtlas.findRegion("8"));
      this.addActor(this.leftDecor);
      this.addActor(this.rightDecor);
      LayoutUtil.setOriginCenter(this.leftDecor);
      LayoutUtil.setOriginCenter(this.rightDecor);
      LayoutUtil.placeLeftOf(this.background, this.leftDecor, -40.0F);
      LayoutUtil.placeBelow(this.background, this.rightDecor, -40.0F);
      // This one Image fills slots 0 to 5 of slotDrawables. selectDay reads only its drawable and
      // the Image is never added to the group, so one shared instance is enough.
      Image checkedImage = new Image(this.landAtlas.findRegion("004"));

      for(int i = 0; i < SLOT_COUNT; ++i) {
         this.slotFrames[i] = new Image(this.landAtlas.findRegion("003"));
         this.slotDrawables[i] = checkedImage;
         this.slotIcons[i] = new Image(this.landAtlas.findRegion("" + (i + 1)));
      }

      // Overwrites what the loop stored for the last slot, giving it a different frame and a
      // different checked drawable.
      this.slotFrames[SLOT_COUNT - 1] = new Image(this.landAtlas.findRegion("005"));
      this.slotDrawables[SLOT_COUNT - 1] = new Image(this.landAtlas.findRegion("006"));
      // Slot 0 is placed against the background. Each later chained slot is placed from the one
      // before it, so frames must be positioned in index order.
      LayoutUtil.alignLeft(this.background, this.slotFrames[0], 12.0F);
      LayoutUtil.placeAbove(this.background, this.slotFrames[0], 30.0F);
      this.addActor(this.slotFrames[0]);

      int i;
      // Stops before the last index because that frame is positioned on its own against the
      // background after the loop.
      for(i = 1; i < SLOT_COUNT - 1; ++i) {
         LayoutUtil.placeNextInRow(this.slotFrames[i - 1], this.slotFrames[i], 5.0F);
         LayoutUtil.placeAbove(this.slotFrames[i - 1], this.slotFrames[i], 0.0F);
         // every third slot starts a new row
         if(i % 3 == 0) {
            // With seven slots only i = 3 passes the test. Slot 3 is re-aligned to the background
            // and shifted on y by its own height plus 10, while slots 1, 2, 4 and 5 just follow
            // their predecessor.
            LayoutUtil.alignLeft(this.background, this.slotFrames[i], 12.0F);
            ActorUtil.moveActorBy(this.slotFrames[i], 0.0F, this.slotFrames[i].getHeight() + 10.0F);
         }

         this.addActor(this.slotFrames[i]);
      }

      LayoutUtil.placeRightOf(this.background, this.slotFrames[SLOT_COUNT - 1], 50.0F);
      LayoutUtil.centerYOn(this.background, this.slotFrames[SLOT_COUNT - 1]);
      this.addActor(this.slotFrames[SLOT_COUNT - 1]);

      for(i = 0; i < SLOT_COUNT; ++i) {
         // Icons are added after every frame, so each icon draws above its frame.
         LayoutUtil.centerInside(this.slotFrames[i], this.slotIcons[i]);
         LayoutUtil.placeAbove(this.slotFrames[i], this.slotIcons[i], 20.0F);
         this.addActor(this.slotIcons[i]);
      }

      // With childrenOnly the group itself takes no touches but still passes them to children such
      // as the confirm button.
      this.setTouchable(Touchable.childrenOnly);
      this.confirmButton = (new ButtonBuilder(this.landAtlas.findRegion("002"))).setClickStyle(1).setPressedRegion(this.landAtlas.findRegion("007")).setListener(new ConfirmListener(this)).build();
      this.addActor(this.confirmButton);
      LayoutUtil.centerInside(this.background, this.confirmButton);
      LayoutUtil.placeRightOf(this.rightDecor, this.confirmButton, 26.0F);
      // These animations are created at (0, 0) and moved only later by placeAt. The two labels
      // start hidden until selectDay shows one of them.
      AnimatedActor glow = ActorLoader.load("ui_dengluGuang").create(0.0F, 0.0F);
      this.normalLabel = ActorLoader.load("ui_denglu1").create(0.0F, 0.0F);
      this.finalLabel = ActorLoader.load("ui_denglu2").create(0.0F, 0.0F);
      AnimatedActor ring = ActorLoader.load("ui_dengluLing").create(0.0F, 0.0F);
      this.addActor(this.normalLabel);
      this.addActor(glow);
      this.addActor(this.finalLabel);
      this.addActor(ring);
      ring.setLooping(true);
      this.normalLabel.setVisible(false);
      this.finalLabel.setVisible(false);
      LayoutUtil.placeAt(this.confirmButton, ring, 0.0F, 0.0F);
      LayoutUtil.placeAt(this.background, glow, 0.0F, -250.0F);
      // Index 0 puts the glow behind the background and every other child, because a group draws
      // its children in index order.
      glow.setZIndex(0);
      this.normalLabel.setLooping(true);
      this.finalLabel.setLooping(true);
   }

   public final int getSelectedDay() {
      return this.selectedDay;
   }

   /**
    * Expects day to be at least 1, since the frame used is day - 1. Example: selectDay(3) stores
    * 3, puts normalLabel on slotFrames[2], hides finalLabel and gives that frame the shared
    * checked drawable. selectDay(9) stores 7, shows finalLabel on the last frame and uses that
    * frame's own drawable. Frames changed by earlier calls keep their new drawable.
    */
   public final void selectDay(int day) {
      System.out.println(day);
      // days from the seventh on all use the last slot
      if(day < SLOT_COUNT) {
         this.selectedDay = day;
         LayoutUtil.placeAt(this.slotFrames[this.selectedDay - 1], this.normalLabel, 0.0F, 0.0F);
         this.normalLabel.setVisible(true);
         this.finalLabel.setVisible(false);
      } else {
         this.selectedDay = SLOT_COUNT;
         LayoutUtil.placeAt(this.slotFrames[this.selectedDay - 1], this.finalLabel, 0.0F, 0.0F);
         this.normalLabel.setVisible(false);
         this.finalLabel.setVisible(true);
      }

      // Only the Drawable is copied, so the frame keeps its position and size fields.
      this.slotFrames[this.selectedDay - 1].setDrawable(this.slotDrawables[this.selectedDay - 1].getDrawable());
   }

   /**
    * Stores the handler that ConfirmListener calls on a click. With null, the confirm button only
    * plays its sound.
    */
   public final void setCallback(ClickHandler callback) {
      this.callback = callback;
   }
}

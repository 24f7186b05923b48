package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.ScreenConfig;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.qualedex.Effects;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GiftType;

/**
 * Click handler for the pause menu's overflow gift button. It shows a message, plays the confirm sound
 * and opens the overflow gift dialog.
 */
final class OverflowGiftListener extends ClickHandler {
   final PauseMenu outer;

   OverflowGiftListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      ScreenConfig.callback.showMessage("宝石5万,必杀x10,护盾x10,生命x1");
      MusicPlayer.playSound("sure.ogg");
      System.out.println("超值礼包");
      // The built dialog is stored in Effects.overflowDialog, replacing any earlier one.
      Effects.overflowDialog = (new DialogBuilder(Effects.gameScreen)).setGift(GiftType.OVERFLOW_GIFT).build().show(Layer.top).setListener(new OverflowClaimListener(this));
   }
}

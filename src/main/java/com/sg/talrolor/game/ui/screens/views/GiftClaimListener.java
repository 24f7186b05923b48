/*
 * Click handler for PauseMenu's libaoButton. It builds a XINSHOU_GIFT dialog over
 * Effects.gameScreen, shows it on the top layer and attaches a GiftDialogListener so that a
 * purchase can reach back into the menu. It then plays sure.ogg.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.Layer;
import com.sg.prinoro.MusicPlayer;
import com.sg.qualedex.Effects;
import com.sg.velnelin.login.ClickHandler;
import com.sg.velnelin.login.GiftType;

final class GiftClaimListener extends ClickHandler {
   final PauseMenu outer;

   GiftClaimListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      (new DialogBuilder(Effects.gameScreen)).setGift(GiftType.XINSHOU_GIFT).build().show(Layer.top).setListener(new GiftDialogListener(this));
      MusicPlayer.playSound("sure.ogg");
   }
}

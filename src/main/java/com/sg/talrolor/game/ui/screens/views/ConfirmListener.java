/*
 * Click handler for LandRewardPanel's button. It forwards the event to the panel's callback when
 * setCallback has supplied one, then plays sure.ogg whether or not a callback exists.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.MusicPlayer;
import com.sg.velnelin.login.ClickHandler;

final class ConfirmListener extends ClickHandler {
   final LandRewardPanel outer;

   ConfirmListener(LandRewardPanel panel) {
      this.outer = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.outer.callback != null) {
         this.outer.callback.onClick(event);
      }

      MusicPlayer.playSound("sure.ogg");
   }
}

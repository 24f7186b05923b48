/*
 * Pause-menu restart button: plays the confirm sound, tears the battle down, then opens the
 * loading screen with 2 on Effects.gameScreen.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.b.d.rankup.LoadingScreen;
import com.sg.prinoro.MusicPlayer;
import com.sg.qualedex.Effects;
import com.sg.velnelin.login.ClickHandler;

/** Pause menu: plays the same stage again through the loading screen. */
final class RestartClickListener extends ClickHandler {
   final PauseMenu outer;

   RestartClickListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      MusicPlayer.playSound("sure.ogg");
      // The teardown comes first, so the loading screen starts with the pause off and the battle
      // off the stage.
      QuitClickListener.leaveBattle();
      LoadingScreen.open(2, Effects.gameScreen);
   }
}

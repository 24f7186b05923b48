/*
 * Pause-menu home button: plays the back sound, tears the battle down, then switches the current
 * screen to the home screen.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.b.d.rankup.HomeScreen;
import com.sg.prinoro.MusicPlayer;
import com.sg.qualedex.Effects;
import com.sg.velnelin.login.ClickHandler;

/** Pause menu: leaves the battle for the home menu. */
final class HomeClickListener extends ClickHandler {
   final PauseMenu outer;

   HomeClickListener(PauseMenu menu) {
      this.outer = menu;
   }

   @Override
   public final void onClick(InputEvent event) {
      MusicPlayer.playSound("back.ogg");
      // Uses the same teardown as quit and restart, so all three leave the same state behind.
      QuitClickListener.leaveBattle();
      Effects.gameScreen.changeScreen(new HomeScreen());
   }
}

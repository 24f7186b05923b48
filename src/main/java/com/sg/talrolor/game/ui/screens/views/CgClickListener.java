/*
 * Click handler for the button CgScreen adds. On a click it sets Progress.mode to 1, stops the
 * cg.ogg sound that CgScreen started, and switches the game to a new Progress screen.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.prinoro.MusicPlayer;
import com.sg.brironor.ScreenConfig;
import com.sg.a.b.d.rankup.Progress;
import com.sg.velnelin.login.ClickHandler;

final class CgClickListener extends ClickHandler {
   final CgScreen outer;

   CgClickListener(CgScreen screen) {
      this.outer = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      Progress.mode = 1;
      MusicPlayer.stop("cg.ogg");
      ScreenConfig.game.switchScreen(new Progress());
   }
}

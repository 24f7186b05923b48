/*
 * Timed exit for CgScreen. Its single act call sets Progress.mode to 1 and switches to a new
 * Progress screen, and returning true ends the action after that one run.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.ScreenConfig;
import com.sg.a.b.d.rankup.Progress;

final class CgTimeoutAction extends Action {
   final CgScreen outer;

   CgTimeoutAction(CgScreen screen) {
      this.outer = screen;
   }

   @Override
   public final boolean act(float delta) {
      Progress.mode = 1;
      ScreenConfig.game.switchScreen(new Progress());
      return true;
   }
}

/*
 * Queued after the indicator's move to page 1's position. Its single act sets dragging back to
 * false and completes straight away.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PanFlagResetAltAction extends Action {
   final PageSnapListener outer;

   PanFlagResetAltAction(PageSnapListener listener) {
      this.outer = listener;
   }

   @Override
   public final boolean act(float delta) {
      this.outer.outer.dragging = false;
      return true;
   }
}

/*
 * Queued on the viewport by touchUp. On its first act it gives the page at currentPage, read at
 * that moment, a half-second move back to (0, 0), then finishes.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ResetPageAction extends Action {
   final PageSnapListener outer;

   ResetPageAction(PageSnapListener listener) {
      this.outer = listener;
   }

   @Override
   public final boolean act(float delta) {
      this.outer.outer.pages[this.outer.outer.currentPage].addAction(Actions.moveTo(0.0F, 0.0F, 0.5F));
      return true;
   }
}

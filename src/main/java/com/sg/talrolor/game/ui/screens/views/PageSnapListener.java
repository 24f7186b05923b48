/*
 * Gesture listener that turns swipes into page changes on a PageSnapPanel by writing its
 * currentPage and dragging fields. fling picks the page from the swipe direction, and pan picks it
 * from where page centres lie and drags that page. touchUp queues a snap-back plus an indicator
 * move, and a follow-up action clears dragging.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PageSnapListener extends ActorGestureListener {
   final PageSnapPanel outer;

   PageSnapListener(PageSnapPanel panel) {
      this.outer = panel;
   }

   @Override
   public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
      System.out.println(velocityX);
      // a fling to the right goes to the first page, any other to the second
      if(velocityX > 0.0F) {
         this.outer.currentPage = 0;
      } else {
         // A velocity of exactly zero also lands here and selects page 1.
         this.outer.currentPage = 1;
      }

      this.outer.dragging = true;
      super.fling(event, velocityX, velocityY, button);
   }

   @Override
   public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      this.outer.dragging = true;

      // the page whose centre lies inside the viewport becomes the current one
      for(int i = 0; i < this.outer.pages.length; ++i) {
         // Example: with a 480 px viewport, a 480 px page at x = -100 has its centre at 140 and
         // qualifies, while at x = -300 the centre is -60 and it does not. If several pages
         // qualify, the last one wins; if none does, currentPage keeps its value.
         if(this.outer.pages[i].getX() + this.outer.pages[i].getWidth() / 2.0F <= this.outer.viewport.getWidth() && this.outer.pages[i].getX() + this.outer.pages[i].getWidth() / 2.0F >= 0.0F) {
            this.outer.currentPage = i;
         }
      }

      // Only the current page follows the finger.
      this.outer.pages[this.outer.currentPage].setX(this.outer.pages[this.outer.currentPage].getX() + deltaX);
      System.out.println("current" + this.outer.currentPage);
      super.pan(event, x, y, deltaX, deltaY);
   }

   @Override
   public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
      super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // ResetPageAction reads currentPage when it acts, not now.
      this.outer.viewport.addAction(new ResetPageAction(this));
      // The indicator jumps to x 215 or 245. Any other page number leaves both the indicator and
      // dragging unchanged.
      if(this.outer.currentPage == 0) {
         this.outer.indicator.addAction(Actions.sequence(Actions.moveTo(215.0F, this.outer.indicator.getY()), new PanFlagResetAction(this)));
      }

      if(this.outer.currentPage == 1) {
         this.outer.indicator.addAction(Actions.sequence(Actions.moveTo(245.0F, this.outer.indicator.getY()), new PanFlagResetAltAction(this)));
      }

      super.touchUp(event, x, y, pointer, button);
   }
}

/*
 * Purchase callback for the dialog opened by GiftClaimListener. On success it goes through
 * outer.outer to the PauseMenu, takes that menu's gift button and gift animation off their parent,
 * and then runs the base purchase handling.
 */
package com.sg.talrolor.game.ui.screens.views;

import com.sg.prinoro.PurchaseListener;

final class GiftDialogListener extends PurchaseListener {
   final GiftClaimListener outer;

   GiftDialogListener(GiftClaimListener listener) {
      this.outer = listener;
   }

   @Override
   public final void onPurchased() {
      this.outer.outer.libaoButton.remove();
      this.outer.outer.libaoActor.remove();
      super.onPurchased();
   }

   @Override
   public final void onCancelled() {
      super.onCancelled();
   }
}

package com.sg.talrolor.game.ui.screens.views;

import com.sg.prinoro.PurchaseListener;
import com.sg.qualedex.Effects;

/**
 * Result of the overflow gift dialog opened from the pause menu; either way the dialog is gone.
 */
final class OverflowClaimListener extends PurchaseListener {
   final OverflowGiftListener outer;

   OverflowClaimListener(OverflowGiftListener listener) {
      this.outer = listener;
   }

   @Override
   public final void onPurchased() {
      Effects.overflowDialog = null;
      super.onPurchased();
   }

   @Override
   public final void onCancelled() {
      Effects.overflowDialog = null;
      super.onCancelled();
   }
}

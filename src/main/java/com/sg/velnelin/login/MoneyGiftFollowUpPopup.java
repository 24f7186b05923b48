/*
 * Listener for the gold-gift dialog that MoneyGiftPopup opens after a cancel. Both callbacks only
 * run PurchaseListener's default handling.
 */
package com.sg.velnelin.login;

import com.sg.prinoro.PurchaseListener;

final class MoneyGiftFollowUpPopup extends PurchaseListener {
    final MoneyGiftPopup owner;
    
    MoneyGiftFollowUpPopup(final MoneyGiftPopup owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onPurchased() {
        super.onPurchased();
    }
    
    @Override
    public final void onCancelled() {
        super.onCancelled();
    }
}

/*
 * Handles the outcome of the shield gift dialog shown when a boss appears: purchase and cancel
 * both run Effects.clear before the base handling.
 */
package com.sg.qualedex;

import com.sg.prinoro.PurchaseListener;

final class ShieldGiftListener
        extends PurchaseListener {
    final BossStage battle;

    ShieldGiftListener(BossStage stage) {
        super();
        this.battle = stage;
    }

    @Override
    public final void onPurchased() {
        Effects.clear();
        super.onPurchased();
    }

    @Override
    public final void onCancelled() {
        Effects.clear();
        super.onCancelled();
    }
}

/*
 * Handles the outcome of the advanced-function gift dialog shown at victory: both purchase and
 * cancel run Effects.clear before the base handling.
 */
package com.sg.qualedex;

import com.sg.prinoro.PurchaseListener;

final class AdvancedFunctionListener
        extends PurchaseListener {
    AdvancedFunctionListener() {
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

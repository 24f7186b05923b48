/*
 * Purchase-result callbacks with empty defaults; override only the ones needed.
 */
package com.sg.prinoro;

public abstract class PurchaseListener {
    public void onCancelled() {
    }

    public void onPurchased() {
    }
}

/*
 * Polls PayManager.pendingAction on each update. When it holds a result, the task shows the error
 * or grants the reward, notifies any listener, and then clears the result.
 */
package com.sg.prinoro;

final class PurchaseUpdater implements Task {
    @Override
    public final boolean update(float dt) {
        if (PayManager.pendingAction != -1) {
            switch (PayManager.pendingAction) {
                case 0:
                    PayManager.showPurchaseError();
                    if (PayManager.listener != null) {
                        PayManager.listener.onCancelled();
                        break;
                    }
                    break;
                case 1:
                    PayManager.grantReward();
                    if (PayManager.listener != null) {
                        PayManager.listener.onPurchased();
                        break;
                    }
                    break;
            }
            // Resetting to -1 makes each recorded result apply only once; without it, the reward
            // would be granted again on every update.
            PayManager.pendingAction = -1;
            return false;
        }
        return false;
    }
}

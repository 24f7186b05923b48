/*
 * Listener on the TUHAOJIN dialog that GiftManager opens for JINGZI_GIFT. Cancelling it opens a
 * MONEY_GIFT dialog with a follow-up listener.
 */
package com.sg.velnelin.login;

import com.sg.prinoro.Layer;
import com.sg.prinoro.PurchaseListener;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;

final class MoneyGiftPopup extends PurchaseListener {

	@Override
	public final void onPurchased() {
		super.onPurchased();
		
	}

	@Override
	public final void onCancelled() {
		super.onCancelled();
		
		// 取消后弹出金币礼包
		 new DialogBuilder(null).
		 
		setGift(GiftType.MONEY_GIFT).
		build().
		
		show(Layer.top).
		setListener(new MoneyGiftFollowUpPopup(this));
	}

}

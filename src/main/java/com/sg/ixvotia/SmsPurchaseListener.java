/*
 * Receives SMSPurchase callbacks for operator type 0. Billing status 1001 or 1214 completes the
 * purchase, and any other status cancels it. In both cases the PurchaseTracker pending count drops
 * by one.
 */
package com.sg.ixvotia;

import java.util.HashMap;

import com.sg.prinoro.PayManager;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

final class SmsPurchaseListener implements OnSMSPurchaseListener {
	
	SmsPurchaseListener(MainActivity activity){
		this.activity=activity;
	}
	final MainActivity activity;
	
	@Override
	public final void onInitFinish(int status) {
		System.out.println("Init finish, status code = " + status);
		String result="初始化结果："+SMSPurchase.getReason(status);
	}
	@Override
	public final void onBillingFinish(int status, HashMap orderInfo) {
		
		// 1001和1214视为订购成功，其余视为取消
		System.out.println("billing finish, status code = " + status);
		String paycode;
		String tradeID;
		if (status==1001||status==1214) {
			if (orderInfo != null) {
				paycode = (String)orderInfo.get("Paycode");
				if(paycode!=null&&paycode.trim().length()!=0){
				}
				tradeID = (String)orderInfo.get("TradeID");
				if(tradeID!=null&&tradeID.trim().length()!=0){
					String result = "订购结果：订购成功"+",tradeid:"+tradeID;
				}
			}
			PayManager.completePurchase();
		}else {
			PayManager.cancelPurchase();
		}
		
		PurchaseTracker.setPendingCount((PurchaseTracker.pendingCount()-1));
		// Resetting this lets the next purchase start from false, whatever pollPayStatus last
		// copied in.
		MainActivity.payFinished=false;
	}
}

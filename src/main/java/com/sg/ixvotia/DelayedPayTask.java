/*
 * Starts buying the item at index through the payment SDK that matches MainActivity.channelType;
 * MainActivity.purchase posts it to the UI thread. Whenever no SDK call is made,
 * PayManager.cancelPurchase ends the purchase so the game is not left waiting. Otherwise the
 * result arrives later through EgamePayCallback or PayResultListener.
 */
package com.sg.ixvotia;

import java.util.HashMap;

import cn.egame.terminal.paysdk.EgamePay;

import com.sg.prinoro.PayManager;
import com.unicom.dcLoader.Utils;

final class DelayedPayTask implements Runnable{

	DelayedPayTask(final int index){
		this.index=index;
	}
	
	final int index;
	
	@Override
	public final void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		switch (MainActivity.channelType) {
		case 1:
			if(ChannelConfig.getChannel()==ChannelType.onlyMM){
				PayManager.cancelPurchase();
				return;
			}
			// EgamePay is used only when the EGAME_CHANNEL meta-data read in onCreate was nonzero.
			if(MainActivity.isPackageInstalled()){
				if(MainActivity.egameChannel){
					 System.out.println("xxxxxxxxxxxxxxxxxxxxx:dx");
					 HashMap<String, String> callbackInfo = new HashMap<String, String>();
			         callbackInfo.put("toolsAlias", PayManager.itemCodesAlt[index]);
			         EgamePay.pay(MainActivity.instance, callbackInfo, new EgamePayCallback());  
				} else {
					PayManager.cancelPurchase();
				}
			} else {
				PayManager.cancelPurchase();
			}
			break;
		case 2:
			if(ChannelConfig.getChannel()==ChannelType.onlyMM){
				PayManager.cancelPurchase();
				return;
			}
			if(MainActivity.isPackageInstalled()){
				Utils.getInstances().pay(MainActivity.instance, PayManager.skuCodes[index], new PayResultListener());		
			} else {
				PayManager.cancelPurchase();
			}
			break;
			
		default:
			break;
		}	    		
	}
}

/*
 * Runs in-game purchases by index and applies their rewards. startPurchase rejects repeat or gated
 * requests, stores payIndex, and then either asks ScreenConfig.callback to open a payment screen
 * or, for index 18, completes at once. The outcome is not applied on the spot: completePurchase or
 * cancelPurchase only records it in pendingAction, and the PurchaseUpdater handed to StageManager
 * picks it up, calls grantReward or showPurchaseError, and tells any listener. The purchased flags
 * and progress are written and read by saveState and loadState as part of SaveFile's record, and
 * grantReward saves after every reward.
 */
package com.sg.prinoro;

import com.sg.brironor.ScreenConfig;
import com.sg.velnelin.login.GameFlags;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.Labels;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PayManager {
	
	/**
	 * Raised by 2 on every granted reward, or by 4 for index 0, and stored as a 16-bit short in
	 * the save record.
	 */
	private static int progress;
	
	/**
	 * Set by startPurchase and cleared only by completePurchase or cancelPurchase; while it is
	 * true, further startPurchase calls return at once.
	 */
	private static boolean busy ;
	static{
		// Runs on the first use of the class and hands a PurchaseUpdater to StageManager under
		// "messageUpdate", so results posted to pendingAction get handled.
		StageManager.addTask("messageUpdate", new PurchaseUpdater());
	}
	
	private static boolean firstRun = true;
	
	/**
	 * Index of the current purchase, used for the tables below, purchased, and every later step:
	 * close, reward and error message.
	 */
	public static int payIndex ;
	
	/**
	 * One flag per purchase index; grantReward sets it only for indexes 0, 1, 16 and 17, so only
	 * these become one-time buys. The fixed length of 20 sets the save layout: 20 booleans
	 * followed by one short.
	 */
	public static boolean[] purchased = new boolean[20];
	
	public static boolean payEnabled = true;
	public static boolean sdkReady = true;
	
	/**
	 * Package-private so PurchaseUpdater can read it; it may be null, and the updater checks for
	 * that before each callback.
	 */
	static PurchaseListener listener ;
	
	/**
	 * Seventeen prompts, one for each purchase index from 0 to 16.
	 */
	public static final String[] purchasePrompts = {
		"解锁此道具，需花费N.NN元，是否确认支付",
		
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		};
	public static final String[] itemDescriptions = {
		"开启高级功能,赠送必杀*1, 量子护盾*1, 宝石*1000","提前开启银河奥特曼",
		"获得必杀X5","获得量子护盾X5","玩家原地复活，并额外获得两条生命",
		"宝石x10000","宝石转化回收功能升到满级5级","僚机支援功能升到满级5级",
		"粒子光炮功能升到满级5级","变身攻击功能升到满级5级","量子护盾功能升到满级5级",
		"必杀功能升到满级5级", "宝石5万必杀10护盾10生命1","宝石5万必杀10护盾10生命1","宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3","宝石2888必杀1护盾1"
	};
	
	public static final String[] itemTitles = {
		"开启高级功能", "银河奥特曼", "必杀X5", "护盾X5", "死亡复活生命X2",
		"宝石X10000", "升至满级（宝石转化）", "升至满级（僚机支援）", "升至满级（粒子光炮）", 
		"升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）",
		"宝石5万必杀10护盾10生命1","宝石5万必杀10护盾10生命1","宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3","宝石2888必杀1护盾1"
	};
	
	/**
	 * The productIds tables share one layout by index: 0 to 5 have their own codes, 6 to 11 hold
	 * "0", 12 to 14 repeat one code, and 15 onward hold further codes. Tables A to D and H to K
	 * have 17 entries, while E, F and G have 16.
	 */
	public static final String[] productIdsA = {
		"PAYCODE_APP1_01", "PAYCODE_APP1_02", "PAYCODE_APP1_03", "PAYCODE_APP1_04", "PAYCODE_APP1_05", "PAYCODE_APP1_06",
		"0","0","0","0","0","0", 
		"PAYCODE_APP1_07","PAYCODE_APP1_07","PAYCODE_APP1_07","PAYCODE_APP1_08","PAYCODE_APP1_09"
	};
	public static final String[] productIdsB = {
		"PAYCODE_APP2_01", "PAYCODE_APP2_02", "PAYCODE_APP2_03", 
		"PAYCODE_APP2_04", "PAYCODE_APP2_05", "PAYCODE_APP2_06", 
		"0","0","0","0","0","0",
		"PAYCODE_APP2_07","PAYCODE_APP2_07","PAYCODE_APP2_07","PAYCODE_APP2_08","PAYCODE_APP2_09"
	};
	public static final String[] productIdsC = {
		"PAYCODE_APP3_01", "PAYCODE_APP3_02", "PAYCODE_APP3_03", 
		"PAYCODE_APP3_04", "PAYCODE_APP3_05", "PAYCODE_APP3_06", 
		"0","0","0","0","0","0", 
		"PAYCODE_APP3_07","PAYCODE_APP3_07","PAYCODE_APP3_07","PAYCODE_APP3_08","PAYCODE_APP3_09"
	};
	public static final String[] productIdsD = {
		"PAYCODE_APP4_01", "PAYCODE_APP4_02", "PAYCODE_APP4_03", 
		"PAYCODE_APP4_04", "PAYCODE_APP4_05", "PAYCODE_APP4_06", 
		"0","0","0","0","0","0", 
		"PAYCODE_APP4_07","PAYCODE_APP4_07","PAYCODE_APP4_07","PAYCODE_APP4_08","PAYCODE_APP4_09"
	};
	public static final String[] productIdsE = {
		"PAYCODE_APP5_01", "PAYCODE_APP5_02", "PAYCODE_APP5_03", 
		"PAYCODE_APP5_04", "PAYCODE_APP5_05", "PAYCODE_APP5_06", 
		"0","0","0","0","0","0", 
		"PAYCODE_APP5_07","PAYCODE_APP5_07","PAYCODE_APP5_07","PAYCODE_APP5_08",
	};
	public static final String[] productIdsF = {
		"PAYCODE_APP6_01", "PAYCODE_APP6_02", "PAYCODE_APP6_03", 
		"PAYCODE_APP6_04", "PAYCODE_APP6_05", "PAYCODE_APP6_06", 	
		"0","0","0","0","0","0", 
		"PAYCODE_APP6_07","PAYCODE_APP6_07","PAYCODE_APP6_07","PAYCODE_APP6_08"	
	};
	public static final String[] productIdsG = {
		"PAYCODE_APP7_01", "PAYCODE_APP7_02", "PAYCODE_APP7_03", 
		"PAYCODE_APP7_04", "PAYCODE_APP7_05", "PAYCODE_APP7_06", 	
		"0","0","0","0","0","0", 
		"PAYCODE_APP7_07","PAYCODE_APP7_07","PAYCODE_APP7_07","PAYCODE_APP7_08"	
	};
	public static final String[] productIdsH = {
		"PAYCODE_APP1_01", "PAYCODE_APP1_02", "PAYCODE_APP1_03", 
		"PAYCODE_APP1_04", "PAYCODE_APP1_05", "PAYCODE_APP1_06", 	
		"0","0","0","0","0","0", 
		"PAYCODE_APP1_07","PAYCODE_APP1_07","PAYCODE_APP1_07","PAYCODE_APP1_08","PAYCODE_APP1_09"	
	};
	public static final String[] productIdsI = {
		"PAYCODE_APP8_01", "PAYCODE_APP8_02", "PAYCODE_APP8_03", 
		"PAYCODE_APP8_04", "PAYCODE_APP8_05", "PAYCODE_APP8_06", 	
		"0","0","0","0","0","0", 
		"PAYCODE_APP8_07","PAYCODE_APP8_07","PAYCODE_APP8_07","PAYCODE_APP8_08","PAYCODE_APP8_10"	
	};
	public static final String[] productIdsJ = {
		"PAYCODE_APP9_01", "PAYCODE_APP9_02", "PAYCODE_APP9_03", 
		"PAYCODE_APP9_04", "PAYCODE_APP9_05", "PAYCODE_APP9_06", 	
		"0","0","0","0","0","0", 
		"PAYCODE_APP9_07","PAYCODE_APP9_07","PAYCODE_APP9_07","PAYCODE_APP9_08","PAYCODE_APP9_09"	
	};
	public static final String[] productIdsK = {
		"PAYCODE_APP10_01", "PAYCODE_APP10_02", "PAYCODE_APP10_03", 
		"PAYCODE_APP10_04", "PAYCODE_APP10_05", "PAYCODE_APP10_06", 	
		"0","0","0","0","0","0", 
		"PAYCODE_APP10_07","PAYCODE_APP10_07","PAYCODE_APP10_07","PAYCODE_APP10_08","PAYCODE_APP10_09"	
	};
	/**
	 * Has 16 entries, indexes 0 to 15, and uses the same layout as the productIds tables.
	 */
	public static final String[] itemCodes = {
		"5027255", "5022289", "5022290", "5022291",
		"5022292", "5022293", 
		"0","0","0","0","0","0", 
		"5022294","5022294","5022294","5022295"
	};
	public static final String[] itemCodesAlt = {
		"5024994", "5024995", "5024996", "5024997", "5024998",
		"5024999", 
		"0","0","0","0","0","0", 
		"5025000","5025000","5025000","5025001"
	};
	public static final String[] skuCodes = {
		"001", "002", "003","004", "005", "006", 
		"0","0","0","0","0","0", 
		"007", "007", "007","008", "009"
	};
	public static final String[] skuCodesAlt = {
		"001", "002", "003","004", "005", "006", 
		"0","0","0","0","0","0", 
		"007", "007", "007","008", "009"
	};
	public static final String[] rewardIds = {
		"1258", "1259", "1260","1261", "1262", "1263",
		"0","0","0","0","0","0",  
		"1264","1264","1264","1265"
	};
	
	/**
	 * Unlike the reward tables, the level-id arrays are not final and can be replaced or changed
	 * at runtime.
	 */
	public static String[] levelIds = {
		"1", "2", "3","4", "5", "6",
		"0","0","0","0","0","0",  
		"7","7","7","8"
	};
	public static String[] levelIdsAlt = {
		"1", "2", "3","4", "6", "7",
		"0","0","0","0","0","0",
		"8", "8", "8","9", "0", 
	};

	
	public static String[] levelIdsNext = {
		"2", "3", "4","5", "7", "8",
		"0","0","0","0","0","0", 
		"9","9","9","10", "0",
	};

	/**
	 * Has 16 entries, and unlike the other tables it holds "2", not "0", at indexes 6 to 11.
	 */
	public static final String[] rewardCounts = {
		"4", "4", "2","2", "2", "2",
		"2", "2", "2","2", "2", "2",
		"15","15","15","29"
	};
	
	public static final String[] rewardCountsAlt = {
		"4", "4", "2","2", "2", "2",
		"2", "2", "2","2", "2", "2",
		"15","15","15","29"
	};
	
	
	
	
	// The action, 0 for purchase failed, or 1 for purchased. 
	public static int pendingAction = -1;

	/**
	 * Must read in exactly the order saveState writes: 20 booleans, then a short. SaveFile calls
	 * it between ProgressStore and Settings, so any change here shifts every field after it.
	 * readShort sign-extends, so a progress of 32768 is saved and read back as -32768.
	 */
	public static void loadState(DataInputStream dis) throws IOException {
		
		for (int i = 0; i < purchased.length; i++) {
			purchased[i] = dis.readBoolean();
		}
		progress = dis.readShort();

	}

	public static void saveState(DataOutputStream dos) throws IOException {
		
		for (int i = 0; i < purchased.length; i++) {
			dos.writeBoolean(purchased[i]);
		}
		dos.writeShort(progress);

	}

	
	/**
	 * Records success and frees busy; the reward itself is applied on the next updater pass. Index
	 * 18 never opened a payment screen, so the close call is skipped for it, and also when
	 * GameFlags.sdkEnabled is off.
	 */
	public static void completePurchase() {
		//-----------关闭sdk页面-------------------//
		pendingAction = 1;
		busy = false;
		if (GameFlags.sdkEnabled && payIndex != 18) {
			ScreenConfig.callback.close(payIndex);
		}
	}
	/**
	 * Marks busy before the checks, so a second call that arrives during an open payment screen is
	 * ignored.
	 */
	public static void startPurchase(final int index){
		if (busy) {
			return ;
		}
		busy = true ;
		payIndex = index;
		
		if (purchased[payIndex]){
			return;
		}
		
		// While index 0 is not bought and GameFlags.levelGate is on, every other index is refused;
		// showPurchaseError later tests the same condition to choose the gate message.
		if (!purchased[0] && index != 0 && GameFlags.levelGate){
			cancelPurchase();
			return;
		}
		
			System.out.println("-----------------"+index);
		// Index 18 skips the payment screen and goes straight to success, so grantReward case 18
		// runs on the next updater pass.
		if(index==18){
			System.out.println("---------------sdkIn"+index);
			completePurchase();
			System.out.println("---------------sdkOut"+index);
		}else{
			ScreenConfig.callback.open(index);
		}
		
	}
	
	
	/**
	 * Records failure and frees busy; the next updater pass then shows the message through
	 * showPurchaseError.
	 */
	public static void cancelPurchase(){
		pendingAction = 0;
		busy = false ;
	}
	
	// Set the listener.
	public static void setListener(PurchaseListener listener) {
		PayManager.listener = listener;
	}
	
	// Reward the player.
	public static void grantReward(){
		String str = "";
		// Applies to every index. Case 0 adds another 2, so buying index 0 raises progress by 4.
		progress+=2;
		System.out.println("payIndex:" + payIndex);
		
		// Indexes 6 to 11 and any index without a case still gain progress and are saved, but they
		// grant no items. Index 6 shows a message, while the rest show an empty string.
		switch (payIndex) {//支付成功后，显示的信息
			
			case 0:
				progress+=2;
				GameState.addCrystals(1000);
				GameState.addInsurance();
				GameState.addShield();
				Labels.show("获得护盾X1,必杀X1,宝石X1000");
				purchased[payIndex] = true;
				str = "开启高级功能成功！";
				break;
			case 1:
				str = "成功获得银河奥特曼！";
				purchased[payIndex] = true;
				GameState.enabled[3] = false;
				Achievement.unlock(8);
				break;
			case 2:
				GameState.setInsurance(GameState.getInsurance()+5);
				str = "获得必杀X5！";
				break;
			case 3:
				str = "获得护盾X5！";
				GameState.setShield(GameState.getShield()+5);
				break;
			case 4:
				Achievement.unlock(7);
				str = "成功获得生命X2";
				// Sets lives to exactly 2 instead of adding to them. Case 15 below adds 3 to the
				// current count instead.
				GameState.setLives(2);
				break;
			case 5:
				str = " 获得宝石X10000";
				GameState.addCrystals(10000);
				break;
			case 6:
				str = "强化成功!";
				break;
			case 12:
				str = "获得超值礼包！";
				GameState.addLife();
				GameState.setInsurance(GameState.getInsurance()+10);
				GameState.setShield(GameState.getShield()+10);
				GameState.addCrystals(50000);
				break;
			case 13:
				str = "获得超值礼包！";
				GameState.addLife();
				GameState.setInsurance(GameState.getInsurance()+10);
				GameState.setShield(GameState.getShield()+10);
				GameState.addCrystals(50000);
				break;
			case 14:
				str = "获得超值礼包！";
				GameState.addLife();
				GameState.setInsurance(GameState.getInsurance()+10);
				GameState.setShield(GameState.getShield()+10);
				GameState.addCrystals(50000);
				break;
			case 15:
				str = "获得土豪金礼包！";
				GameState.setInsurance(GameState.getInsurance()+15);
				GameState.setShield(GameState.getShield()+15);
				GameState.addCrystals(150000);
				GameState.setLives(GameState.getLives()+3);
				break;
			case 16:
				str = "获得新手礼包！";
				purchased[payIndex] = true;
				GameState.addCrystals(2888);
				GameState.addInsurance();
				GameState.addShield();
				break;
			case 17:
				str = "360礼包！";
				purchased[payIndex] = true;
				GameState.addCrystals(2888);
				GameState.addInsurance();
				GameState.addInsurance();
				GameState.addShield();
				GameState.addShield();
				System.out.println("360礼包！");
				break;
			case 18:
				str = "获得镜子骑士！";
				GameState.enabled[4] = false;
				GameState.spendCrystalBlock();
				System.out.println("获得镜子骑士！");
				break;
		}
		
		Labels.show(str);
		
		// Saves after each reward, so purchased flags, progress and resources all survive a
		// restart.
		SaveFile.save();
		
		
	}

	/**
	 * Checks the gate condition from startPurchase again against the current payIndex, so a
	 * refusal caused by the gate gets its own message and any other failure gets the general one.
	 */
	public static void showPurchaseError(){

		int i = payIndex;
		if (!purchased[0] && payIndex != 0 && GameFlags.levelGate ){
			System.out.println("1515151----" + payIndex);
			Labels.show("没有开启全部关卡前，不能购买!");
		}else{
			Labels.show("购买失败！");
		}
		
	}

	public static int getProgress() {
		return progress;
	}
	
	/**
	 * Changes the index that completePurchase, grantReward and showPurchaseError act on next.
	 */
	public static void setPayIndex(int index) {
		payIndex = index;
	}
}

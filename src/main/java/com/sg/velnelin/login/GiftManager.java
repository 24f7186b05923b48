/*
 * Turns a GiftType into its effect. Login gifts (LAND_GIFT_1 to 7) add crystals or items straight
 * to GameState and are then saved. Paid gifts start or cancel a PayManager purchase under a fixed
 * code. JINGZI_GIFT first checks the crystal count and may open a chain of gift dialogs instead.
 * describeGift fills the shared displayText that applyGift shows afterwards, so callers should
 * call it before claiming. getGiftSlots picks one column from five parallel string arrays for a
 * gift's dialog.
 */
package com.sg.velnelin.login;

import com.sg.prinoro.Layer;
import com.sg.prinoro.PayManager;
import com.sg.prinoro.SaveFile;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.GameText;
import com.sg.brironor.state.Labels;
import com.sg.talrolor.game.ui.screens.views.DialogBuilder;

/**
 * 实现礼包对应的逻辑
 */
public final class GiftManager {
	// 该字段制作和礼包对应的描述
	private static String displayText;
	private static String displayKey;
	
	// 礼包的显示信息
	private static String[] groupCodesA = { "04", "04", "04", "04", "04","04", "04", "04", "04", "04","04", "04", "04", "04", "04" };
	/**
	 * All five arrays are read in parallel at the column index that getGiftSlots chooses. Each
	 * must keep fifteen entries in the same column order.
	 */
	private static String[] groupCodesB = { "05", "05", "05", "05", "05","05", "05", "05", "05", "05","05", "05", "05", "05", "05" };
	private static String[] primaryIds = { "19", "21", "20", "17", "16","14", "15", "18", "18", "18","18", "18", "18", "35", "jz" };
	private static String[] secondaryIds = { "27", "25", "26", "24", "34","22", "23", "28", "31", "29","30", "32", "33", "36", "jz1" };
	
	/**
	 * Columns 5 to 14 hold null, so getGiftSlots returns null in slot 4 for every type mapped
	 * there, such as TUHAOJIN_GIFT at 6.
	 */
	private static String[] iconNames = { "ui_bujiShengming", "ui_bujiHudun", "ui_bujiBaoxian","ui_bujiBaoshi", "ui_bujiYinhe", null, null, null,null, null, null, null, null, null, null };
	
	/**
	 * 通过礼包的序号激活对应的礼包
	 * 
	 * @see GiftType
	 */
	public static void claimByIndex(final int index) {
		// Matches the index against enum ordinals. An index outside 0 to 22 claims nothing, and 1
		// claims LAND_GIFT_2.
		for (GiftType type : GiftType.values()) {
			if (type.ordinal() == index) {
				applyGift(type, false);
			}
		}
	}
	
	public static void claimGift(GiftType type) {
		applyGift(type, false);
	}
	/**
	 * @param cancel 当该参数为true时，表示取消购买，为false时，表示正常购买
	 */
	private static void applyGift(final GiftType type, final boolean cancel) {
		// Each paid type has its own purchase code. When cancel is true it calls cancelPurchase
		// instead and never starts a purchase.
		switch (type) {
		case SHIELD_GIFT:
			if (cancel) {
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			PayManager.startPurchase(3);
			
			break;
		case TUHAOJIN_GIFT:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			
			PayManager.startPurchase(15);
			
			break;
		case SKILL_GIFT:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			
			PayManager.startPurchase(2);
			
			break;
		case OVERFLOW_GIFT:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			
			PayManager.startPurchase(12);
			
			break;
		case REBORN:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			
			PayManager.startPurchase(4);
			
			break;
		case MONEY_GIFT:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}	
			
			PayManager.startPurchase(5);
			break;
			
		case OPEN_ADVANCED_FUNCTION:
			if (cancel) {
				PayManager.cancelPurchase();
				break;
			}
			PayManager.startPurchase(0);
			break;
		case OPEN_YH:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			
			PayManager.startPurchase(1);
			
			break;
		case XINSHOU_GIFT:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			
			PayManager.startPurchase(16);
			
			break;
		case LAND_GIFT_1:
			// Login gifts grant rewards directly with no purchase step. The cancel flag is ignored
			// for them, so cancelGift on a LAND gift still grants it.
			GameState.addCrystals(500);
			break;
		case LAND_GIFT_2:
			GameState.addInsurance();
			GameState.addShield();
			GameState.addCrystals(2888);
			break;
		case LAND_GIFT_3:
			GameState.addCrystals(1000);
			break;
		case LAND_GIFT_4:
			GameState.addInsurance();
			GameState.addShield();
			break;
		case LAND_GIFT_5:
			GameState.addCrystals(1500);
			break;
		case LAND_GIFT_6:
			GameState.addCrystals(2000);
			break;
		case LAND_GIFT_7:
			GameState.addCrystals(5000);
			GameState.addLife();
			GameState.addInsurance();
			GameState.addShield();
			break;
			
		// The six STRENGTH_MAX cases fall through to one branch and all start purchase code 6.
		case STRENGTH_MAX1:
			
		case STRENGTH_MAX2:
			
		case STRENGTH_MAX3:
			
		case STRENGTH_MAX4:
			
		case STRENGTH_MAX5:
			
		case STRENGTH_MAX6:
			if (cancel) {
				PayManager.cancelPurchase();
				break;
			}
			PayManager.startPurchase(6);
			break;
		case JINGZI_GIFT:
			if (cancel) {
				
				PayManager.cancelPurchase();
				System.out.println("cancle");
				break;
			}
			
			// With fewer than 50000 crystals, say 12000, the gem purchase is skipped and the
			// gold-gift dialog chain opens instead. At 50000 or more, purchase 18 starts.
			if(GameState.getCrystals()<50000){
				
				System.out.println("获取宝石");
				
				// 宝石不足时先弹出土豪金礼包，取消后再弹出金币礼包
				new DialogBuilder(null).
				
				setGift(GiftType.TUHAOJIN_GIFT).
				build().
				
				show(Layer.top).
				setListener(new MoneyGiftPopup());
				 
				 break;
			}
			
			
			PayManager.startPurchase(18);
			
			break;
		default:
			break;
		}
		// 登录礼包领取后保存
		if (type.ordinal()<7) {
			
			// Ordinals 0 to 6 are exactly LAND_GIFT_1 to 7, so only login gifts are saved and
			// logged, after their rewards were added above.
			SaveFile.save();
			GameState.printStatus();
		}
		
		// Runs for every type, including paid gifts and cancels. It shows whatever describeGift
		// last stored, or null if it has never run.
		Labels.show(displayText);
	}
	/**
	 * 取消礼包的购买
	 */
	public static void cancelGift(GiftType gift) {
		applyGift(gift, true);
	}	
	
	/**
	 * Uses the same purchase codes as applyGift for the nine paid types listed. The STRENGTH_MAX,
	 * JINGZI and login types change nothing.
	 */
	public static void revokeGift(GiftType type) {
		switch (type) {
		case SHIELD_GIFT:
			PayManager.setPayIndex(3);
			break;
		case TUHAOJIN_GIFT:
			PayManager.setPayIndex(15);
			break;
		case SKILL_GIFT:
			PayManager.setPayIndex(2);
			break;
		case OVERFLOW_GIFT:
			PayManager.setPayIndex(12);
			break;
		case REBORN:
			PayManager.setPayIndex(4);
			break;
		case MONEY_GIFT:
			PayManager.setPayIndex(5);
			break;
		case OPEN_ADVANCED_FUNCTION:
			PayManager.setPayIndex(0);
			break;
		case OPEN_YH:
			PayManager.setPayIndex(1);
			break;
		case XINSHOU_GIFT:
			PayManager.setPayIndex(16);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 通过礼包的类型，给出相关的描述信息
	 * @see GiftType
	 */
	public static String describeGift(final GiftType type) {
		// Only login gifts set the text. Any other type leaves displayText unchanged, so the
		// previous gift's text is returned.
		switch (type) {
		case LAND_GIFT_1:
			displayText = GameText.gift1.getText();
			break;
		case LAND_GIFT_2:
			// Appends the crystal label and the amount 2888 on a second line, matching the
			// crystals that applyGift adds for this gift.
			displayText = GameText.gift2.getText() + "\n" + GameText.crystal.getText() + "2888";
			break;
		case LAND_GIFT_3:
			displayText = GameText.gift3.getText();
			break;
		case LAND_GIFT_4:
			displayText = GameText.gift4.getText();
			break;
		case LAND_GIFT_5:
			displayText = GameText.gift5.getText();
			break;
		case LAND_GIFT_6:
			displayText = GameText.gift6.getText();
			break;
		case LAND_GIFT_7:
			displayText = GameText.gift7.getText()+ "\n" + GameText.crystal.getText() + "5000," + GameText.bomb1.getText() + "\n" + GameText.shield1.getText() + "," + GameText.life1.getText();
			break;
		default:
			break;
		}
		return displayText;
	}
	
	
	/**
	 * 通过礼包的类型，给出相关的控件属性信息
	 * <p><ul>
	 * <li> 0:groupCodeA
	 * <li> 1:groupCodeB
	 * <li> 2:primaryCode
	 * <li> 3:secondaryCode
	 * <li> 4:name
	 * </ul>
	 * @see GiftType
	 */
	public static String[] getGiftSlots(final GiftType type) {
		// Maps a type to an array column. Login gifts and OPEN_ADVANCED_FUNCTION fall to default 0
		// and so share REBORN's column.
		int index = 0;
		switch (type) {
		case SHIELD_GIFT:
			index = 1;
			break;
		case TUHAOJIN_GIFT:
			index = 6;
			break;
		case SKILL_GIFT:
			index = 2;
			break;
		case OVERFLOW_GIFT:
			index = 5;
			break;
		case REBORN:
			index = 0;
			break;
		case MONEY_GIFT:
			index = 3;
			break;
		case OPEN_YH:
			index = 4;
			break;
		case XINSHOU_GIFT:
			index = 13;
			break;
		case STRENGTH_MAX1:
			index = 7;
			break;
		case STRENGTH_MAX2:
			index = 8;
			break;
		case STRENGTH_MAX3:
			index = 9;
			break;
		case STRENGTH_MAX4:
			index = 10;
			break;
		case STRENGTH_MAX5:
			index = 11;
			break;
		case STRENGTH_MAX6:
			index = 12;
			break;
		case JINGZI_GIFT:
			index = 14;
			break;
		default:
			index = 0;
			break;
		}
		// For example, XINSHOU_GIFT maps to column 13 and yields "04", "05", "35", "36" and null.
		String[] description = new String[5];
		description[0] = groupCodesA[index];
		description[1] = groupCodesB[index];
		description[2] = primaryIds[index];
		description[3] = secondaryIds[index];
		description[4] = iconNames[index];
		return description;
	}
}

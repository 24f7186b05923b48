/*
 * Keeps one Achievement object per name, built once in the static block from a reward code such as
 * "c500", with a state byte that moves from locked to unlocked through unlock and from unlocked to
 * claimed through claim, which adds the reward to GameState. Two streams hold the state bytes:
 * save/load cover ids below SAVED, and saveExtra/loadExtra cover the ids from SAVED up, one byte
 * each in id order.
 */
package com.sg.brironor.state;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * The 44 achievements: locked, unlocked (reward ready) or claimed. save/load keep the first 43;
 * id 43 came later and goes through saveExtra/loadExtra, which tolerate an older, shorter save.
 */
public final class Achievement {
	/**
	 * Splits the ids between the two stream sections; changing it moves bytes from one section to
	 * the other, so saves written under the old split would be read out of step.
	 */
	private static final int SAVED = 43;
	/** Reward of each id: c crystals, s shields, b bombs (insurance), l lives, then the amount. */
	private static final String[] REWARDS = ("c500 s1 c1000 c2000 b1 b1 c500 l1 c2000 s1 "
			+ "c1000 c2000 c5000 s1 b2 l1 c1000 c2000 c5000 c500 c500 c500 c500 c500 c500 c500 c500 "
			+ "b1 s2 l1 c500 c500 c1000 c1000 c1000 c2000 c2000 c2000 c3000 c3000 c5000 c5000 c8000 c5000").split(" ");
	/**
	 * Its length sets COUNT, and REWARDS must have a code for every index below COUNT or the
	 * static block throws when the class loads.
	 */
	private static final String[] NAMES = {"初战告捷", "踏上征程", "第六关通关", "第十二关通关", "全歼敌军",
			"第三关通关", "隐藏成就", "重获新生", "银河降临", "全员出击", "出战500次", "出战1000次", "出战2000次",
			"宝石10000", "宝石50000", "宝石100000", "得分100000", "得分200000", "得分500000", "隐藏成就",
			"隐藏成就", "隐藏成就", "隐藏成就", "隐藏成就", "隐藏成就", "隐藏成就", "隐藏成就", "BOSS简单全通",
			"BOSS普通全通", "BOSS困难全通", "排名前5000", "排名前4000", "排名前3000", "排名前2000", "排名前1000",
			"排名前500", "排名前500", "排名前300", "排名前200", "排名前100", "排名前50", "排名前30", "排名前10",
			"第十八关通关"};
	public static final int COUNT = NAMES.length;
	private static final Achievement[] all = new Achievement[COUNT];
	private final int id;
	private final char rewardType;
	private final int amount;
	/** 0 locked, 1 unlocked, 2 claimed. */
	private byte state;

	static {
		for (int i = 0; i < all.length; i++) {
			// The first character of a code is the reward type and the rest is the amount: "c500"
			// gives 'c' and 500, and "b2" gives 'b' and 2.
			all[i] = new Achievement(i, REWARDS[i].charAt(0), Integer.parseInt(REWARDS[i].substring(1)));
		}
	}

	private Achievement(int id, char rewardType, int amount) {
		this.id = id;
		this.rewardType = rewardType;
		this.amount = amount;
	}

	public String getName() {
		return NAMES[id];
	}

	public static Achievement get(int id) {
		return all[id];
	}

	/** Unlocks an achievement once; later calls change nothing. */
	public static void unlock(int id) {
		if (all[id].state == 0) all[id].state = 1;
	}

	public boolean isUnlocked() {
		// True for claimed ones as well, since claimed (2) is above unlocked (1).
		return state >= 1;
	}

	public boolean isClaimed() {
		return state == 2;
	}

	/** Grants the reward of an unlocked, unclaimed achievement. */
	public void claim() {
		// A locked or already claimed achievement returns here with no reward, so a repeated claim
		// never pays twice; the state is set to claimed before the reward is added.
		if (state != 1) return;
		state = 2;
		switch (rewardType) {
			case 'c': GameState.addCrystals(amount); break;
			case 's': GameState.setShield(GameState.getShield() + amount); break;
			case 'b': GameState.setInsurance(GameState.getInsurance() + amount); break;
			// Any type other than c, s or b lands here, so 'l' adds lives.
			default: GameState.setLives(GameState.getLives() + amount); break;
		}
	}

	/** For example 宝石X500. */
	public String getRewardName() {
		// Uses the same type mapping as claim, and the amount is appended straight after the text,
		// so 'c' with 500 gives the crystal text followed by "500".
		GameText text = rewardType == 'c' ? GameText.crystal : rewardType == 's' ? GameText.shield
				: rewardType == 'b' ? GameText.bomb : GameText.life;
		return text.getText() + amount;
	}

	public static void save(DataOutputStream out) throws IOException {
		for (int i = 0; i < SAVED; i++) out.writeByte(all[i].state);
	}

	public static void load(DataInputStream in) throws IOException {
		for (int i = 0; i < SAVED; i++) all[i].state = in.readByte();
	}

	public static void saveExtra(DataOutputStream out) throws IOException {
		for (int i = SAVED; i < all.length; i++) out.writeByte(all[i].state);
	}

	public static void loadExtra(DataInputStream in) throws IOException {
		try {
			for (int i = SAVED; i < all.length; i++) all[i].state = in.readByte();
		} catch (EOFException e) {
			// If the stream ends partway, every extra entry is reset to locked, including any byte
			// read before the end; a save that stops right after the first SAVED bytes leaves id
			// 43 locked.
			for (int i = SAVED; i < all.length; i++) all[i].state = 0;
		}
	}
}

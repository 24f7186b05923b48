package com.sg.velnelin.login;

/** Build and channel switches. */
public final class GameFlags {
	public static String gameName = "奥特曼飞行战记";
	/** Login panel gift buttons. */
	public static boolean giftButtonsEnabled = true;
	/** The pause menu's extra buttons. */
	public static boolean showPauseExtras = true;
	/** The three offers of the advanced function: after a victory, on continue, on start. */
	public static boolean advancedFunctionEnabled = true;
	public static boolean guideEnabled = true;
	public static boolean advancedPromptEnabled = true;
	/** Other purchases need the advanced function (purchase 0) first. */
	public static boolean levelGate = true;
	/** A pay SDK page is open during a purchase and is closed when it completes. */
	public static boolean sdkEnabled = true;
	/** Back at the first screen exits at once instead of asking. */
	public static boolean directExit = false;
	public static boolean rewardEnabled = true;
	/** Skips the rank-up screen after a level. */
	public static boolean skipRankUp = false;
	/** White splash (sp.jpg) and a 3 s hold at boot. */
	public static boolean brightTheme = false;
	/** Logo animations while booting, instead of the loading text. */
	public static boolean logoEnabled = false;
	// Channel switches that ChannelConfig and MainActivity set.
	public static boolean featureB, featureC, featureD, featureE, featureF, featureG, featureH, featureI,
			featureJ, featureK, featureL, featureM, featureN, featureO;
}

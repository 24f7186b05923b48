package com.sg.velnelin.login;

/**
 * 界面布局，坐标和尺寸的常量值。
 */
public final class Layout {
	
	/**
	 * Design size is 512 by 720. All fields are public mutable statics, so any code may reassign
	 * them at runtime.
	 */
	public static float screenWidth = 512;
	public static float marginLeft = 0;
	public static float marginTop = 0;
	public static float marginRight = 0;
	public static float screenHeight = 720;
	public static float marginBottom = 0;
	/**
	 * Margins and offsets start at zero, so by default content sits at the origin.
	 */
	public static float offsetX = 0;
	public static float offsetY = 0;
	
	// 大按钮的宽度。
	public static float buttonWidth = 200;
	// Width of an average panel.
	public static float panelWidth = 400;
	// Width of a large dialog.
	public static float dialogWidth = 600;
	// Width of a medium dialog.
	public static float mediumWidth = 500;
	// Height of a large dialog.
	public static float dialogHeight = 470f;
	// Width of a small dialog.
	public static float smallWidth = 300;
	// Height of a small dialog.
	public static float smallHeight = 300;
	
	// Width of the dialog board.
	public static float boardWidth = 480;
	// Height of the dialog board.
	public static float boardHeight = 418;
	// x position of a hidden icon.
	public static float hiddenX = -57;
	// y position of a hidden icon.
	public static float hiddenY = -60;
	
	// Size of an icon.
	public static float iconSize = 200;
	// Width of a big title banner.
	public static float bannerWidth = 550;
	
	// Width of a very wide dialog.
	public static float wideWidth = 800;
	// Width of a very large dialog.
	public static float largeWidth = 1100;
	// Height of a big button.
	public static float buttonHeight = 220;

	// Where RewardPanel's scrolling sky pieces stand; each panel saves them on dispose and the
	// next one resumes from there. The sky and scroll images are one screen (480) wide.
	public static float skyAX = 0, skyAY = 0, skyBX = 480, skyBY = 0;
	public static float planetAX = 300, planetAY = 560, planetBX = 120, planetBY = 380, planetCX = 380, planetCY = 200;
	public static float sunX = 60, sunY = 650;
	public static float haloX = 480, haloY = 418;
	public static float vortexX = 240, vortexY = 400;
	public static float scrollAX = 0, scrollAY = 0, scrollBX = 480, scrollBY = 0;
	public static float starAX = 100, starAY = 600, starBX = 350, starBY = 300;
}

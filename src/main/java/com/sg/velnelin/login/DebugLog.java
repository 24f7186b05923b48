/*
 * Prints a debug line, a marker row followed by the message, only while the public enabled flag is
 * on. An out-of-range symbolType falls back to row 0, so log(9, "x") prints the first marker.
 */
package com.sg.velnelin.login;

/**
 * 调试信息输出类
 */
public final class DebugLog {
	private static DebugLog instance = new DebugLog();
	
	/**
	 * 开启调试模式
	 */
	public static boolean enabled = false;
	
	private static String[] symbols = { "!!!!!!!!!!",
								 "_________",
								 "-----------",
								 "**************",
								 "############",
								 "@@@@@@@@@@@@@@"};
	
	private DebugLog() {
	}
	
	public static void log(int symbolType, String info) {
		if (enabled) {
			if(symbolType < 0 || symbolType >= symbols.length){
				symbolType = 0;
			}
			System.out.println(symbols[symbolType] + " : " + info);
		}
	}
}

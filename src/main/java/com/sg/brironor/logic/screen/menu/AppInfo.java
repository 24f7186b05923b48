package com.sg.brironor.logic.screen.menu;

/** The application's version, set by MainActivity. */
public final class AppInfo {
	public static String version = "";
}

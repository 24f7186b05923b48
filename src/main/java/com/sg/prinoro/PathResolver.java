package com.sg.prinoro;

/** The asset folders of lists, maps, bonus data, backgrounds, scripts and the db. */
public final class PathResolver {

	public static String resolve(String name) {
		return "data/" + name;
	}

	public static String mapPath(String file) {
		return "map/" + file;
	}

	public static String bonusPath(String index) {
		return "bonus/" + index + ".txt";
	}

	public static String bgPath(String index) {
		return "bg/" + index + ".json";
	}

	public static String scriptPath(String file) {
		return "data/" + file;
	}

	public static String dbPath(String file) {
		return "data/" + file;
	}
}

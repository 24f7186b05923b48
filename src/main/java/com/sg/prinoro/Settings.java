package com.sg.prinoro;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The saved sound and music switches, and the start counters. */
public final class Settings {
	public static boolean soundOn = true;
	public static boolean musicOn = true;
	/** started: a save has been written; starts: the starts that found a save. */
	public static boolean started;
	public static int starts;

	public static void save(DataOutputStream dos) throws IOException {
		dos.writeBoolean(soundOn);
		dos.writeBoolean(musicOn);
	}

	public static void load(DataInputStream dis) throws IOException {
		soundOn = dis.readBoolean();
		musicOn = dis.readBoolean();
	}

	public static void saveFlags(DataOutputStream dos) throws IOException {
		started = true;
		dos.writeBoolean(started);
	}

	public static void loadFlags(DataInputStream dis) throws IOException {
		started = dis.readBoolean();
	}

	public static void saveCounters(DataOutputStream dos) throws IOException {
		dos.writeInt(starts);
	}

	public static void loadCounters(DataInputStream dis) throws IOException {
		starts = dis.readInt() + 1;
	}
}

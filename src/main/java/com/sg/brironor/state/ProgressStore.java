/*
 * Holds six upgrade entries created in the static block; each stores a level that setLevel clamps.
 * save writes one byte per entry in array order, and load reads them back in that order through
 * setLevel.
 */
package com.sg.brironor.state;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The six upgrade entries, each at a level 0..MAX_LEVEL. */
public final class ProgressStore {
	public static final int MAX_LEVEL = 5;
	public static final ProgressStore[] entries = new ProgressStore[6];
	private int level;

	static {
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new ProgressStore();
		}
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int value) {
		// Clamps to 0..MAX_LEVEL: 7 becomes 5 and -2 becomes 0.
		level = Math.max(0, Math.min(MAX_LEVEL, value));
	}

	public static void save(DataOutputStream out) throws IOException {
		for (ProgressStore entry : entries) {
			out.writeByte(entry.level);
		}
	}

	public static void load(DataInputStream in) throws IOException {
		for (ProgressStore entry : entries) {
			// Going through setLevel means a byte outside the range is clamped rather than stored.
			entry.setLevel(in.readByte());
		}
	}
}

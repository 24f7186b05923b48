package com.sg.brironor.state;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.sg.prinoro.Listener;

/**
 * One spawn of a stage map. A map file has one note a line:
 * frame blocking(0/1) typeId count x y delay command ; blank lines and lines starting with # are skipped.
 */
public final class BeatNote {
	public static final Listener loader = new Listener() {
		public Object onLoad(String path, FileHandle file) {
			return parse(file);
		}
	};
	private int time;
	private boolean blocking;
	private int typeId;
	private int count;
	private float x, y, delay;
	private String command;

	/** The notes of a map, ordered by frame. */
	public static BeatNote[] parse(FileHandle file) {
		Array<BeatNote> notes = new Array<BeatNote>(BeatNote.class);
		int n = 0;
		for (String line : file.readString("UTF-8").split("\n")) {
			n++;
			line = line.trim();
			if (line.length() == 0 || line.charAt(0) == '#') continue;
			String[] f = line.split("\\s+");
			try {
				BeatNote note = new BeatNote();
				note.time = Integer.parseInt(f[0]);
				note.blocking = !f[1].equals("0");
				note.typeId = Integer.parseInt(f[2]);
				note.count = Integer.parseInt(f[3]);
				note.x = Float.parseFloat(f[4]);
				note.y = Float.parseFloat(f[5]);
				note.delay = Float.parseFloat(f[6]);
				note.command = f.length > 7 ? f[7] : "";
				notes.add(note);
			} catch (RuntimeException e) {
				throw new GdxRuntimeException("Bad note at " + file + ":" + n, e);
			}
		}
		notes.sort(new java.util.Comparator<BeatNote>() {
			public int compare(BeatNote a, BeatNote b) {
				return a.time - b.time;
			}
		});
		return notes.toArray();
	}

	/** The frame (1/60 s) at which the note spawns. */
	public int getTime() {
		return time;
	}

	/** A blocking note waits until no enemy is left on screen. */
	public boolean isBlocking() {
		return blocking;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getCount() {
		return count;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getDelay() {
		return delay;
	}

	/** The eScript.json command that moves the spawned enemy. */
	public String getCommand() {
		return command;
	}
}

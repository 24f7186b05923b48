package com.sg.brironor.state;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Listener;
import com.sg.prinoro.PathResolver;

/**
 * One pickup of a stage's bonus scene. A bonus file (bonus/N.txt) has one a line:
 * frame x y type ; blank lines and lines starting with # are skipped.
 */
public final class BonusData {
	public static final Listener loader = new Listener() {
		public Object onLoad(String path, FileHandle file) {
			return parse(file);
		}
	};
	private static int index;
	private int time, type;
	private float x, y;

	public static BonusData[] parse(FileHandle file) {
		Array<BonusData> items = new Array<BonusData>(BonusData.class);
		for (String line : file.readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.charAt(0) == '#') continue;
			String[] f = line.split("\\s+");
			try {
				BonusData item = new BonusData();
				item.time = Integer.parseInt(f[0]);
				item.x = Float.parseFloat(f[1]);
				item.y = Float.parseFloat(f[2]);
				item.type = Integer.parseInt(f[3]);
				items.add(item);
			} catch (RuntimeException e) {
				throw new GdxRuntimeException("Bad bonus line in " + file + ": " + line, e);
			}
		}
		return items.toArray();
	}

	/** The index of the bonus file the current stage uses. */
	public static void setIndex(int i) {
		index = i;
	}

	public static int getIndex() {
		return index;
	}

	/** The current stage's pickups. */
	public static BonusData[] get() {
		return (BonusData[]) Assets.get(PathResolver.bonusPath("" + index), loader);
	}

	public int getTime() {
		return time;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getType() {
		return type;
	}
}

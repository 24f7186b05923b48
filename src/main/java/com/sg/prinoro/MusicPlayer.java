/*
 * Sounds are fetched from Assets on each call and play only while Settings.soundOn is set. Music
 * keeps one current Music and its name; track stores a name that playTrack starts later. Music
 * starts only through resume, which checks musicOn.
 */
package com.sg.prinoro;

import com.badlogic.gdx.audio.Music;

/** Plays sounds and the looping music; the on/off switches are kept in Settings. */
public final class MusicPlayer {
	private static String current;
	private static Music music;
	private static String track;

	public static void playSound(String name) {
		if (Settings.soundOn) {
			Assets.getSound(name).play();
		}
	}

	public static void stop(String name) {
		Assets.getSound(name).stop();
	}

	public static void load(String name) {
		Assets.getSound(name);
	}

	public static void playMusic(String name) {
		// Asking for the music already loaded does not restart it; resume only plays it if it is
		// stopped.
		if (name.equals(current) && music != null) {
			resume();
			return;
		}
		stopMusic();
		current = name;
		music = Assets.getMusic(name);
		music.setLooping(true);
		resume();
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
		}
		music = null;
		// Clearing the name makes the next playMusic of the same name load it again.
		current = null;
	}

	public static String getMusic() {
		return current;
	}

	public static void setTrack(String name) {
		track = name;
	}

	public static void playTrack() {
		if (track != null) {
			playMusic(track);
		}
	}

	/** Plays the current music if the music switch is on. */
	public static void resume() {
		if (music != null && Settings.musicOn && !music.isPlaying()) {
			music.play();
		}
	}

	public static boolean isSoundOn() {
		return Settings.soundOn;
	}

	public static boolean isMusicOn() {
		return Settings.musicOn;
	}

	public static void setSoundOn(boolean on) {
		Settings.soundOn = on;
	}

	public static void setMusicOn(boolean on) {
		Settings.musicOn = on;
		if (!on && music != null) {
			music.pause();
		}
		// Switching off pauses the music, and resume then does nothing; switching on plays it
		// again if it is not playing.
		resume();
	}
}

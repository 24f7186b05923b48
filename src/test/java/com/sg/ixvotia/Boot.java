/*
 * Starts MainActivity under Robolectric and waits for the game to reach a given screen. waitFor
 * reads the current screen on the game thread every 20 ms and idles the main looper between reads,
 * so messages the game posts there can run. When the deadline passes it fails with the last screen
 * it saw. idle runs the main looper's queued work and then calls ShadowAndroidApplication.check.
 */
package com.sg.ixvotia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.sg.brironor.ScreenConfig;
import com.sg.ixvotia.host.ShadowAndroidApplication;
import com.sg.prinoro.GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts MainActivity and waits for the game's screens, handling the messages the game posts. */
public final class Boot {

	public static MainActivity start() {
		// The permission is granted before the activity is built, so its setup runs with it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static <T extends GameScreen> T waitFor(Class<T> type, float seconds) throws Exception {
		// A wall-clock deadline: 30 s becomes 30000 ms.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		Object screen = null;
		while (System.currentTimeMillis() < end) {
			screen = ShadowAndroidApplication.call(() -> ScreenConfig.game.getCurrent());
			if (type.isInstance(screen)) {
				return type.cast(screen);
			}
			idle();
			Thread.sleep(20);
		}
		// fail throws, so the return after it is never reached.
		fail("no " + type.getSimpleName() + " after " + seconds + " s, on " + screen);
		return null;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAndroidApplication.check();
	}
}

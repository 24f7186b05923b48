// The start: runs MainActivity under Robolectric with the host stand-in for -Dstart.seconds (default 10) and prints each screen the game enters.
package com.sg.ixvotia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.sg.brironor.ScreenConfig;
import com.sg.ixvotia.host.ShadowAndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		long end = System.currentTimeMillis() + (long) (Double.parseDouble(System.getProperty("start.seconds", "10")) * 1000);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
		Object last = null;
		while (System.currentTimeMillis() < end) {
			Object screen = ScreenConfig.game == null ? null : ScreenConfig.game.getCurrent();
			if (screen != null && screen != last) System.out.println("screen: " + screen.getClass().getName());
			last = screen;
			shadowOf(Looper.getMainLooper()).idle(); // Android messages the game posted
			ShadowAndroidApplication.check();
			Thread.sleep(50);
		}
		activity.pause().stop().destroy();
		ShadowAndroidApplication.stop();
		ShadowAndroidApplication.check();
	}
}

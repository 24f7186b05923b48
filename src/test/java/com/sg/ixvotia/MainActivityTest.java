package com.sg.ixvotia;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.sg.a.b.d.rankup.LoadingScreen;
import com.sg.brironor.ScreenConfig;
import com.sg.ixvotia.host.ShadowAndroidApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@After
	public void stopGame() {
		ShadowAndroidApplication.stop();
	}

	@Test
	public void startsTheGameOnItsLoadingScreen() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, MainActivity.instance);
		// the first frame runs after ScreenConfig.create()
		Object screen = ShadowAndroidApplication.call(() -> ScreenConfig.game.getCurrent());
		assertTrue(String.valueOf(screen), screen instanceof LoadingScreen);
	}
}

// Host stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidApplication): Robolectric has no GL surface,
// so initialize() runs the game on libGDX's headless backend with a no-op GL, and the lifecycle calls only Activity's own.
package com.sg.ixvotia.host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = AndroidApplication.class, isInAndroidSdk = false)
public class ShadowAndroidApplication extends ShadowActivity {
	private static Host app;
	private static volatile Throwable failure;

	@Implementation
	public void initialize(ApplicationListener listener) {
		initialize(listener, new AndroidApplicationConfiguration());
	}

	@Implementation
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		stop(); // one game loop at a time
		failure = null;
		Gdx.gl = Gdx.gl20 = fakeGl();
		app = new Host(new Guard(listener), new HeadlessApplicationConfiguration());
	}

	@Implementation
	protected void onResume() {
		Shadow.directlyOn(realActivity, Activity.class, "onResume");
	}

	@Implementation
	protected void onPause() {
		Shadow.directlyOn(realActivity, Activity.class, "onPause");
	}

	@Implementation
	protected void onDestroy() {
		Shadow.directlyOn(realActivity, Activity.class, "onDestroy");
	}

	/** As on Android: the activity finishes on the main thread; the game loop ends. */
	@Implementation
	public void exit() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() { realActivity.finish(); }
		});
		if (app != null) app.exit();
	}

	/** Runs r on the game thread before the next frame (so after create()) and returns its result; rethrows a game failure. */
	public static <T> T call(final Callable<T> r) throws Exception {
		final Object[] out = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		if (app == null) throw new IllegalStateException("no game running");
		app.postRunnable(new Runnable() {
			public void run() {
				try { out[0] = r.call(); } catch (Throwable t) { out[1] = t; }
				done.countDown();
			}
		});
		while (!done.await(50, TimeUnit.MILLISECONDS)) {
			check();
			if (!app.running()) throw new IllegalStateException("game loop ended");
		}
		if (out[1] instanceof Exception) throw (Exception) out[1];
		if (out[1] != null) throw (Error) out[1];
		@SuppressWarnings("unchecked") T t = (T) out[0];
		return t;
	}

	/** Throws what the game loop died of, if it did. */
	public static void check() {
		if (failure != null) throw new AssertionError("game loop failed", failure);
	}

	/** Ends the game loop (pause and dispose run on its thread) and waits for it. */
	public static void stop() {
		Host h = app;
		app = null;
		if (h != null) h.end();
	}

	static final class Host extends HeadlessApplication {
		Host(ApplicationListener l, HeadlessApplicationConfiguration c) {
			super(l, c);
		}

		boolean running() {
			return mainLoopThread.isAlive();
		}

		void end() {
			exit();
			try { mainLoopThread.join(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
		}
	}

	/** Passes every call on and keeps what the game loop dies of. */
	static final class Guard implements ApplicationListener {
		final ApplicationListener l;

		Guard(ApplicationListener l) {
			this.l = l;
		}

		public void create() { try { l.create(); } catch (RuntimeException | Error e) { failure = e; throw e; } }
		public void render() { try { l.render(); } catch (RuntimeException | Error e) { failure = e; throw e; } }
		public void resize(int w, int h) { l.resize(w, h); }
		public void pause() { l.pause(); }
		public void resume() { l.resume(); }
		public void dispose() { l.dispose(); }
	}

	/** GL20 answering 0/false/"" (no errors), fresh names for glGen and glCreate, and "compiled"/"linked" for shaders. */
	static GL20 fakeGl() {
		final AtomicInteger names = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, m, args) -> {
			String n = m.getName();
			Class<?> t = m.getReturnType();
			if (m.getDeclaringClass() == Object.class)
				return n.equals("equals") ? proxy == args[0] : n.equals("hashCode") ? System.identityHashCode(proxy) : "FakeGL";
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
				&& (((Integer) args[1]) == GL20.GL_COMPILE_STATUS || ((Integer) args[1]) == GL20.GL_LINK_STATUS)) {
				IntBuffer b = (IntBuffer) args[2];
				b.put(b.position(), 1);
			} else if ((n.equals("glGenTextures") || n.equals("glGenBuffers") || n.equals("glGenFramebuffers") || n.equals("glGenRenderbuffers"))
				&& args.length == 2) {
				IntBuffer b = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++) b.put(b.position() + i, names.incrementAndGet());
			}
			if (t == int.class) {
				if (n.startsWith("glGen") || n.startsWith("glCreate")) return names.incrementAndGet();
				return n.equals("glCheckFramebufferStatus") ? GL20.GL_FRAMEBUFFER_COMPLETE : 0;
			}
			if (t == boolean.class) return false;
			if (t == float.class) return 0f;
			if (t == String.class) return "";
			return null;
		});
	}
}

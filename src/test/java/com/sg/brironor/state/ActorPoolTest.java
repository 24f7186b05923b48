/*
 * Checks ActorPool's bookkeeping. A request for a class already pooled returns the first pool,
 * half the capacity is made up front, and freeing an actor strips its actions and listeners.
 * freeAll returns every obtained object once, and the report gives each pool's lowest free count
 * over its capacity.
 */
package com.sg.brironor.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.talrolor.game.entity.common.PoolConfig;
import org.junit.Test;

public class ActorPoolTest {
	public static final class Shot extends Actor {
	}

	@Test
	public void onePoolPerClassHalfPrefilledFreeingClearsTheActor() {
		// Capacity 10 makes 5 at once; asking again for Shot with capacity 50 returns this same
		// pool.
		ActorPool pool = ActorPool.getPoolFor(new PoolConfig(Shot.class, 10));
		assertSame(pool, ActorPool.getPool(Shot.class, 50));
		assertEquals(5, pool.getFree());
		Actor shot = (Actor) pool.obtain();
		shot.addAction(Actions.fadeOut(1));
		shot.addListener(new ClickListener());
		pool.free(shot);
		assertEquals(0, shot.getActions().size);
		assertEquals(0, shot.getListeners().size);
	}

	@Test
	public void freeAllReturnsEveryObtainedActorAndTheReportGivesTheLowestFreeCount() {
		// With capacity 10 and 5 made up front, seven obtains use all five and make two more,
		// leaving 0 free. freeAll returns all seven, and a second freeAll adds none.
		ActorPool pool = ActorPool.getPool(Object.class, 10);
		// five prefilled, two made anew
		for (int i = 0; i < 7; i++) pool.obtain();
		assertEquals(0, pool.getFree());
		ActorPool.freeAll();
		assertEquals(7, pool.getFree());
		ActorPool.freeAll();
		assertEquals(7, pool.getFree());

		// writeReport writes through Gdx.files. Its line reads 0 / 10, the lowest free count seen
		// (0, after the seventh obtain) over the capacity, and ends in CRLF.
		Gdx.files = new HeadlessFiles();
		ActorPool.writeReport();
		assertTrue(Gdx.files.local("GPoolInfo.txt").readString().contains("java.lang.Object  ___  0 / 10\r\n"));
	}
}

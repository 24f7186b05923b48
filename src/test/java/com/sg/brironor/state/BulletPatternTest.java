/*
 * Checks BulletPattern's text format and its use. A file splits into sections that open with
 * [label] and close with '- end -', each holding key=value fields. A line without '=' fails with
 * an error naming its section. Loaded files are cached under their names, and a Spawner built from
 * a pattern fires groups of shots at a Target as time passes.
 */
package com.sg.brironor.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.sg.prinoro.Assets;
import com.sg.talrolor.core.base.shoot.Spawner;
import com.sg.talrolor.game.entity.bullet.BulletType;
import com.sg.talrolor.game.entity.common.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class BulletPatternTest {

	@BeforeClass
	public static void files() {
		// parseFile reads through Gdx.files, so a headless file system is set once for the whole
		// class.
		Gdx.files = new HeadlessFiles();
	}

	@Test
	public void parsesEachSectionOfAFile() {
		FileHandle file = Gdx.files.local("two.bp");
		// Two sections give two patterns in file order; the offX line before the first label adds
		// no pattern.
		file.writeString("offX=1\n[a]\nspeed=120\n- end -\n[b]\nnum=3\nbulletType=1\n- end -\n", false);
		BulletPattern[] patterns = BulletPattern.parseFile(file);
		assertEquals(2, patterns.length);
		assertEquals("a", patterns[0].label);
		assertEquals(120f, patterns[0].speed, 0f);
		assertEquals(3, patterns[1].num);
	}

	@Test
	public void aLineWithoutEqualsFailsWithTheSectionLabel() {
		FileHandle file = Gdx.files.local("bad.bp");
		// 'speed 2' has no '=', so parsing throws a RuntimeException whose message ends with the
		// section label, wave.
		file.writeString("[wave]\nspeed=1\nspeed 2\n- end -\n", false);
		try {
			BulletPattern.parseFile(file);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Error parsing data: wave", e.getMessage());
		}
	}

	@Test
	public void cachesUserAndLevelFilesUnderTheirNameLessThreeCharacters() {
		// The preload calls only queue the files with Assets, so finishLoading has to run before
		// the cache calls. These key each pattern by its file name less the three-character '.bp':
		// data/user/player.bp under player and data/enemy1.bp under enemy1.
		BulletPattern.preloadUserFiles();
		BulletPattern.preloadLevelFiles();
		Assets.finishLoading();
		BulletPattern.cacheUserPatterns();
		BulletPattern.cacheLevelPatterns();
		assertSame(Assets.get("data/user/player.bp", BulletPattern.loader), BulletPattern.getPatterns("player"));
		assertSame(Assets.get("data/enemy1.bp", BulletPattern.loader), BulletPattern.getPatterns("enemy1"));
	}

	@Test
	public void spawnerFiresGroupsAtTheTargetAsItsFieldsSay() {
		FileHandle file = Gdx.files.local("spawn.bp");
		// Two groups of three shots. The first shot comes after delay 1 s, with 0.5 s between
		// shots and 2 s between groups. Each shot turns 10 degrees and is 5 faster than the one
		// before, and the second group starts 90 degrees on.
		file.writeString("[s]\nbulletType=2\ngroup=2\nnum=3\ndelay=1\nwaitTime=0.5\ngroupWaitTime=2\n"
				+ "degreeDelta=10\ngroupDegreeDelta=90\nspeedDelta=5\n- end -\n", false);
		BulletPattern pattern = BulletPattern.parseFile(file)[0];
		// bulletType=2 maps to BulletType.homing.
		assertSame(BulletType.homing, pattern.getBulletType());
		final List<String> shots = new ArrayList<String>();
		final float[] time = new float[1];
		Spawner spawner = pattern.createSpawner(new Target() {
			public void shoot(float degreeOffset, float speedOffset) {
				shots.add(time[0] + ":" + degreeOffset + "/" + speedOffset);
			}
		});
		boolean done = false;
		// Steps of 0.25 s, at most 40 of them (10 s); act returns true once the pattern has fired
		// its last group.
		for (int step = 0; step < 40 && !done; step++) {
			time[0] += 0.25f;
			done = spawner.act(0.25f);
		}
		assertTrue(done);
		// Trace: the first group fires at 1.0, 1.5 and 2.0 s with offsets 0, 10 and 20 degrees and
		// 0, 5 and 10 speed. Adding groupWaitTime 2 to the last shot at 2.0 puts the second group
		// at 4.0, where the angle starts again from 90 and the speed from 0.
		assertEquals(Arrays.asList("1.0:0.0/0.0", "1.5:10.0/5.0", "2.0:20.0/10.0",
				"4.0:90.0/0.0", "4.5:100.0/5.0", "5.0:110.0/10.0"), shots);
	}
}

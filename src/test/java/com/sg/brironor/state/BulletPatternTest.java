package com.sg.brironor.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.sg.prinoro.Assets;
import org.junit.BeforeClass;
import org.junit.Test;

public class BulletPatternTest {

	@BeforeClass
	public static void files() {
		Gdx.files = new HeadlessFiles();
	}

	@Test
	public void parsesEachSectionOfAFile() {
		FileHandle file = Gdx.files.local("two.bp");
		file.writeString("offX=1\n[a]\nspeed=120\n- end -\n[b]\nnum=3\nbulletType=1\n- end -\n", false);
		BulletPattern[] patterns = BulletPattern.parseFile(file);
		assertEquals(2, patterns.length);
		assertEquals("a", patterns[0].label);
		assertEquals(120f, patterns[0].speed, 0f);
		assertEquals(3, patterns[1].num);
	}

	@Test
	public void cachesLevelFilesUnderTheirNameLessThreeCharacters() {
		BulletPattern.preloadLevelFiles();
		Assets.finishLoading();
		BulletPattern.cacheLevelPatterns();
		assertSame(Assets.get("data/enemy1.bp", BulletPattern.loader), BulletPattern.getPatterns("enemy1"));
	}
}

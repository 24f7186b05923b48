/*
 * Loads zx.fnt from the class path and asserts that each non-whitespace character of each GameText
 * value has a glyph; a failure names the character, its code point and the GameText entry.
 */
package com.sg.brironor.state;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import java.io.File;
import java.net.URL;
import org.junit.Test;

/** The font the boot loads (zx.fnt) has a glyph for every character of the game's texts. */
public class FontGlyphTest {

	@Test
	public void everyGameTextCharacterHasAGlyph() throws Exception {
		URL url = FontGlyphTest.class.getResource("/zx.fnt");
		assertNotNull("zx.fnt not on the class path", url);
		BitmapFontData data = new BitmapFontData(new FileHandle(new File(url.toURI())), false);
		int checked = 0;
		for (GameText text : GameText.values()) {
			String s = text.getText();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				// Whitespace is not checked for a glyph.
				if (Character.isWhitespace(c)) continue;
				assertNotNull("no glyph for '" + c + "' (U+" + Integer.toHexString(c) + ") in GameText." + text.name(),
						data.getGlyph(c));
				checked++;
			}
		}
		// More than 1000 checked characters shows that the loop ran over real texts rather than
		// passing on empty ones.
		assertTrue(checked > 1000);
	}
}

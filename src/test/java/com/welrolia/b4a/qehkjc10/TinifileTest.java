/*
 * Checks tinifile's parsing and saving on a real file. open writes the given text to t.ini in the
 * app's files dir and loads it into a new tinifile, and file reads back what _save wrote. Section
 * and key names match in any case and are saved in upper case.
 */
package com.welrolia.b4a.qehkjc10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;

/** The ini file rules that the screens' hand-overs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TinifileTest extends AppRun {
	private tinifile open(String text) throws Exception {
		Files.write(new File(app.getFilesDir(), "t.ini").toPath(), text.getBytes(StandardCharsets.UTF_8));
		tinifile t = new tinifile();
		t._initialize(new BA(app, null, null, "", ""), app.getFilesDir().toString(), "t.ini");
		return t;
	}

	@Test
	public void loadKeepsOnlyWellFormedLines() throws Exception {
		// Blank values count as missing, and values are trimmed and split at the first '='. The
		// broken headers "[]" and "[two" start no section, so n=3.7 stays in section one and reads
		// as 3.
		tinifile t = open("[one]\na=1\nb=\n  url=a=b  \n[]\n[two\nn=3.7\n[Two]\nx=1\n");
		assertEquals("1", t._getstring("ONE", "A", "none"));
		assertEquals("none", t._getstring("one", "b", "none"));
		assertEquals("a=b", t._getstring("one", "url", "none"));
		assertEquals(3, t._getint("one", "n", 0));
		assertTrue(t._getboolean("two", "x", false));
		assertFalse(t._getboolean("two", "missing", false));
	}

	@Test
	public void putRejectsLineBreaksAndSaveWritesEachSection() throws Exception {
		tinifile t = open("");
		// _putstring refuses a value that contains a line break.
		assertFalse(t._putstring("web", "K", "a\nb"));
		assertTrue(t._putstring("web", "K", "v"));
		assertTrue(t._putint("web", "N", 5));
		t._save();
		assertEquals("[WEB]\nK=v\nN=5\n", file("t.ini"));
		assertEquals("v", open(file("t.ini"))._getstring("web", "k", "none"));
	}

	@Test
	public void putIntoALoadedSectionKeepsItsOtherKeys() throws Exception {
		tinifile t = open("[WEB]\nA=1\nK=old\n");
		t._putstring("web", "k", "new");
		assertEquals("new", t._getstring("web", "K", "none"));
		t._save();
		tinifile back = open(file("t.ini"));
		assertEquals("1", back._getstring("web", "a", "none"));
		assertEquals("new", back._getstring("web", "k", "none"));
	}
}

/*
 * Runs one launched Helal for every test in the class and walks the main menu to open texts.
 * Arabic texts open on ShAr through d_font, Farsi translations on ShFa through n_font, and daily
 * texts on showroozane with their sound. Each loaded text's END is compared with the size of the
 * resource it came from. Every test starts at menu item 1 and must return there through
 * backToMenu, because JUnit does not fix the order the tests run in.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReadersTest {

	static Helal h;
	static mainMenu m;

	@BeforeClass
	public static void start() {
		h = HelalRun.start("memory");
		m = h.menu;
	}

	/** Moves the main menu's selection from item 1 to item n (two columns, rows scroll). */
	static void openMenuItem(int n) {
		// RIGHT adds one to the selection, so n - 1 presses from item 1 reach item n.
		for (int i = 1; i < n; i++)
			HelalRun.keys(HelalRun.RIGHT);
		assertEquals(n, m.selectedItem);
		HelalRun.keys(HelalRun.SELECT);
	}

	/**
	 * Soft-left presses back out of nested screens until the menu shows. LEFT then steps back one
	 * item at a time and stops at 1, so eight presses cover all eight items.
	 */
	static void backToMenu() {
		while (HelalRun.current() != m)
			HelalRun.keys(HelalRun.LEFT_SOFT);
		for (int i = 0; i < 8 && m.selectedItem > 1; i++)
			HelalRun.keys(HelalRun.LEFT);
		assertEquals(1, m.selectedItem);
	}

	/**
	 * The resource's size is taken to be what available() reports on a freshly opened stream.
	 */
	static int length(String resource) throws Exception {
		return ReadersTest.class.getResourceAsStream(resource).available();
	}

	@Test
	public void arabicTextsOpenFromTheMenuAndTheListsAndScroll() throws Exception {
		openMenuItem(2);
		HelalRun.shown(m.ShAr);
		// D_Font's END equals the resource's full length, and its lineIndex starts at 1. N_Font
		// starts at 0.
		assertEquals(length("/3/2"), h.d_font.END);
		assertEquals(1, h.d_font.lineIndex);
		// The test calls hideNotify directly to check that the title survives it.
		m.ShAr.hideNotify();
		assertNotNull(m.ShAr.title);
		HelalRun.keys(HelalRun.DOWN, HelalRun.DOWN);
		assertEquals(3, h.d_font.lineIndex);
		HelalRun.keys(HelalRun.UP);
		assertEquals(2, h.d_font.lineIndex);
		HelalRun.keys(HelalRun.LEFT_SOFT);
		HelalRun.shown(m);
		// Three RIGHT presses from item 2 reach item 5, which opens /3/1 on the same ShAr screen.
		HelalRun.keys(HelalRun.RIGHT, HelalRun.RIGHT, HelalRun.RIGHT, HelalRun.SELECT);
		assertEquals(5, m.selectedItem);
		HelalRun.shown(m.ShAr);
		assertEquals(length("/3/1"), h.d_font.END);
		backToMenu();

		openMenuItem(3);
		HelalRun.shown(m.fditem);
		// In this list, two DOWN presses select the third entry, which is file "3" in dir "1".
		// Menu item 4 below lists dir "2" in the same way.
		HelalRun.keys(HelalRun.DOWN, HelalRun.DOWN, HelalRun.SELECT);
		HelalRun.shown(m.ShAr);
		assertEquals("1", m.ShAr.dir);
		assertEquals("3", m.ShAr.FileName);
		assertEquals(length("/1/3"), h.d_font.END);
		assertNotNull(m.ShAr.title);
		HelalRun.keys(HelalRun.LEFT_SOFT);
		HelalRun.shown(m.fditem);
		backToMenu();

		openMenuItem(4);
		HelalRun.shown(m.fditem);
		HelalRun.keys(HelalRun.DOWN, HelalRun.DOWN, HelalRun.DOWN, HelalRun.DOWN, HelalRun.SELECT);
		HelalRun.shown(m.ShAr);
		assertEquals("2", m.ShAr.dir);
		assertEquals("5", m.ShAr.FileName);
		assertEquals(length("/2/5"), h.d_font.END);
		assertNotNull(m.ShAr.title);
		backToMenu();
	}

	@Test
	public void farsiTranslationsOpenFromTheMenuAndFromTheArabicText() throws Exception {
		openMenuItem(7);
		HelalRun.shown(m.ShFa);
		// N_Font's END is one less than the resource length, unlike D_Font's.
		assertEquals(length("/3/4") - 1, h.n_font.END);
		backToMenu();
		openMenuItem(8);
		HelalRun.shown(m.ShFa);
		assertEquals(length("/3/3") - 1, h.n_font.END);
		HelalRun.keys(HelalRun.DOWN);
		assertEquals(1, h.n_font.lineIndex);
		HelalRun.keys(HelalRun.RIGHT);
		// RIGHT pages down by pageLinesNO lines, so 1 becomes 1 + pageLinesNO. Then UP gives
		// pageLinesNO and LEFT pages back to 0.
		assertEquals(1 + h.n_font.pageLinesNO, h.n_font.lineIndex);
		HelalRun.keys(HelalRun.UP, HelalRun.LEFT);
		assertEquals(0, h.n_font.lineIndex);
		backToMenu();

		openMenuItem(4);
		HelalRun.shown(m.fditem);
		HelalRun.keys(HelalRun.DOWN, HelalRun.SELECT);
		HelalRun.shown(m.ShAr);
		HelalRun.keys(HelalRun.SELECT);
		HelalRun.shown(m.ShFa);
		// SELECT on an Arabic text opens its translation, named by adding "_1" to the file name.
		// LEFT_SOFT returns to the Arabic text with /2/2 loaded again.
		assertEquals("2_1", m.ShFa.FileName);
		assertEquals(length("/2/2_1") - 1, h.n_font.END);
		HelalRun.keys(HelalRun.LEFT_SOFT);
		HelalRun.shown(m.ShAr);
		assertEquals(length("/2/2"), h.d_font.END);
		backToMenu();
	}

	/** Opens the dua list's day entry and types the given digits. */
	static void typeDay(int... digits) {
		openMenuItem(3);
		HelalRun.shown(m.fditem);
		HelalRun.keys(HelalRun.SELECT);
		assertTrue(m.fditem.num_f);
		HelalRun.keys(digits);
	}

	@Test
	public void dailyTextOpensWithItsSoundWhichPlaysToItsEnd() throws Exception {
		// Opening a daily text creates its player at once. SELECT sets playsw, which the test
		// waits to see cleared when the sound runs to its end. Two more SELECT presses turn it on
		// and off again. Leaving the screen sets the player back to null.
		typeDay('1', '5', HelalRun.SELECT);
		HelalRun.shown(m.showroozane);
		assertEquals("15", m.showroozane.FileName);
		assertEquals(length("/Roozaneh/15"), h.d_font.END);
		Player p = m.play.player;
		assertNotNull(p);
		HelalRun.keys(HelalRun.SELECT);
		assertTrue(m.showroozane.playsw);
		HelalRun.waitFor(() -> !m.showroozane.playsw);
		HelalRun.keys(HelalRun.SELECT, HelalRun.SELECT);
		assertFalse(m.showroozane.playsw);
		HelalRun.keys(HelalRun.LEFT_SOFT);
		HelalRun.shown(m.fditem);
		assertNull(m.play.player);
		backToMenu();
	}

	@Test
	public void dayEntryRefusesEmptyAndOverThirtyAndIgnoresALeadingZero() {
		// SELECT with nothing typed stays on the list.
		typeDay(HelalRun.SELECT);
		assertSame(m.fditem, HelalRun.current());
		// The leading '0' and the 'a' are dropped, and only two digits are kept, so '7' is lost.
		// The 31 that remains is refused because it is over 30.
		HelalRun.keys('0', 'a', '3', '1', '7', HelalRun.SELECT);
		assertEquals("31", m.fditem.m);
		assertSame(m.fditem, HelalRun.current());
		// Each press of key code -8 removes one of the two digits, after which 30 is accepted.
		HelalRun.keys(-8, -8, '3', '0', HelalRun.SELECT);
		HelalRun.shown(m.showroozane);
		assertEquals("30", m.showroozane.FileName);
		backToMenu();
	}

	@Test
	public void scrollingStopsAtTheFirstAndLastLines() {
		openMenuItem(2);
		HelalRun.shown(m.ShAr);
		D_Font d = h.d_font;
		// UP on the first line leaves D_Font at 1. Enough DOWN presses stop at lineNum -
		// pageLinesNO + 1, for example 13 when lineNum is 20 and pageLinesNO is 8.
		HelalRun.keys(HelalRun.UP);
		assertEquals(1, d.lineIndex);
		for (int i = 0; i < d.lineNum; i++)
			HelalRun.keys(HelalRun.DOWN);
		assertTrue(d.lastPage_flag);
		assertEquals(d.lineNum - d.pageLinesNO + 1, d.lineIndex);
		backToMenu();

		openMenuItem(7);
		HelalRun.shown(m.ShFa);
		N_Font n = h.n_font;
		HelalRun.keys(HelalRun.LEFT, HelalRun.UP);
		assertEquals(0, n.lineIndex);
		for (int i = 0; i < n.lineNum; i++)
			HelalRun.keys(HelalRun.RIGHT);
		// N_Font counts from 0, so it stops one lower, at lineNum - pageLinesNO, and DOWN on that
		// page does not move it.
		assertEquals(n.lineNum - n.pageLinesNO, n.lineIndex);
		assertTrue(n.lastPage_flag);
		HelalRun.keys(HelalRun.DOWN);
		assertEquals(n.lineNum - n.pageLinesNO, n.lineIndex);
		backToMenu();
	}
}

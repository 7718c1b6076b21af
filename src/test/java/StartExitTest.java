/*
 * Covers two things, starting and exiting. On start it checks that the splash gives way to an
 * eight-item main menu and that arrow keys move the selection within its bounds. On exit it checks
 * that settings are written to a file-backed record store and that the next start loads them
 * again.
 */
import static org.junit.Assert.*;

import java.io.File;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartExitTest {

	@Test
	public void startShowsMenuAndArrowsMoveTheCounter() {
		Helal h = HelalRun.launch("memory");
		// launch returns before the splash ends, so the splash is still the current screen.
		assertSame(h.splash, HelalRun.current());
		HelalRun.waitFor(() -> HelalRun.current() == h.menu && !h.menu.intro);
		mainMenu m = h.menu;
		assertEquals(8, m.numImage);
		assertEquals(1, m.selectedItem);
		assertNotNull(m.title);
		assertNotNull(m.Icons[0]);
		HelalRun.keys(HelalRun.RIGHT);
		assertEquals(2, m.selectedItem);
		// The items sit in two columns: DOWN adds two and RIGHT adds one. At item 8, both DOWN and
		// RIGHT leave the selection unchanged.
		HelalRun.keys(HelalRun.DOWN);
		assertEquals(4, m.selectedItem);
		HelalRun.keys(HelalRun.DOWN);
		assertEquals(6, m.selectedItem);
		HelalRun.keys(HelalRun.DOWN, HelalRun.DOWN);
		assertEquals(8, m.selectedItem);
		HelalRun.keys(HelalRun.DOWN, HelalRun.RIGHT);
		assertEquals(8, m.selectedItem);
		// From 8, LEFT gives 7, and the UP presses give 5, 3, 1 and then 1 again, so the selection
		// stays at 1.
		HelalRun.keys(HelalRun.LEFT, HelalRun.UP, HelalRun.UP, HelalRun.UP, HelalRun.UP);
		assertEquals(1, m.selectedItem);
		HelalRun.keys(HelalRun.LEFT, HelalRun.UP);
		assertEquals(1, m.selectedItem);
	}

	@Test
	public void exitSavesSettingsThatTheNextStartReadsBack() throws Exception {
		// Deleting the store's file makes the first start use its defaults: the second toggle on
		// and city 12.
		new File(System.getProperty("user.home"), ".microemulator/suite-null/Setting.rs").delete();
		Helal h = HelalRun.start("file");
		assertTrue(h.OghatNamaz[1]);
		assertEquals(12, h.shahr);
		h.OghatNamaz[1] = false;
		h.shahr = 7;
		HelalRun.keys(HelalRun.LEFT_SOFT);
		HelalRun.waitFor(() -> HelalRun.helal() != h);
		RecordStore s = RecordStore.openRecordStore("Setting", false);
		assertEquals("0", new String(s.getRecord(2)));
		assertEquals("7", new String(s.getRecord(4)));
		s.closeRecordStore();

		// The second start reads the same file store, so it loads the values saved by the first
		// run.
		Helal again = HelalRun.start("file");
		assertNotSame(h, again);
		assertTrue(again.OghatNamaz[0]);
		assertFalse(again.OghatNamaz[1]);
		assertEquals(7, again.shahr);
	}
}

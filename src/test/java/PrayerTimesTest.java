/*
 * Checks three things in the running app: the prayer toggles, today's Jalali date and prayer
 * times, and the chosen city, all driven through key presses. It then checks that exiting writes
 * these settings to the "Setting" record store. Two further tests exercise gToj's
 * Gregorian-to-Jalali conversion directly. They also call Tanzimat's private reader by reflection
 * to show which entry of a city file it picks. Expected times always come from the same /oghat
 * resources the app reads, so the tests follow any change to those files.
 */
import static org.junit.Assert.*;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Scanner;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class PrayerTimesTest {

	/**
	 * Scanner with the \A delimiter returns the whole stream as one token. Records are split on
	 * "@" and fields on "*". The day is 1-based, so day 1 is record 0, and a day past the record
	 * count throws ArrayIndexOutOfBoundsException.
	 */
	static String[] entry(int city, int day) {
		InputStream in = PrayerTimesTest.class.getResourceAsStream("/oghat/" + city + ".txt");
		String all = new Scanner(in).useDelimiter("\\A").next();
		return all.split("@")[day - 1].split("\\*");
	}

	/**
	 * The fields in each record appear in this order, so the array compares them position by
	 * position.
	 */
	static void assertTimes(Tanzimat t, String[] e) {
		assertArrayEquals(e, new String[] { t.GMaghreb, t.Maghreb, t.GZohr, t.Zohr, t.Tsobh, t.Sobh });
	}

	/** Jobs 2, 3 and 4 in one run: toggles, today's times, a city, and the save on exit. */
	@Test
	public void togglesTodaysTimesAndCityAreShownAndSaved() throws Exception {
		Helal h = HelalRun.start("memory");
		mainMenu m = h.menu;

		HelalRun.keys(HelalRun.SELECT);
		HelalRun.shown(m.playazan);
		HelalRun.keys(HelalRun.SELECT, HelalRun.DOWN, HelalRun.DOWN, HelalRun.SELECT, HelalRun.DOWN, HelalRun.SELECT,
				HelalRun.SELECT);
		assertFalse(h.OghatNamaz[0]);
		assertTrue(h.OghatNamaz[1]);
		assertFalse(h.OghatNamaz[2]);
		HelalRun.keys(HelalRun.LEFT_SOFT);
		HelalRun.shown(m);

		// From item 1, RIGHT adds one and each DOWN adds two, giving 1 → 2 → 4 → 6.
		HelalRun.keys(HelalRun.RIGHT, HelalRun.DOWN, HelalRun.DOWN);
		assertEquals(6, m.selectedItem);
		HelalRun.keys(HelalRun.SELECT);
		HelalRun.shown(m.tanzimat);
		Tanzimat t = m.tanzimat;
		// The expected date is worked out the same way the app does it, and Jday picks the 1-based
		// record within city 12's file.
		LocalDate today = LocalDate.now(ZoneOffset.UTC);
		gToj g = new gToj();
		g.year = today.getYear();
		g.month = today.getMonthValue();
		g.day = today.getDayOfMonth();
		g.gregorian_to_jalali();
		assertEquals(g.JalaliDate(), t.tarikh);
		// A fresh memory store starts on city 12.
		assertEquals(12, h.shahr);
		assertTimes(t, entry(12, (int) g.Jday));
		assertTrue(h.n_font.lineNum >= 8);

		HelalRun.keys(-7);
		HelalRun.shown(m.menucity);
		// The list's fifth position selects city 5. The times screen then comes back with that
		// city's entry re-read for the same day.
		HelalRun.keys(HelalRun.DOWN, HelalRun.DOWN, HelalRun.DOWN, HelalRun.DOWN, HelalRun.SELECT);
		assertEquals(5, h.shahr);
		HelalRun.shown(t);
		assertTimes(t, entry(5, (int) g.Jday));

		HelalRun.keys(HelalRun.LEFT_SOFT);
		HelalRun.shown(m);
		// From item 6, LEFT gives 5, then UP gives 3 and 1, and LEFT_SOFT on the main menu exits
		// the MIDlet, which saves the settings.
		HelalRun.keys(HelalRun.LEFT, HelalRun.UP, HelalRun.UP, HelalRun.LEFT_SOFT);
		HelalRun.waitFor(() -> HelalRun.helal() != h);
		// Records 1 to 3 hold the three toggles as "0" or "1", and record 4 holds the city number
		// as a decimal string.
		RecordStore s = RecordStore.openRecordStore("Setting", false);
		assertEquals("0", new String(s.getRecord(1)));
		assertEquals("1", new String(s.getRecord(2)));
		assertEquals("0", new String(s.getRecord(3)));
		assertEquals("5", new String(s.getRecord(4)));
		s.closeRecordStore();
	}

	/**
	 * Turns a Gregorian date at noon UTC into epoch milliseconds for gToj.update. The result is
	 * formatted without zero padding, as in "1404/1/1".
	 */
	static String jalali(int y, int m, int d) {
		gToj g = new gToj();
		g.update(LocalDate.of(y, m, d).atTime(12, 0).toEpochSecond(ZoneOffset.UTC) * 1000);
		return g.JalaliDate();
	}

	@Test
	public void gregorianToJalaliAcrossYearEndsAndLeapYears() {
		// These cases cover Jalali 1403 and 1399, which end on 12/30, and 1404, which ends on
		// 12/29. They also cover the Gregorian leap day 2024-02-29 and the change from 31-day
		// month 6 to month 7.
		assertEquals("1403/10/11", jalali(2024, 12, 31));
		assertEquals("1403/10/12", jalali(2025, 1, 1));
		assertEquals("1403/12/30", jalali(2025, 3, 20));
		assertEquals("1404/1/1", jalali(2025, 3, 21));
		assertEquals("1404/12/29", jalali(2026, 3, 20));
		assertEquals("1405/1/1", jalali(2026, 3, 21));
		assertEquals("1402/12/10", jalali(2024, 2, 29));
		assertEquals("1402/12/11", jalali(2024, 3, 1));
		assertEquals("1399/12/30", jalali(2021, 3, 20));
		assertEquals("1405/6/31", jalali(2026, 9, 22));
		assertEquals("1405/7/1", jalali(2026, 9, 23));
		gToj g = new gToj();
		g.update(LocalDate.of(2024, 12, 20).atTime(12, 0).toEpochSecond(ZoneOffset.UTC) * 1000);
		// update also fills the Gregorian fields, and TimeStr does not pad either. JDayOfYear for
		// 1403/9/30 is six 31-day months plus two 30-day months plus 30, so 186 + 60 + 30 = 276.
		assertEquals("2024/12/20 12:0:0", g.year + "/" + g.month + "/" + g.day + " " + g.TimeStr());
		assertEquals(276, g.JDayOfYear);
	}

	@Test
	public void dayEntryIsReadByDayWhateverTheMonth() throws Exception {
		Helal h = HelalRun.start("memory");
		Tanzimat t = h.menu.tanzimat;
		// getDeclaredMethod finds the non-public method, and setAccessible is needed before invoke
		// can call it.
		Method read = Tanzimat.class.getDeclaredMethod("getTimeOghat");
		read.setAccessible(true);
		h.shahr = 3;
		t.month = 1;
		t.day = 1;
		read.invoke(t);
		assertTimes(t, entry(3, 1));
		// Month 9 with day 31 still reads record 31, so the record depends only on day and the
		// file must hold at least 31 records.
		t.month = 9;
		t.day = 31;
		read.invoke(t);
		assertTimes(t, entry(3, 31));
		t.day = 17;
		read.invoke(t);
		assertTimes(t, entry(3, 17));
	}
}

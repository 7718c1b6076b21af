import static org.junit.Assert.*;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.junit.Test;

public class AzanAlarmTest {

	/** The clock as ThreadSound reads it: GMT+3:30. */
	static String inMinutes(int ahead) {
		OffsetDateTime t = OffsetDateTime.now(ZoneOffset.ofHoursMinutes(3, 30)).plusMinutes(ahead);
		return t.getHour() + ":" + t.getMinute();
	}

	/** Sets the times before the menu's first paint starts ThreadSound; a pass lands in one of two minutes. */
	static Helal launchWithTimesNow(boolean enabled) {
		Helal h = HelalRun.launch("memory");
		h.OghatNamaz[0] = h.OghatNamaz[1] = enabled;
		h.OghatNamaz[2] = false;
		h.menu.tanzimat.Sobh = inMinutes(0);
		h.menu.tanzimat.Zohr = inMinutes(1);
		return h;
	}

	@Test
	public void enabledTimeNowPlaysTheAzanAndShowsTheTimes() {
		Helal h = launchWithTimesNow(true);
		HelalRun.waitFor(() -> HelalRun.current() == h.menu.tanzimat);
		assertNotNull(h.menu.play.player);
	}

	@Test
	public void disabledTimeNowStaysSilent() {
		Helal h = launchWithTimesNow(false);
		HelalRun.waitFor(() -> HelalRun.current() == h.menu && !h.menu.intro);
		HelalRun.pause(2000);
		assertSame(h.menu, HelalRun.current());
		assertNull(h.menu.play.player);
	}
}

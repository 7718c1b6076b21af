/*
 * Converts epoch milliseconds into UTC Gregorian fields and then into Jalali year, month and day,
 * all kept in public fields. getTodaydate runs gj on the current time and formats Jyear, Jmonth
 * and Jday as "y/m/d". update runs gj for a given time, and callers read the Jalali fields
 * after either call.
 */
import java.util.Date;

public class gToj {
	public long year, month, day, hour, minute, second, DayOfYear, JDayOfYear,
			Jyear, Jmonth, Jday;

	String getTodaydate() {
		gj(new Date().getTime());
		return JalaliDate();
	}

	/**
	 * Counts whole 365-day years since 1970, lowers DayOfYear by (year - 2) / 4 leap days, steps
	 * back one year when that count overshoots, and
	 * takes the remainder as the UTC hour, minute and second. The month loop subtracts month
	 * lengths while d exceeds them. For example, 86 400 000 ms gives year 1970, DayOfYear 1, month
	 * 1, day 1 and 00:00:00.
	 */
	void gj(long v) {
		int[] m = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int[] jm = { 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29 };
		int Kabise = 0;
		int i = 0;
		long d = 0;

		v /= 1000;
		year = v / 31536000;
		v %= 31536000;
		DayOfYear = v / 86400;
		DayOfYear -= (year - 2) / 4;
		if ((year - 2) % 4 == 0) {
			DayOfYear++;
			Kabise = 1;
		}
		if (DayOfYear < 1) {
			year--;
			Kabise = (year - 2) % 4 == 0 ? 1 : 0;
			DayOfYear += 365 + Kabise;
		}
		v %= 86400;
		hour = v / 3600;
		v %= 3600;
		minute = v / 60;
		v %= 60;
		second = v;
		year += 1970;
		d = DayOfYear;
		m[1] += Kabise;
		for (i = 0; d > m[i]; i++) {
			d -= m[i];
		}
		day = d;
		month = i + 1;
		gregorian_to_jalali();
		JDayOfYear = 0;
		for (i = 1; i < Jmonth; i++)
			JDayOfYear += jm[i - 1];
		JDayOfYear += Jday;
	}

	public void update(long v) {
		gj(v);
	}

	public String ToString() {
		return (String.valueOf(year) + "/" + String.valueOf(month)) + "/"
				+ String.valueOf(day) + " " + String.valueOf(hour) + ":"
				+ String.valueOf(minute) + ":" + String.valueOf(second) + "  "
				+ "dd= " + String.valueOf(DayOfYear);
	}

	public static String TimeStr(long v) {
		long hour, minute, second;

		v /= 1000;
		v %= 86400;
		hour = v / 3600;
		v %= 3600;
		minute = v / 60;
		v %= 60;
		second = v;

		return String.valueOf(hour) + ":" + String.valueOf(minute) + ":"
				+ String.valueOf(second);
	}

	public String TimeStr() {
		return String.valueOf(hour) + ":" + String.valueOf(minute) + ":"
				+ String.valueOf(second);
	}

	/**
	 * Counts the days from 1600 to the Gregorian date, shifts them by 79 days, then splits them
	 * into 33-year cycles of 12053 days and 4-year blocks of 1461 days from Jalali year 979. The
	 * first year of a block has 366 days. The Jalali month lengths are six of 31, five of 30 and a
	 * last month of 29.
	 */
	public void gregorian_to_jalali() {
		int[] g_days_in_month = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30,
				31 };
		int[] j_days_in_month = { 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30,
				29 };

		int i = 0;
		long j_day_no = 0;
		long jm = 0;
		long jd = 0;

		long gy = year - 1600;
		long gm = month - 1;
		long gd = day - 1;

		long g_day_no = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399)
				/ 400;

		for (i = 0; i < gm; ++i)
			g_day_no += g_days_in_month[i];
		if (gm > 1 && ((gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0)))
			++g_day_no;
		g_day_no += gd;

		j_day_no = g_day_no - 79;

		long j_np = j_day_no / 12053;
		j_day_no %= 12053;

		long jy = 979 + 33 * j_np + 4 * (j_day_no / 1461);

		j_day_no %= 1461;

		if (j_day_no >= 366) {
			jy += (j_day_no - 1) / 365;
			j_day_no = (j_day_no - 1) % 365;
		}

		for (i = 0; i < 11 && j_day_no >= j_days_in_month[i]; ++i)
			j_day_no -= j_days_in_month[i];
		jm = i + 1;
		jd = j_day_no + 1;
		Jyear = jy;
		Jmonth = jm;
		Jday = jd;
	}

	public String JalaliDate() {
		return String.valueOf(Jyear) + "/" + String.valueOf(Jmonth) + "/"
				+ String.valueOf(Jday);
	}

}

/*
 * Formats and compares Unix timestamps given in seconds, using the device's default time zone and
 * the local Calendar. The two convertTime overloads round-trip a timestamp to a year and
 * zero-based month and back.
 */
package cn.com.jalmevan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

	public static final int SECONDS_IN_DAY = 60 * 60 * 24;
	public static final long MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY;
	private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy.MM.dd");

	public static String getTimeStr(int time) {
		// The (long) cast makes the multiplication 64-bit, so 1,500,000,000 seconds becomes
		// 1,500,000,000,000 ms instead of overflowing int.
		return simpleDateFormat.format(new Date((long) 1000 * time));
	}

	public static String getTimeMinuteStr(int time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date((long) 1000 * time));
	}

	public static int[] convertTime(int time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis((long) time * 1000);
		// Calendar.MONTH is zero-based, so a January timestamp yields month 0.
		return new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH) };
	}

	public static int convertTime(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		// Day 28 exists in every month, so the date stays in the requested month. The hour, minute
		// and second keep the current time of day from getInstance.
		c.set(Calendar.DAY_OF_MONTH, 28);
		return (int) (c.getTimeInMillis() / 1000);
	}

	public static String getLeftTime(int extra_postage) {
		// The value is in seconds and v truncates to whole hours. For example, 90,000 gives 25 h,
		// which returns "1day"; 7,200 returns "2h"; 3,599 or any negative value takes the
		// under-one-hour branch.
		int v = extra_postage / (60 * 60);
		if (v >= 24) {
			return v / 24 + "day";
		} else if (v < 1) {
			return "不足1h";
		} else {
			return v + "h";
		}
	}

	// 判断是否同一天
	public static boolean isSameDayByUnixTime(long s1, long s2) {
		// 参数是以秒为单位的时间戳，而非毫秒
		long interval = (s1 - s2) * 1000;
		// The ±1 day window rejects timestamps far apart before the local day numbers are
		// compared. For example, s1 = s2 + 3,600 gives 3,600,000 ms, which passes the window, so
		// only toDay decides.
		return interval < MILLIS_IN_DAY && interval > -1L * MILLIS_IN_DAY
				&& toDay(s1 * 1000L) == toDay(s2 * 1000L);
	}

	private static long toDay(long millis) {
		// 加上本地时区偏移后按天取整
		return (millis + TimeZone.getDefault().getOffset(millis))
				/ MILLIS_IN_DAY;
	}

	/**
	 * 获取时分
	 *
	 * @param unixTime
	 *            时间戳单位秒
	 * @return
	 */
	public static String getHourMin(long unixTime) {
		return sdf.format(new Date(1000 * unixTime));
	}

}

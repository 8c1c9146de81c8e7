package cn.com.jalmevan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison. Times are milliseconds unless a method says otherwise; a
 * numeric string of up to ten digits is read as seconds, the server's PHP form.
 */
public class TimeUtils {

    public static final String YEAR_FORMAT = "yyyy-MM-dd";
    /**
     * Same pattern as YEAR_FORMAT.
     */
    public static final String YEAR_MONTH_FORMAT_TYPE1 = "yyyy-MM-dd";
    /**
     * Parses "2020-1-2" as well as "2020-01-02".
     */
    public static final String YEAR_MONTH_DAY_SIMPLE = "yyyy-M-d";
    public static final String YEAR_MONTH_FORMAT_NORMAL = "yyyy年MM月";
    public static final String YEAR_MONTH_DATA_HOUR_MIN = "yyyy-MM-dd HH:mm";
    public static final String YEAR_MONTH_DATA_HOUR_MIN_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String C_YEAR_MONTH_DATA_HOUR_MIN_SECOND = "yyyy年MM月dd日 HH:mm:ss";

    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String getStrDate(long time, String pattern) {
        // A new SimpleDateFormat per call, since instances are not thread-safe; default locale and
        // time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static Date string2Date(String date, String pattern) {
        if (date == null) return null;
        try {
            // Parsing is lenient and ignores trailing text, so "2020-13" with "yyyy-M" reads as
            // January 2021.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return the time of the date text, 0 when it does not parse
     */
    public static long dateStrtoLong(String date, String pattern) {
        Date d = string2Date(date, pattern);
        return d == null ? 0 : d.getTime();
    }

    /**
     * @return milliseconds of a numeric string (seconds when it has up to ten digits), -1 when it
     * is not a number
     */
    private static long toMillis(String time) {
        // Digits only, so negative or decimal text is not treated as a time.
        if (time == null || !time.trim().matches("\\d+")) return -1;
        long t = Long.parseLong(time.trim());
        // Up to ten digits means seconds: "1600000000" becomes 1600000000000 ms; thirteen digits
        // are used as milliseconds.
        return time.trim().length() <= 10 ? t * 1000 : t;
    }

    public static String getTime(long time) {
        return getStrDate(time, YEAR_MONTH_DATA_HOUR_MIN);
    }

    /**
     * A timestamp string is formatted as getTime(long) does; other text comes back as it is.
     */
    public static String getTime(String time) {
        long t = toMillis(time);
        return t < 0 ? NoNullUtils.getString(time) : getTime(t);
    }

    /**
     * @return "yyyy-MM" of a timestamp in seconds, the year-month the résumé screens show
     */
    public static String getDate(long seconds) {
        // Takes seconds, unlike the other long arguments here.
        return getStrDate(seconds * 1000, "yyyy-MM");
    }

    public static String getDate(String time) {
        long t = toMillis(time);
        return t < 0 ? NoNullUtils.getString(time) : getStrDate(t, "yyyy-MM");
    }

    /**
     * The reverse of getDate: "2020-3" (year-month) to a timestamp string in seconds, "" when the
     * text does not parse.
     */
    public static String date2TimeStamp(String date) {
        Date d = string2Date(date, "yyyy-M");
        // Local midnight on the first of the month, in seconds: "2020-3" is 1 March 2020 00:00.
        return d == null ? "" : String.valueOf(d.getTime() / 1000);
    }

    /**
     * @return true when the year-month end is not before start
     */
    public static boolean compareDate(String start, String end) {
        Date s = string2Date(start, "yyyy-M");
        Date e = string2Date(end, "yyyy-M");
        // The same month counts as in order; text that does not parse gives false.
        return s != null && e != null && !e.before(s);
    }

    /**
     * @return true when the date start ("yyyy-M-d") is not after end
     */
    public static boolean compareDate2(String start, String end) {
        Date s = string2Date(start, YEAR_MONTH_DAY_SIMPLE);
        Date e = string2Date(end, YEAR_MONTH_DAY_SIMPLE);
        // The same day counts as in order.
        return s != null && e != null && !s.after(e);
    }

    public static String getUcTime(long time, SimpleDateFormat format) {
        // The caller's format is shared, so it must not be used from several threads at once.
        return format.format(new Date(time));
    }

    public static String getMD(long time) {
        return getStrDate(time, "MM-dd");
    }

    public static String getHourTime(long time) {
        return getStrDate(time, "HH:mm");
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    /**
     * Compares calendar fields in the default time zone; YEAR with DAY_OF_YEAR pins a date.
     */
    private static boolean same(long a, long b, int... fields) {
        Calendar ca = calendar(a);
        Calendar cb = calendar(b);
        for (int field : fields) {
            if (ca.get(field) != cb.get(field)) return false;
        }
        return true;
    }

    public static boolean isSameDayByMs(long a, long b) {
        return same(a, b, Calendar.YEAR, Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long time) {
        return isSameDayByMs(time, System.currentTimeMillis());
    }

    /**
     * @return true for a time on yesterday's date
     */
    public static boolean isLastDay(long time) {
        return isSameDayByMs(time, System.currentTimeMillis() - DAY);
    }

    public static boolean isSameYear(long a, long b) {
        return same(a, b, Calendar.YEAR);
    }

    public static boolean isThisYear(long time) {
        return isSameYear(time, System.currentTimeMillis());
    }

    public static boolean isSameMonth(Long a, Long b) {
        // Either null gives false rather than an unboxing error.
        return a != null && b != null && same(a, b, Calendar.YEAR, Calendar.MONTH);
    }

    public static boolean isThisMonth(Long time) {
        return isSameMonth(time, System.currentTimeMillis());
    }

    /**
     * @return "今天", "昨天" or "前天" for those days, null for any other
     */
    public static String getThreenDay(long time) {
        long now = System.currentTimeMillis();
        if (isSameDayByMs(time, now)) return "今天";
        if (isSameDayByMs(time, now - DAY)) return "昨天";
        if (isSameDayByMs(time, now - 2 * DAY)) return "前天";
        return null;
    }

    /**
     * Post and comment times: "刚刚", "n分钟前", today's clock time, "昨天 HH:mm", "MM-dd" this year,
     * else the full date. The argument is a timestamp string; other text comes back as it is.
     */
    public static String getDateJava(String time) {
        long t = toMillis(time);
        if (t < 0) return NoNullUtils.getString(time);
        // A future time gives a negative offset and so shows as "刚刚".
        long off = System.currentTimeMillis() - t;
        if (off < 60 * 1000L) return "刚刚";
        // Minutes are cut: 150000 ms ago gives "2分钟前".
        if (off < 60 * 60 * 1000L) return off / 60000 + "分钟前";
        // Checked after the hour test, so 30 minutes ago across midnight still reads in minutes,
        // not as yesterday.
        if (isToday(t)) return getHourTime(t);
        if (isLastDay(t)) return "昨天 " + getHourTime(t);
        if (isThisYear(t)) return getMD(t);
        return getStrDate(t, YEAR_FORMAT);
    }

    /**
     * @return the time of an album date ("yyyy-MM-dd" or "yyyy-MM"), 0 when it does not parse
     */
    public static long albumDate2Long(String date) {
        long t = dateStrtoLong(date, "yyyy-MM-dd");
        // "yyyy-MM-dd" is tried first since "yyyy-MM" would also read "2020-03-15", dropping the
        // day.
        return t > 0 ? t : dateStrtoLong(date, "yyyy-MM");
    }

    /**
     * The date key ("yyyy-MM-dd") under which the chat pictures are grouped, as the album lists
     * show them.
     */
    public static String getMothData(long time) {
        return getStrDate(time, "yyyy-MM-dd");
    }

    /**
     * The month heading of the life track, e.g. "2020年03月".
     */
    public static String getLifeTackTime1(Long time) {
        return time == null ? "" : getStrDate(time, YEAR_MONTH_FORMAT_NORMAL);
    }

    /**
     * Day and month on two lines, e.g. "15\n03月".
     */
    public static String getLifeTrackTime2(Long time) {
        return time == null ? "" : getStrDate(time, "dd") + "\n" + getStrDate(time, "MM月");
    }

    /**
     * @return the whole days from start to end, 0 when either is missing
     */
    public static int getBetweenDay(Date start, Date end) {
        if (start == null || end == null) return 0;
        // Division truncates toward zero: 36 hours apart is 1 day, and end before start is
        // negative.
        return (int) ((end.getTime() - start.getTime()) / DAY);
    }

    /**
     * An event's span, "MM-dd HH:mm - MM-dd HH:mm", with the end's date left out on one day.
     */
    public static String getActivTime(long start, long end) {
        String from = getStrDate(start, "MM-dd HH:mm");
        // On one day, e.g. "03-15 09:00 - 18:00".
        String to = getStrDate(end, isSameDayByMs(start, end) ? "HH:mm" : "MM-dd HH:mm");
        return from + " - " + to;
    }

    public static String getYYYY(String time) {
        long t = toMillis(time);
        return t < 0 ? "" : getStrDate(t, "yyyy");
    }

    public static String getMdotD(String time) {
        long t = toMillis(time);
        return t < 0 ? "" : getStrDate(t, "MM.dd");
    }

    /**
     * "yyyy-MM-dd" to "MM月dd日"; other text comes back as it is.
     */
    public static String dateTo(String day) {
        Date d = string2Date(day, YEAR_FORMAT);
        return d == null ? NoNullUtils.getString(day) : getStrDate(d.getTime(), "MM月dd日");
    }

    /**
     * @return the date ("yyyy-MM-dd") of the latest Friday on or before time, which keys a week
     * running from Friday
     */
    public static String getLastFriday(long time) {
        Calendar c = calendar(time);
        // At most six steps back; a Friday gives its own date.
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return getStrDate(c.getTimeInMillis(), YEAR_FORMAT);
    }

    /**
     * @return the date ("yyyy-MM-dd") days after date (before it when days is negative)
     */
    public static String getFrontBackDate(String date, int days) {
        Date d = string2Date(date, YEAR_FORMAT);
        if (d == null) return NoNullUtils.getString(date);
        Calendar c = calendar(d.getTime());
        // Calendar carries over month and year ends: "2020-02-28" plus 2 is "2020-03-01".
        c.add(Calendar.DAY_OF_MONTH, days);
        return getStrDate(c.getTimeInMillis(), YEAR_FORMAT);
    }

    private static int compare(int y1, int m1, int d1, int y2, int m2, int d2) {
        // Year, then month, then day; both dates must number months the same way.
        if (y1 != y2) return y1 < y2 ? -1 : 1;
        if (m1 != m2) return m1 < m2 ? -1 : 1;
        return d1 == d2 ? 0 : d1 < d2 ? -1 : 1;
    }

    public static boolean isDateBeforeDate(int y1, int m1, int d1, int y2, int m2, int d2) {
        return compare(y1, m1, d1, y2, m2, d2) < 0;
    }

    public static boolean isDateAfterDate(int y1, int m1, int d1, int y2, int m2, int d2) {
        return compare(y1, m1, d1, y2, m2, d2) > 0;
    }
}

/*
 * Formats millisecond timestamps into display strings for the user pages. The day checks compare
 * yyyyMMdd strings for the input and for now, or for now moved back one or two calendar days. They
 * therefore follow calendar days in the default time zone, not 24-hour windows. The English
 * methods return Today, Yesterday, or a month abbreviation with the day, optionally followed by
 * the year. The 2022 methods return Chinese relative text or numeric dates. All formatters are
 * shared static instances.
 */
package cn.com.jalmevan.usercenter714.uc325.main;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UcTimeUtils {

    /**
     * Produces only the day and the year. The month name comes from MONTH indexed by
     * Date.getMonth, which counts from 0, so index 0 is Jan.
     */
    private static SimpleDateFormat SDF1 = new SimpleDateFormat("dd yyyy");
    private static final String[] MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static String getShowDate(long date) {
        Date time = new Date(date);
        if (isNow(time)) {
            return "Today";
        } else if (isYesterday(time)) {
            return "Yesterday";
        }
        // For example, a timestamp in the third month gives MONTH[2], "Mar", followed by SDF1's
        // zero-padded day and four-digit year.
        return MONTH[time.getMonth()] + " " + SDF1.format(time);
    }

    private static SimpleDateFormat SDF2 = new SimpleDateFormat("HH:mm");

    public static String getShowTime(long date) {
        return SDF2.format(new Date(date));
    }

    public static String getShowTime2022(long date) {
        Date input = new Date(date);
        if (isNow(input)) {
            // For a time earlier today: under 60000 ms gives 刚刚, and under 3600000 ms gives whole
            // minutes. For example, off 150000 gives 150000 / 60000 = 2, so the text is 2分钟前.
            // Anything later today shows HH:mm. A later time today makes off negative, which also
            // falls under 60000 and gives 刚刚.
            long off = System.currentTimeMillis() - date;
            if (off < 60 * 1000) {
                return "刚刚";
            } else if (off < 60 * 60 * 1000) {
                return (off / (60 * 1000)) + "分钟前";
            } else {
                return SDF2.format(new Date(date));
            }
        } else if (isYesterday(input)) {
            // Yesterday shows only HH:mm with no day label, and anything older returns an empty
            // string.
            return SDF2.format(new Date(date));
        } else{
            return "";
        }
    }


    private static SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat SDFYYYY = new SimpleDateFormat("yyyy");
    private static SimpleDateFormat SDFYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat SDFMMDD = new SimpleDateFormat("MM-dd");

    /**
     * Comparing yyyyMMdd strings means any two instants on the same local calendar day match,
     * whatever their hours.
     */
    private static boolean isNow(Date input) {
        //现在的时间
        Date now = new Date();
        //当前时间格式为yyyyMMdd
        String nowstr = SDF.format(now);

        //入参时间的字符串
        String beginTimestr = SDF.format(input);

        //判断
        if (beginTimestr.equals(nowstr)) {
            //处于今天
            return true;
        }
        return false;
    }


    private static boolean isYesterday(Date input) {
        //现在的时间
        Date now = new Date();
        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(now);
        // Calendar.add rolls across month and year boundaries, so on the 1st of a month this gives
        // the last day of the previous month.
        cal2.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = cal2.getTime();

        //昨天的日期, 格式为yyyyMMdd
        String nowstr = SDF.format(yesterday);

        //入参时间的字符串
        String beginTimestr = SDF.format(input);

        //判断
        if (beginTimestr.equals(nowstr)) {
            //处于昨天
            return true;
        }
        return false;
    }

    private static boolean isTodayBeforeYesterday(Date input) {
        //现在的时间
        Date now = new Date();
        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(now);
        cal2.add(Calendar.DAY_OF_MONTH, -2);
        Date before = cal2.getTime();

        //前天的日期, 格式为yyyyMMdd
        String nowstr = SDF.format(before);

        //入参时间的字符串
        String beginTimestr = SDF.format(input);

        //判断
        if (beginTimestr.equals(nowstr)) {
            //处于前天
            return true;
        }
        return false;
    }

    /**
     * Compares only the four-digit year strings, so any day of the current calendar year matches.
     */
    private static boolean isThisYear(Date input) {
        //现在的时间
        Date now = new Date();
        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(now);

        //当前时间格式yyyy
        String nowstr = SDFYYYY.format(cal2.getTime());

        //入参
        String beginTimestr = SDFYYYY.format(input);

        //判断
        if (beginTimestr.equals(nowstr)) {
            //处于今年
            return true;
        }
        return false;
    }

    private static SimpleDateFormat SDF3 = new SimpleDateFormat("dd");

    public static String getShowDate(long date, boolean ignoreYear) {
        Date time = new Date(date);
        if (isNow(time)) {
            return "Today";
        } else if (isYesterday(time)) {
            return "Yesterday";
        }
        // With ignoreYear, SDF3 gives only the day, for example "Mar 05". Without it, the year is
        // appended as in getShowDate(long).
        if (ignoreYear) {
            return MONTH[time.getMonth()] + " " + SDF3.format(time);
        }
        return MONTH[time.getMonth()] + " " + SDF1.format(time);
    }

    public static String getShowDate2022(long date, boolean ignoreYear) {
        Date time = new Date(date);
        // Today returns an empty string and yesterday returns 昨天. Other dates in the current year
        // show MM-dd, and dates in other years show yyyy-MM-dd.
        if (isNow(time)) {
            return "";
        } else if (isYesterday(time)) {
            return "昨天";
        } else if (isThisYear(time)) {
            return SDFMMDD.format(time);
        } else {
            return SDFYYYYMMDD.format(time);
        }
    }
}

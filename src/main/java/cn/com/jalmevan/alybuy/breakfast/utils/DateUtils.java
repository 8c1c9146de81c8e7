/*
 * Converts between the server's date strings and display text. The three parsers share one strict
 * helper that turns null, or any text not fitting its pattern, into null. The display methods turn
 * a null date into an empty string, so a bad server date shows up blank instead of throwing.
 */
package cn.com.jalmevan.alybuy.breakfast.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 早餐与定点餐的日期：服务器的配送日期为 yyyyMMdd，页面上显示 MM-dd 与星期。
 */
public class DateUtils {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** 配送日期（yyyyMMdd）转为日期；不是这种格式时为 null。 */
    public static Date string2Date(String date) {
        return parse("yyyyMMdd", date);
    }

    /** 配送日期接上时刻（yyyyMMddHH:mm）转为日期；不是这种格式时为 null。 */
    public static Date allString2Date(String dateTime) {
        return parse("yyyyMMddHH:mm", dateTime);
    }

    /** 带分隔的完整时间（yyyy-MM-dd HH:mm:ss）转为日期；不是这种格式时为 null。 */
    public static Date allGapString2Date(String dateTime) {
        return parse("yyyy-MM-dd HH:mm:ss", dateTime);
    }

    /** 显示用的月日，如 03-15。 */
    public static String date2String(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /** 星期几，如 周五。 */
    public static String getWeekOfDate(Date date) {
        if (date == null) {
            return "";
        }
        // Uses the default time zone, the same one SimpleDateFormat parses in, so the weekday
        // matches the parsed day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes WEEKS;
        // Friday is 6, which gives WEEKS[5].
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 配送日期（yyyyMMdd）是星期几。 */
    public static String getWeekOfDate(String date) {
        return getWeekOfDate(string2Date(date));
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects an out-of-range field, such as a day of 32, instead of rolling it
        // into the next month.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

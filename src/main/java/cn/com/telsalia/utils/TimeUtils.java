/*
 * Formats epoch milliseconds with a given pattern in the default locale and time zone.
 */
package cn.com.telsalia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting; times are milliseconds.
 */
public class TimeUtils {

    public static final String YEAR_MONTH_DATA_HOUR_MIN_SECOND = "yyyy-MM-dd HH:mm:ss";

    public static String getStrDate(long time, String pattern) {
        // A new formatter is made for each call, since SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}

/*
 * Formats epoch milliseconds as text in the device's default time zone and locale, using the
 * pattern given or yyyy-MM-dd HH:mm:ss.
 */
package cn.zalbetix.base.common.utils.constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        // A fresh SimpleDateFormat on each call means no formatter is shared between threads,
        // which that class does not tolerate.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}

package cn.com.jalmevan.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the older order screens.
 */
public class TimeUtils {

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in milliseconds. */
    public static String getTime(long timeInMillis) {
        // A new formatter each call, since SimpleDateFormat cannot be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeInMillis));
    }

    /** How long ago a time in milliseconds was: just now, minutes, hours, days, else the date. */
    public static String getSimpleTimeAgo(long timeInMillis) {
        // Whole seconds, for example 90 s gives "1分钟前". A time in the future gives a negative
        // value and reads as "刚刚".
        long diff = (System.currentTimeMillis() - timeInMillis) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeInMillis));
    }
}

/*
 * Converts second-based Unix timestamps to display strings and year/month pairs and back, and
 * turns a second count into a rough remaining-time label.
 */
package cn.com.jalmevan.ayc.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期处理工具类
 */

public class DateUtil {

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public static String getTimeStr(int timestamp){
        // The 1000L factor widens to long before multiplying, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms without int overflow.
        return simpleDateFormat.format(timestamp * 1000L);
    }

    public static String getTimeMinuteStr(int timestamp){
        SimpleDateFormat simpleDateFormatDetail = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormatDetail.format(timestamp * 1000L);
    }

    public static String getLeftTime(int timeStamp) {
        // Integer division truncates: 90000 s is 25 hours, giving "1day"; 7200 s gives "2h"; 3599
        // s is 0 hours, giving the under-one-hour label.
        int hours = timeStamp / 3600;
        if(hours >= 24) {
            return hours / 24 + "day";
        } else if(hours < 1) {
            return "不足1h";
        } else {
            return hours + "h";
        }
    }

    public static int[] convertTime(int timestampSecend) {
        Calendar instance = Calendar.getInstance();
        long timestampMs = timestampSecend * 1000L;
        instance.setTimeInMillis(timestampMs);
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is returned as 0.
        int month = instance.get(Calendar.MONTH);
        return new int[]{year, month};
    }


    public static int convertTime(int year, int month) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month); // 1.x会自动处理  12->1
        // Day 28 exists in every month, so the date never spills into the next month; the time of
        // day stays at the current time from getInstance.
        instance.set(Calendar.DAY_OF_MONTH, 28);
        return (int) (instance.getTimeInMillis() / 1000L);
    }

}

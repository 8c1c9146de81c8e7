/*
 * Turns millisecond timestamps into the time labels used in chat rows, conversations and the
 * dialog list. Messages from an earlier year get a full date. Otherwise, the label depends on how
 * far the message is from midnight today: today, yesterday, within the week (list only), or older.
 * The divider helpers return a label only when two timestamps are more than FIVE_MIN apart. All
 * formatters are created per call, with the default locale and time zone.
 */
package cn.com.jalmevan.im.imchat.imitem;

import cn.com.jalmevan.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ImTimeUtils {
    /**
     * All three are int milliseconds; SIX_DAYS_MS is 518,400,000, still under Integer.MAX_VALUE, but
     * a full seven days written the same way would still fit while a much larger span would
     * overflow int.
     */
    private static final int FIVE_MIN = 1000 * 60 * 5;// 5分钟
    private static final int A_DAY_MS = 1000 * 60 * 24 * 60;// 24小时
    /**
     * Six days, so together with today and yesterday the weekday label
     * covers roughly one calendar week.
     */
    private static final int SIX_DAYS_MS = 1000 * 60 * 24 * 60 * 6;// 6天

    public static String getTime(long time, long lastTime) {
        // A label is returned only when this message is more than five minutes newer than
        // lastTime. For example, a gap of 300,001 ms gives a label, and a gap of exactly 300,000
        // ms gives null.
        if (time - lastTime > FIVE_MIN) {
            return getStringTime(time, lastTime);
        } else {
            return null;
        }
    }

    public static String getTimeS(long time, long lastTime) {
        // Same check with the operands swapped, for lists where lastTime is the later timestamp.
        if (lastTime - time > FIVE_MIN) {
            return getStringTime(time, lastTime);
        } else {
            return null;
        }
    }

    public static String getTime(long msgTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isManyYears(currentTimeMillis, msgTimer)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(msgTimer);
        } else {
            return parseDate(msgTimer);
        }
    }

    //获取会话的时间，跨年时格式为 yy/MM/dd，否则为当天或昨天的时间
    public static String getDialogTime(long msgTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isManyYears(currentTimeMillis, msgTimer)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
            return sdf.format(msgTimer);
        } else {
            return parseDate(msgTimer);
        }
    }


    public static String getImDialogListTime(long msgTimer) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isManyYears(currentTimeMillis, msgTimer)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
            return sdf.format(msgTimer);
        } else {
            return parseImDialogListDate(msgTimer);
        }
    }


    private static String getStringTime(long time, long lastTime) {
        // Compares the message's year with the current year.
        if (isManyYears(System.currentTimeMillis(), time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(time);
        } else {
            return parseDate(time);
        }
    }

    private static String parseDate(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Seconds since local midnight, times 1000, give intervalMs. At 10:30:00 that is
            // (36000 + 1800 + 0) × 1000 = 37,800,000.
            int hours = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60;
            int minutes = calendar.get(Calendar.MINUTE) * 60;
            int seconds = calendar.get(Calendar.SECOND);
            long intervalMs = (hours + minutes + seconds) * 1000;
            // diff is how long ago the message was. A future timestamp gives a negative diff and
            // is therefore formatted as today.
            long diff = calendar.getTimeInMillis() - time;
            if (diff < intervalMs) {
                return new SimpleDateFormat("HH:mm").format(time);
            } else if (diff < intervalMs + A_DAY_MS) {
                return "昨天 " + new SimpleDateFormat("HH:mm").format(time);
            } else {
                return new SimpleDateFormat("MM-dd HH:mm").format(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String parseImDialogListDate(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            int hours = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60;
            int minutes = calendar.get(Calendar.MINUTE) * 60;
            int seconds = calendar.get(Calendar.SECOND);
            long intervalMs = (hours + minutes + seconds) * 1000;
            long diff = calendar.getTimeInMillis() - time;
            if (diff < intervalMs) {
                return new SimpleDateFormat("HH:mm").format(time);
            } else if (diff < intervalMs + A_DAY_MS) {
                return "昨天";
            } else if (diff < intervalMs + SIX_DAYS_MS) {
                return getWeek(time);
            } else {
                return new SimpleDateFormat("yy/MM/dd").format(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String getWeek(long timeStamp) {
        String mWay = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        int way = calendar.get(Calendar.DAY_OF_WEEK);

        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. Each value maps to its
        // weekday label.
        if (way == 1) {
            mWay = "周日";
        } else if (way == 2) {
            mWay = "周一";
        } else if (way == 3) {
            mWay = "周二";
        } else if (way == 4) {
            mWay = "周三";
        } else if (way == 5) {
            mWay = "周四";
        } else if (way == 6) {
            mWay = "周五";
        } else if (way == 7) {
            mWay = "周六";
        }
        return mWay;
    }

    private static boolean isManyYears(long currentTimeMillis, long lastTimeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String currentYear = sdf.format(currentTimeMillis);
        String lastYear = sdf.format(lastTimeMillis);
        // True only when the current year is strictly greater than the message's year. Equal
        // years, or a message dated in a later year, fall through to the relative formats.
        return getLong(currentYear) > getLong(lastYear);
    }

    private static long getLong(String data) {
        if (NumberUtils.isNumber(data)) {
            // A year string that NumberUtils does not accept as a number counts as 0.
            return Long.valueOf(data);
        }
        return 0;
    }
}

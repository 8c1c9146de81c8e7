package cn.com.jalmevan.ayc.newVersion.jobblog.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The months of a résumé's experiences as the screens show them ("2019.09"); an end of -1 is
 * "至今" (up to now), and text that is no month reads as -1.
 */
public class UADateUtils {
    private static final String PATTERN = "yyyy.MM";

    public static String long2String(long time) {
        // Checked before formatting, or -1 would come out as an ordinary month.
        if (time == -1) {
            return "至今";
        }
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(time);
    }

    public static long string2Long(String text) {
        // SimpleDateFormat instances are not thread-safe, so none is shared. Parsing is lenient:
        // "2019.13" reads as 2020.01.
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            // Null and unreadable text both give -1, which long2String shows as 至今.
            return -1;
        }
    }
}

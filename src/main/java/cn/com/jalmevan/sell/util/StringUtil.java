package cn.com.jalmevan.sell.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Text checks and number formats of the shop screens.
 */
public class StringUtil {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Equal texts; two nulls count as equal. */
    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Equal numbers. */
    public static boolean isEquals(int a, int b) {
        return a == b;
    }

    /** Equal numbers. */
    public static boolean isEquals(double a, double b) {
        // Unlike ==, this treats NaN as equal to NaN and 0.0 as different from -0.0.
        return Double.compare(a, b) == 0;
    }

    /** The number with two decimals, e.g. 3.5 as "3.50"; text that is no number stays as it is. */
    public static String formatFloat(String s) {
        try {
            return formatFloat(Double.parseDouble(s));
        } catch (NumberFormatException | NullPointerException e) {
            return s;
        }
    }

    public static String formatFloat(double d) {
        // Locale.US keeps a dot as the decimal separator, whatever the device locale.
        return String.format(Locale.US, "%.2f", d);
    }

    /** The number with one decimal, e.g. 4.75 as "4.8". */
    public static String formatFloatPointOne(double d) {
        return String.format(Locale.US, "%.1f", d);
    }
}

package cn.com.jalmevan.utils;

/**
 * Number parsing that never throws, and the short form of counts shown on screens.
 */
public class NumberUtils {

    /**
     * @return true when the value, as text, is a whole number (the 13-digit times that callers
     * read with Long.valueOf too)
     */
    public static boolean isInt(Object value) {
        if (value == null) return false;
        try {
            // Long rather than int, so 13-digit millisecond times count as whole numbers; text
            // beyond long range does not.
            Long.parseLong(String.valueOf(value).trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * @return true when the value, as text, is a decimal number ("12", "-3.5")
     */
    public static boolean isNumber(Object value) {
        // Only plain decimals: "+3", ".5", "3." and "1e3" are rejected.
        return value != null && String.valueOf(value).trim().matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * @return the int value of the text, 0 when it is not an int
     */
    public static int getInt(String value) {
        try {
            // A null value (NullPointerException) and text beyond int range both give 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Counts of ten thousand and more read as "1.2万" (one decimal, dropped when it is 0).
     */
    public static String getFormatNumber(long num) {
        if (num < 10000) return String.valueOf(num);
        // Counts in thousands, so the decimal is cut, not rounded: 19999 gives tenth 19 and
        // "1.9万"; 10000 gives "1万".
        long tenth = num / 1000;
        return tenth % 10 == 0 ? tenth / 10 + "万" : tenth / 10 + "." + tenth % 10 + "万";
    }

    /**
     * The same for a count sent as text; text that is not a number is shown as it is.
     */
    public static String getFormatNumber(String num) {
        if (num == null) return "0";
        try {
            return getFormatNumber(Long.parseLong(num.trim()));
        } catch (NumberFormatException e) {
            return num;
        }
    }
}

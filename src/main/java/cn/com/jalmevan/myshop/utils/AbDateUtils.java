package cn.com.jalmevan.myshop.utils;

/**
 * Date helpers of the date wheel.
 */
public class AbDateUtils {

    public static boolean isLeapYear(int year) {
        // So 2000 and 1996 are leap years, but 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}

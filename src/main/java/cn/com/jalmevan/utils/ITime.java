/*
 * Millisecond durations: ten minutes, and one, seven, fifteen and ninety days.
 */
package cn.com.jalmevan.utils;

public interface ITime {

    long TEN_MINS = 1000L * 60 * 10;
    long ONE_DAY = 1000L * 60 * 60 * 24;
    long SEVEN_DAY = ONE_DAY * 7;
    long FIFTEEN_DAY = ONE_DAY * 15;
    long NINETY_DAY = ONE_DAY * 90;
}

/*
 * Shared millisecond durations; the ninety-day product needs long arithmetic, hence its L suffix.
 */
package cn.com.telsalia.commony.utils;

public interface ITime {

    /**
     * 一天的毫秒数
     */
    long ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * 十分钟的毫秒数
     */
    long TEN_MINS = 10 * 60 * 1000;

    /**
     * 90天
     */
    long NINETY_DAY = 90 * 24 * 60 * 60 * 1000L;
}

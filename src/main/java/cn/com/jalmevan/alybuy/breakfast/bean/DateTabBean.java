/*
 * Pairs a weekday label with a date string for one top tab; both are fixed once constructed, and
 * there are no setters.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

/**
 * 早餐首页顶部的一天：星期与日期。
 */
public class DateTabBean {
    private String week;
    private String date;

    public DateTabBean(String week, String date) {
        this.week = week;
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public String getDate() {
        return date;
    }
}

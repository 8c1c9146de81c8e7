package cn.com.jalmevan.usercenter.life.calendar;

import java.util.List;

/**
 * One page of the calendar: a month (year, month, the day it was made from; detail "yyyy-M-d")
 * and the cells of its grid.
 */
public class MonthData {
    /**
     * detail and day can be reset while year and month stay fixed, so a page keeps its month while
     * the day it stands for moves.
     */
    private String detail;
    private final String year;
    private final String month;
    private String day;
    /**
     * Null until setList is called.
     */
    private List<Data> list;

    public MonthData(String detail, String year, String month, String day) {
        this.detail = detail;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }
}

/*
 * Carries four income figures as strings, stored exactly as set with no parsing or formatting;
 * each starts null and has a plain getter and setter.
 */
package cn.com.jalmevan.saas.model;

/**
 * The courier's income today, this week, month and year.
 */
public class BillCountBean {
    /**
     * Kept as text, so any sum or comparison needs parsing by the caller, and null means the value
     * was never set.
     */
    private String todayIncome;
    private String weekIncome;
    private String monthIncome;
    private String yearIncome;

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getWeekIncome() {
        return weekIncome;
    }

    public void setWeekIncome(String weekIncome) {
        this.weekIncome = weekIncome;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getYearIncome() {
        return yearIncome;
    }

    public void setYearIncome(String yearIncome) {
        this.yearIncome = yearIncome;
    }
}

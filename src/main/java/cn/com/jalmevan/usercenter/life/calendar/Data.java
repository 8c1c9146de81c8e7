package cn.com.jalmevan.usercenter.life.calendar;

/**
 * One cell of the month grid: the day it shows (year, month, day; detail "yyyy-M-d"), the page of
 * the month it belongs to, and its state: -1 a day of the month before, 0 a day of this month,
 * 1 a day of the month after (or, when future days are marked, a day after today).
 */
public class Data {
    /**
     * Index of the month page holding the cell, so a date can sit on two pages in different
     * states, such as -1 on one and 0 on its own.
     */
    private final int parentPosition;
    private final String detail;
    private final String year;
    private final String month;
    private final String day;
    /**
     * The date is final but state can change; a value other than -1, 0 or 1 makes all three checks
     * false.
     */
    private int state;
    private boolean selected;

    public Data(int parentPosition, String detail, String year, String month, String day, int state) {
        this.parentPosition = parentPosition;
        this.detail = detail;
        this.year = year;
        this.month = month;
        this.day = day;
        this.state = state;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public String getDetail() {
        return detail;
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

    public void setState(int state) {
        this.state = state;
    }

    public boolean isLastMonth() {
        return state == -1;
    }

    public boolean isCurrentMonth() {
        return state == 0;
    }

    public boolean isNextMonth() {
        return state == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "Data{" + detail + ", page " + parentPosition + ", state " + state + ", selected " + selected + "}";
    }
}

package cn.com.jalmevan.community.model.activities;

import java.io.Serializable;

/**
 * A day of the events calendar: the date sent to the server, the short date and the day's name.
 */
public class ActivityDate implements Serializable {
    /**
     * All three fields are free strings. Nothing here parses them or checks their format.
     */
    private String date;
    private String showDate;
    private String day;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}

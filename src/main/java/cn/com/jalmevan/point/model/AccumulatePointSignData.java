package cn.com.jalmevan.point.model;

import java.util.List;

/**
 * The check-in calendar: its title, the days and whether the user gets check-in reminders
 * (subscribed 1) or not (0).
 */
public class AccumulatePointSignData {
    private String title;
    /**
     * An int as received, not a boolean, so test it with == 1.
     */
    private int subscribed;
    private List<SignItemBean> signList;

    public String getTitle() {
        return title;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public List<SignItemBean> getSignList() {
        return signList;
    }
}

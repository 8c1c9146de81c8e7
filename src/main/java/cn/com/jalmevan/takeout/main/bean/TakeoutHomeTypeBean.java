/*
 * Reads the home_status value from JSON and exposes it, along with a yes/no view of whether
 * tag-page marketing is on.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

public class TakeoutHomeTypeBean {

    @SerializedName("home_status")
    private int homeStatus;

    public int getHomeStatus() {
        return homeStatus;
    }

    public void setHomeStatus(int homeStatus) {
        this.homeStatus = homeStatus;
    }

    /**
     * 标签页营销是否开启
     */
    public boolean isTagPageOpen() {
        // Only exactly 1 counts as open; a missing key leaves the int at 0, which reads as closed.
        return (homeStatus == 1);
    }

}

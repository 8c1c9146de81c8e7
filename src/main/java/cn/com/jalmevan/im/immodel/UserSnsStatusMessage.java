/*
 * Gson-mapped flags for new social activity, turning three integer statuses into booleans.
 */
package cn.com.jalmevan.im.immodel;

import com.google.gson.annotations.SerializedName;

public class UserSnsStatusMessage {

    @SerializedName("new_news_status")
    int newNewStatus;

    @SerializedName("new_fans_status")
    int newFansStatus;

    @SerializedName("new_views_status")
    int newViewsStatus;


    public boolean isNewNews() {
        // News counts only at exactly 1, while fans and views accept any value of 1 or more. For
        // example, 2 counts for fans but not for news.
        return newNewStatus == 1;
    }

    public boolean isNewFans() {
        return newFansStatus >= 1;
    }

    public boolean isNewViews() {
        return newViewsStatus >= 1;
    }

    public int getNewFansStatus() {
        return newFansStatus;
    }

    public int getNewViewsStatus() {
        return newViewsStatus;
    }
}

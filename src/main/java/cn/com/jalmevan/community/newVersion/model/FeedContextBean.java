/*
 * Holds a feed's context settings as Gson reads them: school id and name, a hidden flag and two
 * sync flags, all kept as Strings. The @SerializedName annotations bind the snake_case JSON keys
 * to these fields. Numbers like those in the sample JSON land here as their text, so 1 becomes
 * "1".
 */
package cn.com.jalmevan.community.newVersion.model;

import com.google.gson.annotations.SerializedName;

public class FeedContextBean {
    //{"school_id":"2","sync_user_feed":1,"sync_user_space":1,"hidden":1}
    @SerializedName("sync_user_feed")
    private String syncUserFeed;
    @SerializedName("school_name")
    private String schoolName;
    /**
     * This field has no annotation, so Gson matches the JSON key "hidden" by the field name
     * itself. Renaming the field would stop it from being filled.
     */
    private String hidden;
    @SerializedName("sync_user_space")
    private String syncUserSpace;
    @SerializedName("school_id")
    private String schoolId;

    public String getSyncUserFeed() {
        return syncUserFeed;
    }

    public void setSyncUserFeed(String syncUserFeed) {
        this.syncUserFeed = syncUserFeed;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public String getSyncUserSpace() {
        return syncUserSpace;
    }

    public void setSyncUserSpace(String syncUserSpace) {
        this.syncUserSpace = syncUserSpace;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}

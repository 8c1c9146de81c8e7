/*
 * Holds one mentor summary read from JSON, with each field bound to its key by Gson's
 * SerializedName and exposed through plain getters and setters; no values are derived or checked.
 */
package cn.com.jalmevan.ayc.model.tutor;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 导师信息
 * </p>
 *
 */

public class MentorIndexInfo {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Read as a nested IndustryInfo object, so the JSON value under this key must be an object
     * rather than plain text.
     */
    @SerializedName("position")
    private IndustryInfo position;
    @SerializedName("company_name")
    private String companyName;
    /**
     * isAuth and authStatus come from separate keys and are not linked here; setting one leaves
     * the other unchanged.
     */
    @SerializedName("is_auth")
    private boolean isAuth;
    @SerializedName("level")
    private int level;
    @SerializedName("task_count")
    private int taskCount;
    @SerializedName("auth_status")
    private int authStatus;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPosition(IndustryInfo position) {
        this.position = position;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public IndustryInfo getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Because the getter is named isIsAuth, bean-style property lookup sees a property called
     * isAuth rather than auth.
     */
    public boolean isIsAuth() {
        return isAuth;
    }

    public int getLevel() {
        return level;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }
}

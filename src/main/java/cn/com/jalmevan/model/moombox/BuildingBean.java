/*
 * A Gson-mapped record holding a building's id, name and gender value as strings, read from the
 * build_id, build_name and gender keys.
 */
package cn.com.jalmevan.model.moombox;

import com.google.gson.annotations.SerializedName;

public class BuildingBean {
    @SerializedName("build_id")
    private String buildId;
    @SerializedName("build_name")
    private String buildName;
    @SerializedName("gender")
    private String gender;

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getGender() {
        return gender;
    }
}

/*
 * Holds display switches for a bonus entry: two int show flags, a closing version, and the entry's
 * title, icon, jump type and jump data, all bound by Gson key names. It is Serializable and has no
 * logic beyond plain getters and setters.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HideSettingBean implements Serializable {

    /**
     * spdbShow : 0
     * spdbClosed_version : 6.7
     * spdbBonusShow : 1
     * spdbBonusTitle : 爱心奖励
     * spdbBonusIcon : 爱心奖励
     * spdbBonusJumpType : 爱心奖励
     * spdbBonusJumpData : 爱心奖励
     */

    @SerializedName("spdbShow")
    private int spdbShow;
    /**
     * The JSON key spdbClosed_version differs from the field name, so this annotation is what
     * fills spdbClosedVersion. The value stays a string such as "6.7", and comparing "6.10" with
     * "6.7" as strings orders them wrongly, so version checks need parsing.
     */
    @SerializedName("spdbClosed_version")
    private String spdbClosedVersion;
    @SerializedName("spdbBonusShow")
    private int spdbBonusShow;
    @SerializedName("spdbBonusTitle")
    private String spdbBonusTitle;
    @SerializedName("spdbBonusIcon")
    private String spdbBonusIcon;
    /**
     * Jump type and data are strings rather than codes, so any interpretation lies with the
     * caller.
     */
    @SerializedName("spdbBonusJumpType")
    private String spdbBonusJumpType;
    @SerializedName("spdbBonusJumpData")
    private String spdbBonusJumpData;

    public int getSpdbShow() {
        return spdbShow;
    }

    public void setSpdbShow(int spdbShow) {
        this.spdbShow = spdbShow;
    }

    public String getSpdbClosedVersion() {
        return spdbClosedVersion;
    }

    public void setSpdbClosedVersion(String spdbClosedVersion) {
        this.spdbClosedVersion = spdbClosedVersion;
    }

    public int getSpdbBonusShow() {
        return spdbBonusShow;
    }

    public void setSpdbBonusShow(int spdbBonusShow) {
        this.spdbBonusShow = spdbBonusShow;
    }

    public String getSpdbBonusTitle() {
        return spdbBonusTitle;
    }

    public void setSpdbBonusTitle(String spdbBonusTitle) {
        this.spdbBonusTitle = spdbBonusTitle;
    }

    public String getSpdbBonusIcon() {
        return spdbBonusIcon;
    }

    public void setSpdbBonusIcon(String spdbBonusIcon) {
        this.spdbBonusIcon = spdbBonusIcon;
    }

    public String getSpdbBonusJumpType() {
        return spdbBonusJumpType;
    }

    public void setSpdbBonusJumpType(String spdbBonusJumpType) {
        this.spdbBonusJumpType = spdbBonusJumpType;
    }

    public String getSpdbBonusJumpData() {
        return spdbBonusJumpData;
    }

    public void setSpdbBonusJumpData(String spdbBonusJumpData) {
        this.spdbBonusJumpData = spdbBonusJumpData;
    }
}

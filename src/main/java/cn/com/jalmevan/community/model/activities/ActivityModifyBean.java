/*
 * Gathers sponsor invite info, sponsor info, invite type, invite amount and intro into one
 * Gson-mapped object. The JSON keys come from SerializedName, except intro, which keeps its field
 * name.
 */
package cn.com.jalmevan.community.model.activities;

import com.google.gson.annotations.SerializedName;

public class ActivityModifyBean {

    @SerializedName("sponsor_invite_info")
    private String sponsorInviteInfo;

    @SerializedName("sponsor_info")
    private String sponsorInfo;

    @SerializedName("sponsor_invite_type")
    private int sponsorInviteType;

    @SerializedName("sponsor_invite_amount")
    private double sponsorInviteAmount;

    private String intro;

    public String getSponsorInviteInfo() {
        return sponsorInviteInfo;
    }

    public void setSponsorInviteInfo(String sponsorInviteInfo) {
        this.sponsorInviteInfo = sponsorInviteInfo;
    }

    /**
     * Sets all five fields in one call. Only sponsorInviteInfo has a getter and a setter in this
     * class; the other four have no accessors here.
     */
    public ActivityModifyBean(String sponsorInviteInfo, String sponsorInfo, int sponsorInviteType, double sponsorInviteAmount, String intro) {
        this.sponsorInviteInfo = sponsorInviteInfo;
        this.sponsorInfo = sponsorInfo;
        this.sponsorInviteType = sponsorInviteType;
        this.sponsorInviteAmount = sponsorInviteAmount;
        this.intro = intro;
    }
}

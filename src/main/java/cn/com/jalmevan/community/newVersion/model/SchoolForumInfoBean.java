package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * The school forum's head: the school's channel, its heat and its managers.
 */
public class SchoolForumInfoBean implements Serializable {
    private long channelId;
    private long schoolId;
    private String name;
    private String avatar;
    private String description;
    private long heat;
    private int schoolAdminNumber;
    private int adminMaster;

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getHeat() {
        return heat;
    }

    public void setHeat(long heat) {
        this.heat = heat;
    }

    public int getSchoolAdminNumber() {
        return schoolAdminNumber;
    }

    public void setSchoolAdminNumber(int schoolAdminNumber) {
        this.schoolAdminNumber = schoolAdminNumber;
    }

    public int getAdminMaster() {
        return adminMaster;
    }

    public void setAdminMaster(int adminMaster) {
        this.adminMaster = adminMaster;
    }
}

package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A request body of the community channels and creator applications; its fields come with the
 * community screens that fill it.
 */
public class ChannelModifyBean implements Serializable {
    /**
     * Carries name, desc and avatar only; any field not set stays null.
     */
    private String name;
    private String desc;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

/*
 * Serializable carrier of five text fields: which channel, which user, the applicant's name and
 * mobile number, and the stated reason. Each field has a plain getter and setter with no checks,
 * so any of them may be null.
 */
package cn.com.jalmevan.community.model.channel;

import java.io.Serializable;

/**
 * An application to manage a channel.
 */
public class ChannelUserRoleRequestBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Renaming, adding
     * or removing any of these fields makes copies serialized earlier unreadable.
     */
    private String channel_id;
    private String user_id;
    private String name;
    private String mobile;
    private String reason;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

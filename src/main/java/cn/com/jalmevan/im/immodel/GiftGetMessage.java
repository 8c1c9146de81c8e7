/*
 * Maps a received-gift message from JSON: gift id, icon, sender and receiver user ids, and a
 * content text stored under its own field name. isSelfSend and isSelfGet compare the current user
 * id from Constant with the sender or receiver id. toString prints all five fields.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;

public class GiftGetMessage {
    String content;

    public String getContent() {
        return content;
    }

    @SerializedName("gift_id")
    String gifId;

    @SerializedName("icon")
    String icon;

    @SerializedName("send_user_id")
    String sendUserId;

    @SerializedName("get_user_id")
    String getUserId;

    public void setGifId(String gifId) {
        this.gifId = gifId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setGetUserId(String getUserId) {
        this.getUserId = getUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGifId() {
        return gifId;
    }

    public String getIcon() {
        return icon;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getGetUserId() {
        return getUserId;
    }

    /**
     * False when sendUserId is null, because the comparison starts from the current user id.
     */
    boolean isSelfSend() {
        return Constant.userId.equals(sendUserId);
    }

    boolean isSelfGet() {
        return Constant.userId.equals(getUserId);
    }

    @Override
    public String toString() {
        return "GiftGetMessage{" +
                "gifId='" + gifId + '\'' +
                ", icon='" + icon + '\'' +
                ", sendUserId='" + sendUserId + '\'' +
                ", getUserId='" + getUserId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}

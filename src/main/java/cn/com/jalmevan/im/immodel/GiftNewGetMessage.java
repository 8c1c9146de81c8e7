/*
 * Maps a newer received-gift message from JSON: from_id, sponsor_id, a package id, an animation
 * and a content text under its own field name. isSelfGet treats from_id as the current user's
 * side, and isSelfSend uses sponsor_id, each by comparing with Constant.userId. The animation has
 * no setter and is filled only by deserialization. toString prints every field.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imgift.model.GiftAnimation;

import com.google.gson.annotations.SerializedName;

public class GiftNewGetMessage {

    @SerializedName("from_id")
    private String from_id;

    @SerializedName("sponsor_id")
    private String sponsor_id;

    @SerializedName("package_id")
    private String package_id;

    @SerializedName("animation")
    GiftAnimation animation;

    String content;

    /**
     * Returns false when from_id is null or differs from the current user id.
     */
    boolean isSelfGet() {
        return Constant.userId.equals(from_id);
    }

    boolean isSelfSend() {
        return Constant.userId.equals(sponsor_id);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getSponsor_id() {
        return sponsor_id;
    }

    public void setSponsor_id(String sponsor_id) {
        this.sponsor_id = sponsor_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public GiftAnimation getAnimation() {
        return animation;
    }

    @Override
    public String toString() {
        return "GiftNewGetMessage{" +
                "from_id='" + from_id + '\'' +
                ", sponsor_id='" + sponsor_id + '\'' +
                ", package_id='" + package_id + '\'' +
                ", animation=" + animation +
                ", content='" + content + '\'' +
                '}';
    }
}

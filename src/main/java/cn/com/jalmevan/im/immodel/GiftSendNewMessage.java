/*
 * Maps a newer sent-gift message to and from JSON: sponsor id, package id, cover, name, remark and
 * animation, each under its snake_case key. Unlike GiftSendMessage, every field has a setter, so
 * an instance can be built in code as well as read from JSON. toString prints all six fields,
 * which helps when comparing a parsed message with its source.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.im.imgift.model.GiftAnimation;

import com.google.gson.annotations.SerializedName;

public class GiftSendNewMessage {

    @SerializedName("sponsor_id")
    String sponsor_id;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public GiftAnimation getAnimation() {
        return animation;
    }

    public void setAnimation(GiftAnimation animation) {
        this.animation = animation;
    }

    @SerializedName("package_id")
    String package_id;

    @SerializedName("cover")
    String cover;

    @SerializedName("name")
    String name;

    @SerializedName("remark")
    String remark;

    @SerializedName("animation")
    GiftAnimation animation;


    @Override
    public String toString() {
        return "GiftSendNewMessage{" +
                "sponsor_id='" + sponsor_id + '\'' +
                ", package_id='" + package_id + '\'' +
                ", cover='" + cover + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", animation=" + animation +
                '}';
    }
}

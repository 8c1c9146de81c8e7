/*
 * Gson fills each field from the JSON key given in @SerializedName, and the object moves between
 * Android components as a Parcelable. Every field is a String, points and the id fields included,
 * so nothing is parsed or validated here. writeToParcel and the protected Parcel constructor move
 * the ten fields in one fixed order that both must keep.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 订单信息的用户和商户信息
 */

public class OrderUserInfoBean implements Parcelable {
    @SerializedName("uid")
    private String uid;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("mp")
    private String mp;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("enounce")
    private String enounce;
    @SerializedName("gender")
    private String gender;
    /**
     * Kept as text, so a caller must parse it before doing any arithmetic.
     */
    @SerializedName("points")
    private String points;
    @SerializedName("cloud_level_img")
    private String cloudLevelImg;
    /**
     * A single String; this class does no splitting into separate ids.
     */
    @SerializedName("role_ids")
    private String roleIds;

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCloudLevelImg() {
        return cloudLevelImg;
    }

    public void setCloudLevelImg(String cloudLevelImg) {
        this.cloudLevelImg = cloudLevelImg;
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Gson and direct callers can create instances through this no-arg constructor, and every
     * field starts as null.
     */
    public OrderUserInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.senderName);
        dest.writeString(this.mp);
        dest.writeString(this.avatar);
        dest.writeString(this.groupId);
        dest.writeString(this.enounce);
        dest.writeString(this.gender);
        dest.writeString(this.points);
        dest.writeString(this.cloudLevelImg);
        dest.writeString(this.roleIds);
    }

    /**
     * Reads the strings back in the same order that writeToParcel wrote them; a null written for a
     * field reads back as null.
     */
    protected OrderUserInfoBean(Parcel in) {
        this.uid = in.readString();
        this.senderName = in.readString();
        this.mp = in.readString();
        this.avatar = in.readString();
        this.groupId = in.readString();
        this.enounce = in.readString();
        this.gender = in.readString();
        this.points = in.readString();
        this.cloudLevelImg = in.readString();
        this.roleIds = in.readString();
    }

    /**
     * Android finds this static field by name when it unparcels instances or needs typed arrays.
     */
    public static final Parcelable.Creator<OrderUserInfoBean> CREATOR = new Parcelable.Creator<OrderUserInfoBean>() {
        @Override
        public OrderUserInfoBean createFromParcel(Parcel source) {
            return new OrderUserInfoBean(source);
        }

        @Override
        public OrderUserInfoBean[] newArray(int size) {
            return new OrderUserInfoBean[size];
        }
    };
}

/*
 * Holds an account's profile fields (avatar, nickname, openid, openType, refresh token, city,
 * province, country, gender) so they can be passed between Android components either as
 * Serializable or as Parcelable. The Parcelable side reuses Java serialization: writeToParcel
 * writes the whole object with writeSerializable and CREATOR reads it back with readSerializable.
 * Because of this, every non-transient field travels, and a new field needs no parcel code.
 */
package cn.com.jalmevan.login.thirdlogin;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class RegisterInfoBean implements Serializable, Parcelable {
    private String avatar;
    private String nickname;
    private String openid;
    /**
     * Defaults to 0 when never set, while the String fields stay null.
     */
    private int openType;
    private String refreshToken;
    private String city;
    private String province;
    private String gender;
    private String country;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the whole object in one value; createFromParcel must stay its exact
        // counterpart for both sides to agree on the format.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<RegisterInfoBean> CREATOR = new Parcelable.Creator<RegisterInfoBean>() {
        @Override
        public RegisterInfoBean createFromParcel(Parcel source) {
            // Deserialization builds a new instance, so the receiver gets a copy, not the object
            // that was written.
            return (RegisterInfoBean) source.readSerializable();
        }

        @Override
        public RegisterInfoBean[] newArray(int size) {
            return new RegisterInfoBean[size];
        }
    };
}

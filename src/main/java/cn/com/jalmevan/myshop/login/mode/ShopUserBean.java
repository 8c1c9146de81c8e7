/*
 * Parcelable holder for a shop keeper's uid, nick name, avatar, QR code, recommend text and tag;
 * only tag has a setter. The Parcel constructor and writeToParcel handle the same six strings in
 * the same order. CREATOR rebuilds instances from that stream, so a bean can be put into a Bundle
 * or Intent and read back.
 */
package cn.com.jalmevan.myshop.login.mode;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A shop keeper who can invite the user.
 */
public class ShopUserBean implements Parcelable {

    private String uid;
    private String nickName;
    private String avatar;
    private String qrCode;
    private String recommend;
    private String tag;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ShopUserBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. All six fields are strings, so a
     * swapped pair would not fail; it would silently exchange the two values.
     */
    protected ShopUserBean(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        qrCode = in.readString();
        recommend = in.readString();
        tag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(qrCode);
        dest.writeString(recommend);
        dest.writeString(tag);
    }

    /**
     * The Parcelable machinery finds this public static field by its name. newArray only
     * allocates, so the array's slots start null.
     */
    public static final Creator<ShopUserBean> CREATOR = new Creator<ShopUserBean>() {
        @Override
        public ShopUserBean createFromParcel(Parcel in) {
            return new ShopUserBean(in);
        }

        @Override
        public ShopUserBean[] newArray(int size) {
            return new ShopUserBean[size];
        }
    };
}

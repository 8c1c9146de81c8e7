/*
 * Carries a user id and a privacy level from JSON and maps the level to a Chinese display label.
 * Parceling writes the id and then the level, and the Parcel constructor reads them in that order.
 */
package cn.com.jalmevan.usercenter.model.authority;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPrivacyInfoBean implements Parcelable {
    /**
     * The levels are 5, 3 and 1; the default 0 from an omitted JSON field matches none of them.
     */
    public static final int ALL = 5;
    public static final int FRIEND = 3;
    public static final int SELF = 1;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("privacy_level")
    private int privacyLevel;

    public UserPrivacyInfoBean() {
    }

    /**
     * Returns "everyone" for 5, "my mutual followers" for 3 and "only myself" for 1; any other
     * value, including the unset 0, returns null.
     */
    public String getString() {
        switch (privacyLevel) {
            case ALL:
                return "所有人";
            case FRIEND:
                return "我的互粉好友";
            case SELF:
                return "仅自己";
        }

        return null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public void setPrivacyLevel(int privacyLevele) {
        this.privacyLevel = privacyLevele;
    }

    //begin of Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the int; reversing the reads in the Parcel constructor
        // would misread the parcel.
        dest.writeString(this.userId);
        dest.writeInt(this.privacyLevel);
    }

    protected UserPrivacyInfoBean(Parcel in) {
        this.userId = in.readString();
        this.privacyLevel = in.readInt();
    }

    public static final Parcelable.Creator<UserPrivacyInfoBean> CREATOR = new Parcelable.Creator<UserPrivacyInfoBean>() {
        @Override
        public UserPrivacyInfoBean createFromParcel(Parcel source) {
            return new UserPrivacyInfoBean(source);
        }

        @Override
        public UserPrivacyInfoBean[] newArray(int size) {
            return new UserPrivacyInfoBean[size];
        }
    };
    //end of Parcelable
}

/*
 * Carries one integer setting from the allow_stranger_im JSON key and turns it into a Chinese
 * display label. Its parcel form is that single int.
 */
package cn.com.jalmevan.usercenter.model.authority;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserConfigBean implements Parcelable {
    /**
     * ALL and FRIEND are the only values getString labels; a missing JSON field leaves the default
     * 0, which matches ALL.
     */
    public static final int ALL = 0;
    public static final int FRIEND = 1;

    @SerializedName("allow_stranger_im")
    private int allowStrangerIm;

    /**
     * Maps 0 to "everyone" and 1 to "my mutual followers"; any other value, such as 2, falls
     * through the switch and returns null, so callers must handle null.
     */
    public String getString() {
        switch (allowStrangerIm) {
            case ALL:
                return "所有人";
            case FRIEND:
                return "我的互粉好友";
        }

        return null;
    }

    public UserConfigBean() {
    }

    public int getAllowStrangerIm() {
        return allowStrangerIm;
    }

    public void setAllowStrangerIm(int allowStrangerIm) {
        this.allowStrangerIm = allowStrangerIm;
    }

    //begin of Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single int is the whole parcel, and the Parcel constructor reads it back with
        // readInt.
        dest.writeInt(this.allowStrangerIm);
    }

    protected UserConfigBean(Parcel in) {
        this.allowStrangerIm = in.readInt();
    }

    public static final Parcelable.Creator<UserConfigBean> CREATOR = new Parcelable.Creator<UserConfigBean>() {
        @Override
        public UserConfigBean createFromParcel(Parcel source) {
            return new UserConfigBean(source);
        }

        @Override
        public UserConfigBean[] newArray(int size) {
            return new UserConfigBean[size];
        }
    };
    //end of Parcelable
}

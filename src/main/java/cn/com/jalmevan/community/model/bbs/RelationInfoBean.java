/*
 * Links a from user and a to user, each a UserBean3, mapped by Gson from from_user and to_user.
 * isMine compares the from user with the logged-in user in Constant. The pair is parcelled in that
 * order and read back with UserBean3's class loader.
 */
package cn.com.jalmevan.community.model.bbs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import com.google.gson.annotations.SerializedName;

public class RelationInfoBean implements Parcelable {


    @SerializedName("from_user")
    private UserBean3 fromUser;

    @SerializedName("to_user")
    private UserBean3 touUer;

    public UserBean3 getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserBean3 fromUser) {
        this.fromUser = fromUser;
    }

    public UserBean3 getTouUer() {
        return touUer;
    }

    public void setTouUer(UserBean3 touUer) {
        this.touUer = touUer;
    }

    /**
     * True only when fromUser is present, Constant.isLogin is set, and Constant.userId equals
     * fromUser's id. TextUtils.equals treats two nulls as equal, so the login check is what guards
     * a null id.
     */
    public boolean isMine() {
        return fromUser != null && Constant.isLogin && TextUtils.equals(Constant.userId, fromUser.getUserId());
    }


    /**
     * Reports the from user's id, or an empty string when there is no from user.
     */
    public String getUserId() {
        return fromUser != null ? fromUser.getUserId() : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags through to the nested UserBean3 writes, whereas BaseInfo
        // passes 0.
        dest.writeParcelable(this.fromUser, flags);
        dest.writeParcelable(this.touUer, flags);
    }

    public RelationInfoBean() {
    }

    protected RelationInfoBean(Parcel in) {
        this.fromUser = in.readParcelable(UserBean3.class.getClassLoader());
        this.touUer = in.readParcelable(UserBean3.class.getClassLoader());
    }

    public static final Creator<RelationInfoBean> CREATOR = new Creator<RelationInfoBean>() {
        @Override
        public RelationInfoBean createFromParcel(Parcel source) {
            return new RelationInfoBean(source);
        }

        @Override
        public RelationInfoBean[] newArray(int size) {
            return new RelationInfoBean[size];
        }
    };
}

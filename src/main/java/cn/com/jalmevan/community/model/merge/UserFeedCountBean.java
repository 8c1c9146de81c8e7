/*
 * Serializable and Parcelable record of one user in a feed list: id, display name, avatar address
 * and two integer codes for relation and gender. Parceling writes the whole object with
 * writeSerializable, and the creator reads it back with a cast, so a field added here travels
 * through a Parcel without changing those methods.
 */
package cn.com.jalmevan.community.model.merge;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A followed user with the count of his new feeds.
 */
public class UserFeedCountBean implements Serializable, Parcelable {
    private String userId;
    private String name;
    private String avatar;
    /**
     * Both relation and gender are bare int codes that read 0 when the data leaves them out.
     */
    private int relation;
    private int gender;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<UserFeedCountBean> CREATOR = new Parcelable.Creator<UserFeedCountBean>() {
        @Override
        public UserFeedCountBean createFromParcel(Parcel source) {
            return (UserFeedCountBean) source.readSerializable();
        }

        @Override
        public UserFeedCountBean[] newArray(int size) {
            return new UserFeedCountBean[size];
        }
    };
}

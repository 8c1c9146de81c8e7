/*
 * Carries a channel id and a user id, which Gson fills from the JSON keys channel_id and user_id.
 * The object passes between Android components as a Parcelable, and its Parcel constructor reads
 * the two strings in the same order writeToParcel writes them.
 */
package cn.com.jalmevan.usercenter.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PersonalityInfoBean implements Parcelable {
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("user_id")
    private String userId;

    /**
     * Must read channelId before userId to match writeToParcel; swapping either side would
     * exchange the two values.
     */
    protected PersonalityInfoBean(Parcel in) {
        channelId = in.readString();
        userId = in.readString();
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PersonalityInfoBean(){

    }

    public static final Creator<PersonalityInfoBean> CREATOR = new Creator<PersonalityInfoBean>() {
        @Override
        public PersonalityInfoBean createFromParcel(Parcel source) {
            return new PersonalityInfoBean(source);
        }

        @Override
        public PersonalityInfoBean[] newArray(int size) {
            return new PersonalityInfoBean[size];
        }
    };


}

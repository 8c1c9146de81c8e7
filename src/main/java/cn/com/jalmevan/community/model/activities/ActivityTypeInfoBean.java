package cn.com.jalmevan.community.model.activities;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ActivityTypeInfoBean implements Serializable, Parcelable {
    private String images;
    private String introduction;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ActivityTypeInfoBean> CREATOR = new Parcelable.Creator<ActivityTypeInfoBean>() {
        @Override
        public ActivityTypeInfoBean createFromParcel(Parcel source) {
            return (ActivityTypeInfoBean) source.readSerializable();
        }

        @Override
        public ActivityTypeInfoBean[] newArray(int size) {
            return new ActivityTypeInfoBean[size];
        }
    };
}

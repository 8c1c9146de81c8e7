/*
 * Serializable and Parcelable tag that holds a boxed Long id and a name. It is parceled by writing
 * the whole object with writeSerializable and reading it back with a cast.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A topic tag on a feed.
 */
public class FeedTagBean implements Serializable, Parcelable {
    /**
     * Boxed Long, so a missing id stays null instead of becoming 0. Assigning it to a primitive
     * long while null throws NullPointerException.
     */
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<FeedTagBean> CREATOR = new Parcelable.Creator<FeedTagBean>() {
        @Override
        public FeedTagBean createFromParcel(Parcel source) {
            return (FeedTagBean) source.readSerializable();
        }

        @Override
        public FeedTagBean[] newArray(int size) {
            return new FeedTagBean[size];
        }
    };
}

/*
 * Holds an event type's id, name, picture and introduction. It can be shown in a wheel picker and
 * passed through a Parcel. Parcelling writes and reads the whole object with Java serialization
 * rather than field by field, so writeToParcel and CREATOR depend on every field staying
 * serializable.
 */
package cn.com.jalmevan.community.model.activities;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.community.vp.release.contact.IWheelSelectView;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ActivityTypeInfoBean implements Serializable, Parcelable, IWheelSelectView {
    private int typeId;
    private String name;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * images is a single string here, not a list.
     */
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

    /**
     * The wheel of event types shows the type's name.
     */
    @Override
    public String getItemContent() {
        // The wheel gets the raw name, which is null until setName is called.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object is written as one serialized value, and flags are ignored.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ActivityTypeInfoBean> CREATOR = new Parcelable.Creator<ActivityTypeInfoBean>() {
        @Override
        public ActivityTypeInfoBean createFromParcel(Parcel source) {
            // The cast holds only while writeToParcel is the only writer for this type.
            return (ActivityTypeInfoBean) source.readSerializable();
        }

        @Override
        public ActivityTypeInfoBean[] newArray(int size) {
            return new ActivityTypeInfoBean[size];
        }
    };
}

/*
 * Holds a header item's picture, name, subtitle and a map of jump data. It crosses a Parcel as one
 * Java-serialized object.
 */
package cn.com.jalmevan.community.model.activities;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.Map;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HeadStyle1Bean implements Serializable, Parcelable {
    private String img;
    private String name;
    private String subName;
    /**
     * Serialization walks the map, so the map and every value in it must be serializable, or
     * writeToParcel fails. Values are typed as Object, so callers must cast what they read.
     */
    private Map<String, Object> jumpContext;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public Map<String, Object> getJumpContext() {
        return jumpContext;
    }

    public void setJumpContext(Map<String, Object> jumpContext) {
        this.jumpContext = jumpContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the entire bean at once; field order is irrelevant because serialization restores
        // each field by name.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<HeadStyle1Bean> CREATOR = new Parcelable.Creator<HeadStyle1Bean>() {
        @Override
        public HeadStyle1Bean createFromParcel(Parcel source) {
            // Reads back exactly what writeToParcel wrote and casts it to this type.
            return (HeadStyle1Bean) source.readSerializable();
        }

        @Override
        public HeadStyle1Bean[] newArray(int size) {
            return new HeadStyle1Bean[size];
        }
    };
}

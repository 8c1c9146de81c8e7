/*
 * Holds an id and a name, and can be put in an Android Parcel by writing the whole object through
 * Java serialization.
 */
package cn.com.jalmevan.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Bean500058 implements Serializable, Parcelable {
    /**
     * id is a boxed Long, so it can be null, and unboxing a null id to long throws.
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

    public static final Parcelable.Creator<Bean500058> CREATOR = new Parcelable.Creator<Bean500058>() {
        @Override
        public Bean500058 createFromParcel(Parcel source) {
            // Casts what readSerializable returns, matching the object that writeToParcel wrote.
            return (Bean500058) source.readSerializable();
        }

        @Override
        public Bean500058[] newArray(int size) {
            return new Bean500058[size];
        }
    };
}

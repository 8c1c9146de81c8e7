/*
 * Keeps a name, an area id and a selected flag, and offers three ways to copy it: Java
 * serialization, a Parcel written field by field, and clone. The Parcel constructor must read in
 * the same order that writeToParcel writes: name, areaId, then selected as a byte.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.selectCity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import cn.com.jalmevan.widget.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A city or district of the job lists (its area id and name), indexed by its name's pinyin in the
 * city picker, cached as the last picked city and handed back from the picker as a Parcelable.
 */
public class CityResultBean extends BaseIndexPinyinBean implements Parcelable, Serializable, Cloneable {
    private String name;
    private int areaId;
    private boolean selected;

    public CityResultBean() {
    }

    public CityResultBean(String name) {
        this.name = name;
    }

    public CityResultBean(String name, int areaId) {
        this.name = name;
        this.areaId = areaId;
    }

    protected CityResultBean(Parcel in) {
        name = in.readString();
        areaId = in.readInt();
        selected = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Gives the base class the name as its target, so the target always follows the current name
     * with no second field to keep in step.
     */
    @Override
    public String getTarget() {
        return name;
    }

    /**
     * Returns Object, so callers must cast it; it returns null when super.clone() throws
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the three fields declared here are written; state held by the base class is not
        // part of the Parcel.
        dest.writeString(name);
        dest.writeInt(areaId);
        // The boolean goes out as the byte 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<CityResultBean> CREATOR = new Creator<CityResultBean>() {
        @Override
        public CityResultBean createFromParcel(Parcel in) {
            return new CityResultBean(in);
        }

        @Override
        public CityResultBean[] newArray(int size) {
            return new CityResultBean[size];
        }
    };
}

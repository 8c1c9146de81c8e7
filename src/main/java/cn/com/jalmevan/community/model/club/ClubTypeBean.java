/*
 * Serializable and Parcelable value for one club kind, holding its numeric value, a display label
 * and a cover image address. Parceling goes through writeSerializable, so the Parcel carries the
 * Java-serialized object and createFromParcel casts the read object back.
 */
package cn.com.jalmevan.community.model.club;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A kind of club (value and label), with the cover of its ranking.
 */
public class ClubTypeBean implements Serializable, Parcelable {
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int value;
    private String label;
    private String cover;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored, and the same serialized form is written in every case. Since no
        // serialVersionUID is declared, changing the fields changes that form.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ClubTypeBean> CREATOR = new Parcelable.Creator<ClubTypeBean>() {
        @Override
        public ClubTypeBean createFromParcel(Parcel source) {
            return (ClubTypeBean) source.readSerializable();
        }

        @Override
        public ClubTypeBean[] newArray(int size) {
            return new ClubTypeBean[size];
        }
    };
}

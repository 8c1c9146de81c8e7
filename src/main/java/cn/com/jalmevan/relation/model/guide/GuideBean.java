package cn.com.jalmevan.relation.model.guide;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One choice of the campus-identity guide and its pickers (a school, college, degree, year or class):
 * the text shown (label) and the id sent back (value); selected marks the one picked.
 */
public class GuideBean implements Serializable, Parcelable {
    private String label;
    private String value;
    /**
     * Nothing here keeps only one choice selected. The code that holds the list has to clear the
     * others.
     */
    private boolean selected;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes in as one Serializable, so no write order has to match the read.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<GuideBean> CREATOR = new Parcelable.Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel source) {
            // Reads back a new copy. The cast holds because writeToParcel always writes a
            // GuideBean.
            return (GuideBean) source.readSerializable();
        }

        @Override
        public GuideBean[] newArray(int size) {
            return new GuideBean[size];
        }
    };
}

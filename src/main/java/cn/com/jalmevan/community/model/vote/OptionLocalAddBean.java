/*
 * Holds one vote option that is still being composed on the device: a title and an image reference
 * string. It can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the two strings in the same order, title then image, or the
 * values come back swapped.
 */
package cn.com.jalmevan.community.model.vote;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionLocalAddBean implements Parcelable {

    private String optionTitle;
    private String imageRes;

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public String getImageRes() {
        return imageRes;
    }

    public void setImageRes(String imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.optionTitle);
        dest.writeString(this.imageRes);
    }

    public OptionLocalAddBean() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A null written by writeString reads
     * back as null.
     */
    protected OptionLocalAddBean(Parcel in) {
        this.optionTitle = in.readString();
        this.imageRes = in.readString();
    }

    public static final Parcelable.Creator<OptionLocalAddBean> CREATOR = new Parcelable.Creator<OptionLocalAddBean>() {
        @Override
        public OptionLocalAddBean createFromParcel(Parcel source) {
            return new OptionLocalAddBean(source);
        }

        @Override
        public OptionLocalAddBean[] newArray(int size) {
            return new OptionLocalAddBean[size];
        }
    };
}

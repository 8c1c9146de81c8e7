package cn.com.jalmevan.community.model.vote;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class OptionInfoBean implements Serializable, Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<OptionInfoBean> CREATOR = new Parcelable.Creator<OptionInfoBean>() {
        @Override
        public OptionInfoBean createFromParcel(Parcel source) {
            return (OptionInfoBean) source.readSerializable();
        }

        @Override
        public OptionInfoBean[] newArray(int size) {
            return new OptionInfoBean[size];
        }
    };
}

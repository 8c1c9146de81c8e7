package cn.com.jalmevan.takeout.address.mode;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ShippingAddressBean implements Serializable, Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ShippingAddressBean> CREATOR = new Parcelable.Creator<ShippingAddressBean>() {
        @Override
        public ShippingAddressBean createFromParcel(Parcel source) {
            return (ShippingAddressBean) source.readSerializable();
        }

        @Override
        public ShippingAddressBean[] newArray(int size) {
            return new ShippingAddressBean[size];
        }
    };
}

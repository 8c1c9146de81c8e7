/*
 * Holds one delivery address for the brand pages, as read from the server's JSON, and lets it
 * travel between screens as a Parcelable. The getters and setters give plain access to the eight
 * fields. writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR
 * ties that constructor to Android's parcel machinery.
 */
package cn.com.jalmevan.brand.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BrandAddress implements Parcelable {
    private String recipientName;
    private String recipientPhone;
    /**
     * Read by isDefault and set by setDefault; it travels in the parcel as a single byte.
     */
    private boolean isDefault;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String addressDetail;
    private String addressId;

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public BrandAddress() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: the seven strings first,
     * then the default flag. The flag comes last here even though it is declared third. Changing
     * one side alone shifts every later value.
     */
    protected BrandAddress(Parcel in) {
        recipientName = in.readString();
        recipientPhone = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        addressDetail = in.readString();
        addressId = in.readString();
        // Any non-zero byte counts as true; writeToParcel only writes 1 or 0.
        isDefault = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed; readString gives them back as null.
        dest.writeString(recipientName);
        dest.writeString(recipientPhone);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeString(addressDetail);
        dest.writeString(addressId);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    public static final Creator<BrandAddress> CREATOR = new Creator<BrandAddress>() {
        @Override
        public BrandAddress createFromParcel(Parcel in) {
            return new BrandAddress(in);
        }

        @Override
        public BrandAddress[] newArray(int size) {
            // The platform uses this to build typed arrays when unparcelling lists.
            return new BrandAddress[size];
        }
    };
}

/*
 * Mall address record that can move both as a Parcelable and as Serializable. It holds the
 * receiver name, two phone fields, province/city/area names with int ids, detail, full and
 * combined address text, an int type with its display text, an int default flag and a delivery
 * flag. id, addressId, phone, fullAddress, provinceCityDistrict, typeStr and delivery have no
 * setters. The Parcel constructor and writeToParcel must list the fields in the same order, and
 * CREATOR calls that constructor.
 */
package cn.com.jalmevan.myshop.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A receiver address of the mall (type 1 home, 2 school, 3 company; whether goods can be delivered there).
 */
public class AddressBean implements Parcelable, Serializable {

    /**
     * id and addressId are separate longs; both are parceled, and nothing here keeps them equal.
     */
    private long id;
    private long addressId;
    private String addressee;
    private String mp;
    /**
     * Unlike mp, phone has no setter, so it keeps whatever value it was filled with.
     */
    private String phone;
    private String province;
    private int provinceId;
    private String city;
    private int cityId;
    private String area;
    private int areaId;
    private String detail;
    private String fullAddress;
    private String provinceCityDistrict;
    private int type;
    private String typeStr;
    /**
     * Stored as an int. isDefault() treats only 1 as default, so 0, 2 or -1 all read as not
     * default.
     */
    private int isDefault;
    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    private boolean delivery;

    public long getId() {
        return id;
    }

    public long getAddressId() {
        return addressId;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDelivery() {
        return delivery;
    }

    /**
     * Leaves ids at 0, strings null, isDefault at 0 (not default) and delivery false.
     */
    public AddressBean() {
    }

    /** The region part of an address (the user's own region). */
    public AddressBean(String province, int provinceId, String city, int cityId, String area, int areaId) {
        // Only the six region fields are set. For example, new AddressBean("A", 11, "B", 1101,
        // "C", 110101) gives getProvinceId() 11 but getId() 0, a null addressee and isDefault()
        // false.
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.area = area;
        this.areaId = areaId;
    }

    /**
     * Example: after setIsDefault(1) this returns true; after setIsDefault(2) it returns false.
     */
    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Reads two longs, then strings and ints interleaved, in writeToParcel's order. Reading an int
     * where a long or string was written would shift every later field.
     */
    protected AddressBean(Parcel in) {
        id = in.readLong();
        addressId = in.readLong();
        addressee = in.readString();
        mp = in.readString();
        phone = in.readString();
        province = in.readString();
        provinceId = in.readInt();
        city = in.readString();
        cityId = in.readInt();
        area = in.readString();
        areaId = in.readInt();
        detail = in.readString();
        fullAddress = in.readString();
        provinceCityDistrict = in.readString();
        type = in.readInt();
        typeStr = in.readString();
        isDefault = in.readInt();
        // Any non-zero byte reads as true, matching the 1 that writeToParcel writes for true.
        delivery = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor expects. A new field must be added at
        // the same position in both methods.
        dest.writeLong(id);
        dest.writeLong(addressId);
        dest.writeString(addressee);
        dest.writeString(mp);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeInt(provinceId);
        dest.writeString(city);
        dest.writeInt(cityId);
        dest.writeString(area);
        dest.writeInt(areaId);
        dest.writeString(detail);
        dest.writeString(fullAddress);
        dest.writeString(provinceCityDistrict);
        dest.writeInt(type);
        dest.writeString(typeStr);
        dest.writeInt(isDefault);
        dest.writeByte((byte) (delivery ? 1 : 0));
    }

    /**
     * Restores beans through the protected Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}

/*
 * Holds one saved address (school, building, floor, recipient name, sex and mobile) as plain
 * string fields. It can move between Android components either by Java serialization or as a
 * Parcelable. The Parcelable path does not write fields one by one: writeToParcel puts the whole
 * object in as one serialized value, and CREATOR reads it back and casts it. Both paths therefore
 * rest on the same Serializable form.
 */
package cn.com.jalmevan.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Every field is a String, so Serializable needs nothing more here; a new field of a type that is
 * not Serializable would make both serialization and parcelling fail.
 */
public class Address implements Serializable, Parcelable {
    private String schoolId;
    private String buildId;
    private String sex;
    private String address;
    private String name;
    private String mobile;
    private String floorId;
    private String floorName;
    private String addressId;
    private String schoolName;
    private String buildName;
    private String isDefault;
    /**
     * cstSex is stored apart from sex, and nothing in this class keeps the two in step.
     */
    private String cstSex;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getCstSex() {
        return cstSex;
    }

    public void setCstSex(String cstSex) {
        this.cstSex = cstSex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored and field order does not matter here, because the object goes in
        // as one serialized value; the reader must use readSerializable to match.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            // The result is a new object rebuilt from the serialized form, not the instance that
            // was written; the cast holds because writeToParcel only writes an Address.
            return (Address) source.readSerializable();
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}

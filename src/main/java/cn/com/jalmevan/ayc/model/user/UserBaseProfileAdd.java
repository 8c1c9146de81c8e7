/*
 * Base résumé profile that can be read and edited through getters and setters and made Parcelable
 * so it can be carried in an Intent or Bundle. Gender and education are ints, so an unset profile
 * reads as gender 0 and education 0. By the gender codes that is a girl, until setGender is
 * called.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A student's base profile on the résumé: name, gender (0 girl, 1 boy), residence, education
 * (ResumeHelper), phone and email.
 */
public class UserBaseProfileAdd implements Parcelable {
    private String name;
    private int gender;
    private String address;
    private int education;
    private String phone_num;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is name, gender, address, education, phone_num, email, and the Parcel
        // constructor must read it the same way. Swapping two writes shifts every later value, for
        // example moving gender after address would read the address into nothing useful and the
        // int into the wrong field. writeString also carries null, so unset text fields come back
        // as null.
        dest.writeString(this.name);
        dest.writeInt(this.gender);
        dest.writeString(this.address);
        dest.writeInt(this.education);
        dest.writeString(this.phone_num);
        dest.writeString(this.email);
    }

    public UserBaseProfileAdd() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes: four strings and two ints, interleaved
     * as name, gender, address, education, phone_num, email.
     */
    protected UserBaseProfileAdd(Parcel in) {
        this.name = in.readString();
        this.gender = in.readInt();
        this.address = in.readString();
        this.education = in.readInt();
        this.phone_num = in.readString();
        this.email = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild the profile from a Parcel.
     */
    public static final Parcelable.Creator<UserBaseProfileAdd> CREATOR = new Parcelable.Creator<UserBaseProfileAdd>() {
        @Override
        public UserBaseProfileAdd createFromParcel(Parcel source) {
            return new UserBaseProfileAdd(source);
        }

        @Override
        public UserBaseProfileAdd[] newArray(int size) {
            return new UserBaseProfileAdd[size];
        }
    };
}

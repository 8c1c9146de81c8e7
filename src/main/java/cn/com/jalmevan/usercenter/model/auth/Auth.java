/*
 * Holds one role's status, tag, school and manager flag, and can travel through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same order (status, roleTag, schoolId,
 * isManager), or the values are read into the wrong fields.
 */
package cn.com.jalmevan.usercenter.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One role of the user (breakfast, courier, dorm shop, lunch, SaaS): its application status
 * (-1 none, 0 applying, 1 granted, 2 refused), role tag, school, and whether the user manages it.
 */
public class Auth implements Parcelable {
    /**
     * Starts at -1, so a new Auth counts as not applied and isAuth is false.
     */
    private int status = -1;
    private String roleTag;
    private String schoolId;
    /**
     * An int flag; isBfManager counts only the value 1 as manager.
     */
    private int isManager;

    public Auth() {
    }

    protected Auth(Parcel in) {
        status = in.readInt();
        roleTag = in.readString();
        schoolId = in.readString();
        isManager = in.readInt();
    }

    public boolean isAuth() {
        return status == 1;
    }

    public boolean isBfManager() {
        // True only when the role is granted (status 1) and the flag is 1; a manager flag on a
        // role that is not granted gives false.
        return isAuth() && isManager == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoleTag() {
        return roleTag;
    }

    public String getSchoolId() {
        return schoolId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(roleTag);
        dest.writeString(schoolId);
        dest.writeInt(isManager);
    }

    public static final Creator<Auth> CREATOR = new Creator<Auth>() {
        @Override
        public Auth createFromParcel(Parcel source) {
            return new Auth(source);
        }

        @Override
        public Auth[] newArray(int size) {
            return new Auth[size];
        }
    };
}

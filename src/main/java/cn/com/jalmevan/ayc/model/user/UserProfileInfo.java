/*
 * Holds a user's profile as one base record plus lists of work and education entries, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes the base record,
 * then the work list, then the education list. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Changing the order on one side only would make the other
 * side misread the data.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserProfileInfo implements Parcelable {
    private UserBaseProfileAdd base_info;
    private List<UserWorkInfo> work_list;
    private List<UserEducationInfo> education_list;

    public UserBaseProfileAdd getBase_info() {
        return base_info;
    }

    public void setBase_info(UserBaseProfileAdd base_info) {
        this.base_info = base_info;
    }

    public List<UserEducationInfo> getEducation_list() {
        return education_list;
    }

    public void setEducation_list(List<UserEducationInfo> education_list) {
        this.education_list = education_list;
    }

    public List<UserWorkInfo> getWork_list() {
        return work_list;
    }

    public void setWork_list(List<UserWorkInfo> work_list) {
        this.work_list = work_list;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 0 writes the nested base record with no special write flags.
        dest.writeParcelable(this.base_info, 0);
        dest.writeTypedList(this.work_list);
        dest.writeTypedList(this.education_list);
    }

    public UserProfileInfo() {
    }

    /**
     * Reads must follow the exact order of writeToParcel; a list written as null comes back as
     * null from createTypedArrayList.
     */
    protected UserProfileInfo(Parcel in) {
        this.base_info = in.readParcelable(UserBaseProfileAdd.class.getClassLoader());
        this.work_list = in.createTypedArrayList(UserWorkInfo.CREATOR);
        this.education_list = in.createTypedArrayList(UserEducationInfo.CREATOR);
    }

    public static final Creator<UserProfileInfo> CREATOR = new Creator<UserProfileInfo>() {
        @Override
        public UserProfileInfo createFromParcel(Parcel source) {
            return new UserProfileInfo(source);
        }

        @Override
        public UserProfileInfo[] newArray(int size) {
            return new UserProfileInfo[size];
        }
    };
}

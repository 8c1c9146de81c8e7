/*
 * Extends StudentBase with school, major, grade, admission date, education level and an id number
 * for a student profile. The profile is read from JSON through Gson and moved as a Parcelable.
 * isFull checks that the required text fields and the admission date are set, getEducationName
 * turns the education code into a label, and copy builds a new object with the same values. The
 * Parcel format puts the inherited name, avatar and gender ahead of this class's own fields.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class StudentAdd extends StudentBase implements Parcelable {

    String school;
    String major;
    String grade;
    @SerializedName("admission_date")
    int admissionDate;
    /**
     * Code read by getEducationName: 1, 2 and 3 have their own labels, while 0 and any other value
     * give the default label.
     */
    int education;
    @SerializedName("id_number")
    String idNumber;

    public StudentAdd() {
    }

    public StudentAdd copy() {
        // The new object is a StudentInfo held as a StudentAdd, so the returned instance's runtime
        // class is StudentInfo. Only the nine values set below are carried over.
        StudentAdd studentAdd = new StudentInfo();
        studentAdd.setName(getName());
        studentAdd.setAvatar(getAvatar());
        studentAdd.setGender(getGender());
        studentAdd.setSchool(school);
        studentAdd.setMajor(major);
        studentAdd.setGrade(grade);
        studentAdd.setAdmissionDate(admissionDate);
        studentAdd.setEducation(education);
        studentAdd.setIdNumber(idNumber);
        return studentAdd;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getAdmissionDate() {
        return admissionDate;
    }

    public void setAdmissionDate(int admissionDate) {
        this.admissionDate = admissionDate;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public boolean isFull() {
        // All six strings must be non-null and non-empty, and admissionDate must be nonzero.
        // Education is not checked, so a value of 0 still passes.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(gender)
                && !TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(school) &&
                !TextUtils.isEmpty(major) && !TextUtils.isEmpty(grade)
                && admissionDate != 0
                && !TextUtils.isEmpty(idNumber)) {
            return true;
        }
        return false;
    }

    public String getEducationName() {
        switch (education) {
            case 1:
                return "本科";
            case 2:
                return "硕士";
            case 3:
                return "博士";
            default:
                return "大专";
        }
    }

    /**
     * Writes name, avatar and gender from StudentBase, then this class's own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.school);
        dest.writeString(this.major);
        dest.writeString(this.grade);
        dest.writeInt(this.admissionDate);
        dest.writeInt(this.education);
        dest.writeString(this.idNumber);
    }

    /**
     * Reads in the same order writeToParcel writes, starting with the inherited name, avatar and
     * gender, which it assigns directly.
     */
    protected StudentAdd(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.school = in.readString();
        this.major = in.readString();
        this.grade = in.readString();
        this.admissionDate = in.readInt();
        this.education = in.readInt();
        this.idNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentAdd> CREATOR = new Creator<StudentAdd>() {
        @Override
        public StudentAdd createFromParcel(Parcel source) {
            return new StudentAdd(source);
        }

        @Override
        public StudentAdd[] newArray(int size) {
            return new StudentAdd[size];
        }
    };
}

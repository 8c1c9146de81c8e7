/*
 * Education entry of a résumé that can be read and edited through getters and setters and made
 * Parcelable so it can be carried in an Intent or Bundle. Start and end are kept as text holding
 * seconds, so they must be parsed before they can be compared or shown as dates. education is the
 * only int field, so an unset entry reads as education 0.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An education entry of a student's résumé: school, education (ResumeHelper), major, position
 * held, awards, what was done, and the start and end (seconds, as text).
 */
public class UserEducationInfo implements Parcelable {
    private String id;
    private String school;
    private int education;
    private String major;
    private String position;
    private String award;
    private String content;
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, school, education, major, position, award, content, start_time,
        // end_time, and the Parcel constructor reads it the same way. education is the single int
        // among eight strings. If its write moved, say to after major, every value read after it
        // would land one field off. writeString carries null, so text fields left unset come back
        // as null.
        dest.writeString(this.id);
        dest.writeString(this.school);
        dest.writeInt(this.education);
        dest.writeString(this.major);
        dest.writeString(this.position);
        dest.writeString(this.award);
        dest.writeString(this.content);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
    }

    public UserEducationInfo() {
    }

    /**
     * Must mirror writeToParcel step for step: one string, one string, the int, then six strings.
     */
    protected UserEducationInfo(Parcel in) {
        this.id = in.readString();
        this.school = in.readString();
        this.education = in.readInt();
        this.major = in.readString();
        this.position = in.readString();
        this.award = in.readString();
        this.content = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild an entry from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<UserEducationInfo> CREATOR = new Parcelable.Creator<UserEducationInfo>() {
        @Override
        public UserEducationInfo createFromParcel(Parcel source) {
            return new UserEducationInfo(source);
        }

        @Override
        public UserEducationInfo[] newArray(int size) {
            return new UserEducationInfo[size];
        }
    };
}

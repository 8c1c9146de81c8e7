/*
 * Holds a task summary with an id, a title, a salary, enroll and signup counts, and a nested
 * MentorBriefInfo, passed between components as a Parcelable. writeToParcel writes the five plain
 * fields and then the mentor, and the Parcel constructor reads them in the same order.
 * MentorRateInfo nests this object, so nested writes run in the chain rating, task, mentor,
 * position.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskMentorInfo implements Parcelable {

    String id;
    String title;
    int salary;
    int enroll_count;
    int signup_count;
    /**
     * May be null: writeParcelable stores a null marker, and readParcelable returns null for it.
     */
    MentorBriefInfo mentor;

    public int getEnroll_count() {
        return enroll_count;
    }

    public void setEnroll_count(int enroll_count) {
        this.enroll_count = enroll_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MentorBriefInfo getMentor() {
        return mentor;
    }

    public void setMentor(MentorBriefInfo mentor) {
        this.mentor = mentor;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getSignup_count() {
        return signup_count;
    }

    public void setSignup_count(int signup_count) {
        this.signup_count = signup_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.salary);
        dest.writeInt(this.enroll_count);
        dest.writeInt(this.signup_count);
        dest.writeParcelable(this.mentor, flags);
    }

    public TaskMentorInfo() {
    }

    protected TaskMentorInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.salary = in.readInt();
        this.enroll_count = in.readInt();
        this.signup_count = in.readInt();
        // Reads with MentorBriefInfo's class loader so that its CREATOR, and through it the nested
        // UserPosition, can be resolved. This must stay the last read to match writeToParcel.
        this.mentor = in.readParcelable(MentorBriefInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskMentorInfo> CREATOR = new Parcelable.Creator<TaskMentorInfo>() {
        @Override
        public TaskMentorInfo createFromParcel(Parcel source) {
            return new TaskMentorInfo(source);
        }

        @Override
        public TaskMentorInfo[] newArray(int size) {
            return new TaskMentorInfo[size];
        }
    };
}

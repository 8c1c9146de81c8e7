/*
 * Holds one mentor rating and moves it between components as a Parcelable. A rating has a text
 * content, an overall rate, four separate integer scores and the TaskMentorInfo it belongs to. The
 * Parcel format writes the nested task first, then the text and the five ints, and the Parcel
 * constructor reads them back in that same order, which CREATOR depends on.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class MentorRateInfo implements Parcelable {

    String content;
    int rate;
    int corp_score;
    int exec_score;
    int resp_score;
    int student_score;
    /**
     * The nested task itself carries a MentorBriefInfo, so parceling a rating writes both nested
     * objects inside it.
     */
    TaskMentorInfo task;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCorp_score() {
        return corp_score;
    }

    public void setCorp_score(int corp_score) {
        this.corp_score = corp_score;
    }

    public int getExec_score() {
        return exec_score;
    }

    public void setExec_score(int exec_score) {
        this.exec_score = exec_score;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getResp_score() {
        return resp_score;
    }

    public void setResp_score(int resp_score) {
        this.resp_score = resp_score;
    }

    public int getStudent_score() {
        return student_score;
    }

    public void setStudent_score(int student_score) {
        this.student_score = student_score;
    }

    public TaskMentorInfo getTask() {
        return task;
    }

    public void setTask(TaskMentorInfo task) {
        this.task = task;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The task is written first, which differs from the field declaration order. The read side
        // in the constructor mirrors this, so the two must change together. A null task is written
        // as a null entry and read back as null.
        dest.writeParcelable(this.task, flags);
        dest.writeString(this.content);
        dest.writeInt(this.rate);
        dest.writeInt(this.corp_score);
        dest.writeInt(this.exec_score);
        dest.writeInt(this.resp_score);
        dest.writeInt(this.student_score);
    }

    public MentorRateInfo() {
    }

    protected MentorRateInfo(Parcel in) {
        // Uses TaskMentorInfo's class loader so that the nested CREATOR can be resolved.
        this.task = in.readParcelable(TaskMentorInfo.class.getClassLoader());
        this.content = in.readString();
        this.rate = in.readInt();
        this.corp_score = in.readInt();
        this.exec_score = in.readInt();
        this.resp_score = in.readInt();
        this.student_score = in.readInt();
    }

    public static final Parcelable.Creator<MentorRateInfo> CREATOR = new Parcelable.Creator<MentorRateInfo>() {
        @Override
        public MentorRateInfo createFromParcel(Parcel source) {
            return new MentorRateInfo(source);
        }

        @Override
        public MentorRateInfo[] newArray(int size) {
            return new MentorRateInfo[size];
        }
    };
}

package cn.com.jalmevan.ayc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rating the student has sent, with the task it belongs to. The parcel order is shared by
 * writeToParcel and the Parcel constructor.
 */
public class StudentSentRateInfo extends Object implements Parcelable {
    String content;
    int attitude_score;
    int ability_score;
    int difficulty_score;

    int task_id;
    String task_title;

    public int getAbility_score() {
        return ability_score;
    }

    public void setAbility_score(int ability_score) {
        this.ability_score = ability_score;
    }

    public int getAttitude_score() {
        return attitude_score;
    }

    public void setAttitude_score(int attitude_score) {
        this.attitude_score = attitude_score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDifficulty_score() {
        return difficulty_score;
    }

    public void setDifficulty_score(int difficulty_score) {
        this.difficulty_score = difficulty_score;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: content, three scores, task_id, task_title; reading must follow the same order.
        dest.writeString(this.content);
        dest.writeInt(this.attitude_score);
        dest.writeInt(this.ability_score);
        dest.writeInt(this.difficulty_score);
        dest.writeInt(this.task_id);
        dest.writeString(this.task_title);
    }

    public StudentSentRateInfo() {
    }

    /**
     * Mirrors writeToParcel field for field; reordering either side corrupts the values.
     */
    protected StudentSentRateInfo(Parcel in) {
        this.content = in.readString();
        this.attitude_score = in.readInt();
        this.ability_score = in.readInt();
        this.difficulty_score = in.readInt();
        this.task_id = in.readInt();
        this.task_title = in.readString();
    }

    public static final Parcelable.Creator<StudentSentRateInfo> CREATOR = new Parcelable.Creator<StudentSentRateInfo>() {
        @Override
        public StudentSentRateInfo createFromParcel(Parcel source) {
            return new StudentSentRateInfo(source);
        }

        @Override
        public StudentSentRateInfo[] newArray(int size) {
            return new StudentSentRateInfo[size];
        }
    };
}

package cn.com.jalmevan.ayc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rating form sent for a student. The parcel field order in writeToParcel and the Parcel
 * constructor must match exactly.
 */
public class StudentRateAdd extends Object implements Parcelable {

    private String content;
    private int rate;
    private int attitude_score;
    private int ability_score;
    private int difficulty_score;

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

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: content, rate, attitude, ability, difficulty.
        dest.writeString(this.content);
        dest.writeInt(this.rate);
        dest.writeInt(this.attitude_score);
        dest.writeInt(this.ability_score);
        dest.writeInt(this.difficulty_score);
    }

    public StudentRateAdd() {
    }

    /**
     * Read order must mirror writeToParcel, or fields shift into each other.
     */
    protected StudentRateAdd(Parcel in) {
        this.content = in.readString();
        this.rate = in.readInt();
        this.attitude_score = in.readInt();
        this.ability_score = in.readInt();
        this.difficulty_score = in.readInt();
    }

    public static final Parcelable.Creator<StudentRateAdd> CREATOR = new Parcelable.Creator<StudentRateAdd>() {
        @Override
        public StudentRateAdd createFromParcel(Parcel source) {
            return new StudentRateAdd(source);
        }

        @Override
        public StudentRateAdd[] newArray(int size) {
            return new StudentRateAdd[size];
        }
    };
}

/*
 * Parcelable holder for a school, a score and a rank, plus lists of interest, language and
 * qualification beans, so one object carries them all between Android components. writeToParcel
 * and the Parcel constructor must stay in step field by field, and CREATOR is what Android uses to
 * rebuild an instance.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageInfoBean;

import java.util.List;

public class AchievementInfoBean implements Parcelable{
    private String school;//院校
    private double score;//成绩
    private int rank;//排名

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * The three lists are not created here, so they stay null until they are set or read from a
     * Parcel.
     */
    private List<InterestInfoBean> interest;
    private List<LanguageInfoBean> language_info_bean;
    private List<QualificationInfoBean> qualification_bean;
    public List<InterestInfoBean> getInterest() {
        return interest;
    }

    public void setInterest(List<InterestInfoBean> interest) {
        this.interest = interest;
    }

    public List<LanguageInfoBean> getLanguage_info_bean() {
        return language_info_bean;
    }

    public void setLanguage_info_bean(List<LanguageInfoBean> language_info_bean) {
        this.language_info_bean = language_info_bean;
    }

    public List<QualificationInfoBean> getQualification_bean() {
        return qualification_bean;
    }

    public void setQualification_bean(List<QualificationInfoBean> qualification_bean) {
        this.qualification_bean = qualification_bean;
    }

    /**
     * Leaves every field at its default: school and the three lists are null, score is 0.0 and
     * rank is 0.
     */
    public AchievementInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is school, score, rank, then the three lists. The Parcel constructor
        // reads in this same order, and moving one write without its read shifts every later
        // field.
        dest.writeString(this.school);
        dest.writeDouble(this.score);
        dest.writeInt(this.rank);
        // writeTypedList records a null list as a marker, which createTypedArrayList turns back
        // into null, so unset lists survive the round trip as null.
        dest.writeTypedList(this.interest);
        dest.writeTypedList(this.language_info_bean);
        dest.writeTypedList(this.qualification_bean);
    }

    protected AchievementInfoBean(Parcel in) {
        this.school = in.readString();
        this.score = in.readDouble();
        this.rank = in.readInt();
        this.interest = in.createTypedArrayList(InterestInfoBean.CREATOR);
        this.language_info_bean = in.createTypedArrayList(LanguageInfoBean.CREATOR);
        this.qualification_bean = in.createTypedArrayList(QualificationInfoBean.CREATOR);
    }

    public static final Creator<AchievementInfoBean> CREATOR = new Creator<AchievementInfoBean>() {
        @Override
        public AchievementInfoBean createFromParcel(Parcel source) {
            return new AchievementInfoBean(source);
        }

        @Override
        public AchievementInfoBean[] newArray(int size) {
            return new AchievementInfoBean[size];
        }
    };
}

/*
 * Bundles a self-assessment record (school, a double score, an int rank) with three lists:
 * interests, languages and qualifications. It carries the record across Android components as a
 * Parcelable. Serialization writes the three scalars first and then the three typed lists. The
 * Parcel constructor reads them back in that same order, using each element type's CREATOR to
 * rebuild its list.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageInfoBean;

import java.util.List;

public class AchievementInfoBean implements Parcelable {


    private String school;
    private double score;
    private int rank;
    private List<InterestInfoBean> interest;
    private List<LanguageInfoBean> language_info_bean;
    /**
     * Any of the three lists may be null; writeTypedList encodes that case, so after a round trip
     * through a Parcel the field is null again, not empty.
     */
    private List<QualificationInfoBean> qualification_bean;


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

    public AchievementInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is school, score, rank, then the interest, language and qualification lists; the
        // Parcel constructor depends on exactly this sequence.
        dest.writeString(this.school);
        dest.writeDouble(this.score);
        dest.writeInt(this.rank);
        dest.writeTypedList(this.interest);
        dest.writeTypedList(this.language_info_bean);
        dest.writeTypedList(this.qualification_bean);
    }

    protected AchievementInfoBean(Parcel in) {
        this.school = in.readString();
        this.score = in.readDouble();
        this.rank = in.readInt();
        // Each list is rebuilt with the CREATOR of its own element type, in the same interest,
        // language, qualification order used when writing.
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

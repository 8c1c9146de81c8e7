/*
 * Holds a category number and twelve text fields, each settable and readable. It is Parcelable by
 * way of Java serialization: writeToParcel puts the whole object in as one Serializable, and
 * CREATOR reads that back and casts it. So every field must stay serializable, and the Parcel form
 * is whatever ObjectOutputStream writes rather than a field-by-field layout.
 */
package cn.com.jalmevan.ayc.newVersion.model.company.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SearchBlogBean implements Serializable, Parcelable {
    /**
     * Starts at -1, not 0, so a bean whose category was never set can be told apart from one set
     * to 0.
     */
    private int category = -1;
    private String city;
    private String type;
    private String type_sub;
    /**
     * The education bounds are text; nothing here checks that edu_min is below edu_max.
     */
    private String edu_min;
    private String edu_max;
    private String number;
    private String schools;
    private String majors;
    private String gpa;
    private String work_exp;
    private String language;
    private String skill;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_sub() {
        return type_sub;
    }

    public void setType_sub(String type_sub) {
        this.type_sub = type_sub;
    }

    public String getEdu_min() {
        return edu_min;
    }

    public void setEdu_min(String edu_min) {
        this.edu_min = edu_min;
    }

    public String getEdu_max() {
        return edu_max;
    }

    public void setEdu_max(String edu_max) {
        this.edu_max = edu_max;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSchools() {
        return schools;
    }

    public void setSchools(String schools) {
        this.schools = schools;
    }

    public String getMajors() {
        return majors;
    }

    public void setMajors(String majors) {
        this.majors = majors;
    }

    public String getGpa() {
        return gpa;
    }

    public void setGpa(String gpa) {
        this.gpa = gpa;
    }

    public String getWork_exp() {
        return work_exp;
    }

    public void setWork_exp(String work_exp) {
        this.work_exp = work_exp;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the bean itself through writeSerializable, so every field goes along; a new field
        // needs no change here but must be Serializable.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<SearchBlogBean> CREATOR = new Parcelable.Creator<SearchBlogBean>() {
        @Override
        public SearchBlogBean createFromParcel(Parcel source) {
            // Yields a copy deserialized from the Parcel, not the instance that was written; the
            // cast relies on writeToParcel having stored a SearchBlogBean.
            return (SearchBlogBean) source.readSerializable();
        }

        @Override
        public SearchBlogBean[] newArray(int size) {
            return new SearchBlogBean[size];
        }
    };
}

/*
 * Holds one job intention as the server returns it, with Gson mapping snake_case JSON keys onto
 * camelCase fields, and parcels it so it can be passed between screens. The Java names do not
 * always match their keys: jobTitle takes job_type and jobType takes job_category.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description: 修改求职意向页面实体
 */
public class ApplyInfoBean implements Parcelable {

    @SerializedName("job_type_sub")
    private String jobTypeSub;
    @SerializedName("apply_id")
    private int applyId;
    @SerializedName("job_type")
    private String jobTitle;
    @SerializedName("job_city")
    private String jobCity;
    @SerializedName("blog_id")
    private int blogId;

    /**
     * Holds the int job_category value; the job_type string lands in jobTitle instead.
     */
    @SerializedName("job_category")
    private int jobType;
    @SerializedName("expect_salary")
    private String expectSalary;

    public String getJobTypeSub() {
        return jobTypeSub;
    }

    public void setJobTypeSub(String jobTypeSub) {
        this.jobTypeSub = jobTypeSub;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobCity() {
        return jobCity;
    }

    public void setJobCity(String jobCity) {
        this.jobCity = jobCity;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public String getExpectSalary() {
        return expectSalary;
    }

    public void setExpectSalary(String expectSalary) {
        this.expectSalary = expectSalary;
    }

    /**
     * No-argument constructor for normal use; the protected Parcel constructor is reached through
     * CREATOR.
     */
    public ApplyInfoBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is applyId, jobTitle, jobTypeSub, jobCity, blogId, jobType, expectSalary,
        // which differs from declaration order; the Parcel constructor must read in this same
        // order.
        dest.writeInt(this.applyId);
        dest.writeString(this.jobTitle);
        dest.writeString(this.jobTypeSub);
        dest.writeString(this.jobCity);
        dest.writeInt(this.blogId);
        dest.writeInt(this.jobType);
        dest.writeString(this.expectSalary);
    }

    /**
     * Mirrors writeToParcel field by field, so a new field must be written and read at the same
     * position, or every later value is misread.
     */
    protected ApplyInfoBean(Parcel in) {
        this.applyId = in.readInt();
        this.jobTitle = in.readString();
        this.jobTypeSub = in.readString();
        this.jobCity = in.readString();
        this.blogId = in.readInt();
        this.jobType = in.readInt();
        this.expectSalary = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel rebuilds one bean; newArray returns a typed array whose slots are all null.
     */
    public static final Parcelable.Creator<ApplyInfoBean> CREATOR = new Parcelable.Creator<ApplyInfoBean>() {
        @Override
        public ApplyInfoBean createFromParcel(Parcel source) {
            return new ApplyInfoBean(source);
        }

        @Override
        public ApplyInfoBean[] newArray(int size) {
            return new ApplyInfoBean[size];
        }
    };
}

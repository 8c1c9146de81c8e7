/*
 * Gathers a profile record and carries it as a Parcelable: identity and job fields, counters and
 * contact details, plus nested parts such as achievements, pictures, skills and the work, project
 * and education histories. writeToParcel and the Parcel constructor walk the same twenty-two
 * fields in the same order with matching Parcel calls, so they must be edited together. Scalar and
 * string fields use direct read and write calls. Single nested objects go through writeParcelable
 * and readParcelable, and lists use typed-list calls with each element type's CREATOR.
 */
package cn.com.jalmevan.usercenter.ayc.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.AchievementInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.FallListRespDataSkill;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpInfoBean;

import java.util.List;

public class BlogInfoBean implements Parcelable{
    private long blog_id;
    private String userName;
    private String job_title;
    private int job_type;
    private String residence;
    private String expect_salary;
    private int view_ct;
    private int up_ct;
    private String mobile;
    private String email;
    private String job_city;

    /**
     * Written and read with writeParcelable and readParcelable, as skill_info_bean and context are
     * below; a null value survives the round trip as null.
     */
    private AchievementInfoBean achievementInfoBean;
    /**
     * This list and the three experience lists below are rebuilt through their element type's
     * CREATOR; a null list comes back as null, not as an empty list.
     */
    private List<PictureInfoBean> images;
    /**
     * A plain string list, carried with writeStringList and createStringArrayList and needing no
     * creator.
     */
    private List<String> interest;

    private double score;
    private String school;
    private String degree;
    private FallListRespDataSkill skill_info_bean;
    private List<WorkExpInfoBean> work_exp_bean;
    private List<ProjectExpInfoBean> project_exp_bean;
    private List<EduExpInfoBean> edu_exp_bean;

    /**
     * context is the last field written and the last read, so a new field can be appended after it
     * in both methods without moving any existing position.
     */
    private ContextBean context;

    public ContextBean getContext() {
        return context;
    }

    public void setContext(ContextBean context) {
        this.context = context;
    }

    public long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(long blog_id) {
        this.blog_id = blog_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public int getJob_type() {
        return job_type;
    }

    public void setJob_type(int job_type) {
        this.job_type = job_type;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getExpect_salary() {
        return expect_salary;
    }

    public void setExpect_salary(String expect_salary) {
        this.expect_salary = expect_salary;
    }

    public int getView_ct() {
        return view_ct;
    }

    public void setView_ct(int view_ct) {
        this.view_ct = view_ct;
    }

    public int getUp_ct() {
        return up_ct;
    }

    public void setUp_ct(int up_ct) {
        this.up_ct = up_ct;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJob_city() {
        return job_city;
    }

    public void setJob_city(String job_city) {
        this.job_city = job_city;
    }

    public AchievementInfoBean getAchievementInfoBean() {
        return achievementInfoBean;
    }

    public void setAchievementInfoBean(AchievementInfoBean achievementInfoBean) {
        this.achievementInfoBean = achievementInfoBean;
    }

    public List<PictureInfoBean> getImages() {
        return images;
    }

    public void setImages(List<PictureInfoBean> images) {
        this.images = images;
    }

    public List<String> getInterest() {
        return interest;
    }

    public void setInterest(List<String> interest) {
        this.interest = interest;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public FallListRespDataSkill getSkill_info_bean() {
        return skill_info_bean;
    }

    public void setSkill_info_bean(FallListRespDataSkill skill_info_bean) {
        this.skill_info_bean = skill_info_bean;
    }

    public List<WorkExpInfoBean> getWork_exp_bean() {
        return work_exp_bean;
    }

    public void setWork_exp_bean(List<WorkExpInfoBean> work_exp_bean) {
        this.work_exp_bean = work_exp_bean;
    }

    public List<ProjectExpInfoBean> getProject_exp_bean() {
        return project_exp_bean;
    }

    public void setProject_exp_bean(List<ProjectExpInfoBean> project_exp_bean) {
        this.project_exp_bean = project_exp_bean;
    }

    public List<EduExpInfoBean> getEdu_exp_bean() {
        return edu_exp_bean;
    }

    public void setEdu_exp_bean(List<EduExpInfoBean> edu_exp_bean) {
        this.edu_exp_bean = edu_exp_bean;
    }

    /**
     * Static accessor that returns the same shared CREATOR instance.
     */
    public static Creator<BlogInfoBean> getCREATOR() {
        return CREATOR;
    }

    public BlogInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout, and flags are forwarded to each nested writeParcelable call. A
     * new field needs its write here and its read at the same position in the Parcel constructor.
     * Otherwise every later field is read from the wrong offset, and the typed-list or class-name
     * reads may fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.blog_id);
        dest.writeString(this.userName);
        dest.writeString(this.job_title);
        dest.writeInt(this.job_type);
        dest.writeString(this.residence);
        dest.writeString(this.expect_salary);
        dest.writeInt(this.view_ct);
        dest.writeInt(this.up_ct);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.job_city);
        // writeParcelable stores the object's class name ahead of its data, so the reading side
        // must supply a class loader that can find that class.
        dest.writeParcelable(this.achievementInfoBean, flags);
        // writeTypedList stores a count followed by each element; a null list is written as a
        // marker that the reader turns back into null.
        dest.writeTypedList(this.images);
        dest.writeStringList(this.interest);
        dest.writeDouble(this.score);
        dest.writeString(this.school);
        dest.writeString(this.degree);
        dest.writeParcelable(this.skill_info_bean, flags);
        dest.writeTypedList(this.work_exp_bean);
        dest.writeTypedList(this.project_exp_bean);
        dest.writeTypedList(this.edu_exp_bean);
        dest.writeParcelable(this.context, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; for example, the eleventh
     * read is job_city as a string, then the achievement object. A mismatch at any step shifts
     * every read after it.
     */
    protected BlogInfoBean(Parcel in) {
        this.blog_id = in.readLong();
        this.userName = in.readString();
        this.job_title = in.readString();
        this.job_type = in.readInt();
        this.residence = in.readString();
        this.expect_salary = in.readString();
        this.view_ct = in.readInt();
        this.up_ct = in.readInt();
        this.mobile = in.readString();
        this.email = in.readString();
        this.job_city = in.readString();
        // The class loader of AchievementInfoBean resolves the class name that writeParcelable
        // stored; readParcelable yields null wherever null was written.
        this.achievementInfoBean = in.readParcelable(AchievementInfoBean.class.getClassLoader());
        // createTypedArrayList needs the element CREATOR because typed lists store no class names.
        this.images = in.createTypedArrayList(PictureInfoBean.CREATOR);
        this.interest = in.createStringArrayList();
        this.score = in.readDouble();
        this.school = in.readString();
        this.degree = in.readString();
        this.skill_info_bean = in.readParcelable(FallListRespDataSkill.class.getClassLoader());
        this.work_exp_bean = in.createTypedArrayList(WorkExpInfoBean.CREATOR);
        this.project_exp_bean = in.createTypedArrayList(ProjectExpInfoBean.CREATOR);
        this.edu_exp_bean = in.createTypedArrayList(EduExpInfoBean.CREATOR);
        this.context = in.readParcelable(ContextBean.class.getClassLoader());
    }

    /**
     * The entry point the framework and parent parcels use to rebuild instances; newArray only
     * allocates empty slots.
     */
    public static final Creator<BlogInfoBean> CREATOR = new Creator<BlogInfoBean>() {
        @Override
        public BlogInfoBean createFromParcel(Parcel source) {
            return new BlogInfoBean(source);
        }

        @Override
        public BlogInfoBean[] newArray(int size) {
            return new BlogInfoBean[size];
        }
    };
}

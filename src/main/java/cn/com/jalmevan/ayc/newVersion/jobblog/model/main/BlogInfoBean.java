/*
 * Holds one record that bundles a user, job and price data, view and up counts, contact fields,
 * images, interests, a score, resume fields, and skill, application, work, project and education
 * entries, and moves it between Android components as a Parcelable. Values go in and out through
 * plain setters and getters. writeToParcel flattens the fields into a Parcel in one fixed order.
 * The protected Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two sequences must always change together.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.FallListRespDataJobLike;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.AchievementInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.FallListRespDataSkill;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpInfoBean;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public class BlogInfoBean implements Parcelable {

    /**
     * Serialized as a long and placed first in the parcel, so it is also the first value the
     * Parcel constructor reads.
     */
    private long blog_id;
    private String userName;
    /**
     * Nested Parcelable, written with writeParcelable and restored with UserBean3's class loader;
     * a null user is written as a null marker and comes back as null.
     */
    private UserBean3 user;
    private String job_title;
    private String job_type;
    private int tag;
    private int paid;
    /**
     * The two prices are written one after the other, original first; reordering them on only one
     * side would silently swap the two values.
     */
    private double original_price;
    private double present_price;
    private String major;
    private String job_type_sub;
    private String residence;
    private String expect_salary;
    private int view_ct;
    private int up_ct;
    /**
     * Written to and read from the parcel after up_ct, so a copy made through CREATOR keeps the
     * source value.
     */
    private int visit_identity;

    private String mobile;
    private String email;
    private String job_city;

    private AchievementInfoBean achievementInfoBean;
    /**
     * Written with writeTypedList as a size followed by each element, or as -1 when the list is
     * null, and rebuilt with PictureInfoBean.CREATOR.
     */
    private List<PictureInfoBean> images;
    /**
     * Parcelled with writeStringList and read back with createStringArrayList; a null list
     * survives the round trip as null.
     */
    private List<String> interest;
    private double score;

    //个人简历
    private String school;
    private String degree;
    /**
     * Declared among the resume fields but written last in the parcel, after the education list,
     * so its position there is set by writeToParcel and not by this declaration.
     */
    private ContextBean context;

    private FallListRespDataSkill skill_info_bean;
    private FallListRespDataJobLike apply_info_bean;
    /**
     * Each of the three experience lists is parcelled as a typed list; the reader uses the
     * matching element CREATOR, so changing an element type here also requires changing the read
     * side.
     */
    private List<WorkExpInfoBean> work_exp_bean;
    private List<ProjectExpInfoBean> project_exp_bean;
    private List<EduExpInfoBean> edu_exp_bean;


    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public double getPresent_price() {
        return present_price;
    }

    public void setPresent_price(double present_price) {
        this.present_price = present_price;
    }

    public int getVisit_identity() {
        return visit_identity;
    }

    public void setVisit_identity(int visit_identity) {
        this.visit_identity = visit_identity;
    }

    public String getMajor() {

        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public String getJob_type_sub() {
        return job_type_sub;
    }

    public void setJob_type_sub(String job_type_sub) {
        this.job_type_sub = job_type_sub;
    }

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

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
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

    /**
     * Keeps the caller's list instance rather than a copy, so later edits to that list show
     * through getImages.
     */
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

    public FallListRespDataJobLike getApply_info_bean() {
        return apply_info_bean;
    }

    public void setApply_info_bean(FallListRespDataJobLike apply_info_bean) {
        this.apply_info_bean = apply_info_bean;
    }

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
    }

    /**
     * Returns the same static CREATOR that the Android framework uses to rebuild instances from a
     * Parcel.
     */
    public static Creator<BlogInfoBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves numeric fields at zero and references at null until setters fill them.
     */
    public BlogInfoBean() {
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.blog_id);
        dest.writeString(this.userName);
        // flags are passed on so that each nested object is written in the same write context as
        // this bean.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.job_title);
        dest.writeString(this.job_type);
        dest.writeInt(this.tag);
        dest.writeInt(this.paid);
        dest.writeDouble(this.original_price);
        dest.writeDouble(this.present_price);
        dest.writeString(this.major);
        dest.writeString(this.job_type_sub);
        dest.writeString(this.residence);
        dest.writeString(this.expect_salary);
        dest.writeInt(this.view_ct);
        dest.writeInt(this.up_ct);
        // Follows up_ct and precedes mobile, matching the reader's sequence.
        dest.writeInt(this.visit_identity);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.job_city);
        dest.writeParcelable(this.achievementInfoBean, flags);
        // Lists go out after the nested achievement object and before interest; the reader must
        // consume them in this same place.
        dest.writeTypedList(this.images);
        dest.writeStringList(this.interest);
        dest.writeDouble(this.score);
        dest.writeString(this.school);
        dest.writeString(this.degree);
        dest.writeParcelable(this.skill_info_bean, flags);
        dest.writeParcelable(this.apply_info_bean, flags);
        dest.writeTypedList(this.work_exp_bean);
        dest.writeTypedList(this.project_exp_bean);
        dest.writeTypedList(this.edu_exp_bean);
        // Last value written; anything appended after this must also be read after context.
        dest.writeParcelable(this.context, flags);
    }

    /**
     * Rebuilds a bean by reading each value in exactly the order writeToParcel wrote it. It is
     * protected, so instances built from a Parcel come through CREATOR.
     */
    protected BlogInfoBean(Parcel in) {
        this.blog_id = in.readLong();
        this.userName = in.readString();
        // Each nested object is read with its own class's class loader, so the Parcel can locate
        // and instantiate the class name it stored.
        this.user = in.readParcelable(UserBean3.class.getClassLoader());
        this.job_title = in.readString();
        this.job_type = in.readString();
        this.tag = in.readInt();
        this.paid = in.readInt();
        this.original_price = in.readDouble();
        this.present_price = in.readDouble();
        this.major = in.readString();
        this.job_type_sub = in.readString();
        this.residence = in.readString();
        this.expect_salary = in.readString();
        this.view_ct = in.readInt();
        this.up_ct = in.readInt();
        this.visit_identity = in.readInt();
        this.mobile = in.readString();
        this.email = in.readString();
        this.job_city = in.readString();
        this.achievementInfoBean = in.readParcelable(AchievementInfoBean.class.getClassLoader());
        // createTypedArrayList returns a new ArrayList built with the element CREATOR, or null
        // when the writer stored a null list.
        this.images = in.createTypedArrayList(PictureInfoBean.CREATOR);
        this.interest = in.createStringArrayList();
        this.score = in.readDouble();
        this.school = in.readString();
        this.degree = in.readString();
        this.skill_info_bean = in.readParcelable(FallListRespDataSkill.class.getClassLoader());
        this.apply_info_bean = in.readParcelable(FallListRespDataJobLike.class.getClassLoader());
        this.work_exp_bean = in.createTypedArrayList(WorkExpInfoBean.CREATOR);
        this.project_exp_bean = in.createTypedArrayList(ProjectExpInfoBean.CREATOR);
        this.edu_exp_bean = in.createTypedArrayList(EduExpInfoBean.CREATOR);
        // Read last, to match its final position in writeToParcel.
        this.context = in.readParcelable(ContextBean.class.getClassLoader());
    }

    /**
     * Static field required by Parcelable. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<BlogInfoBean> CREATOR = new Parcelable.Creator<BlogInfoBean>() {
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

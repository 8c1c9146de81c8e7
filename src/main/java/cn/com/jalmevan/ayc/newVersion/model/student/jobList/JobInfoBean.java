/*
 * Holds one job posting: pay, place, requirements, dates, counts, the company and related blog
 * items. Each field has a getter and setter pair with no checks or conversion, so the bean keeps
 * whatever it is given. Unset ints and longs read as 0, and unset strings, lists and objects read
 * as null. Being Serializable, writing it also writes company and every list element it holds.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.jobList;

import java.io.Serializable;
import java.util.List;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;

public class JobInfoBean implements Serializable {
    private String job_id;
    /**
     * Pay bounds are text, so comparing or sorting by pay needs a parse; salary below is a
     * separate field, and nothing here derives one from the others.
     */
    private String low_pay;
    private String high_pay;
    private String name;
    private String city;
    /**
     * Education and experience are int codes that default to 0, so 0 cannot be told apart from a
     * value never set.
     */
    private int education;
    private int experience;
    /**
     * The company object and company_id are kept apart; setting one never updates the other, so
     * the two can disagree.
     */
    private CompanyInfoBean company;
    /**
     * Counts mix types: cv_ct, view_ct and member_max are text, while new_blog_count and member_ct
     * are ints, so comparing member_ct with member_max needs a parse.
     */
    private String cv_ct;
    private int new_blog_count;
    private String salary;
    private String days_per_week;
    /**
     * Start and end are longs that default to 0; start_in_day and end_in_day are separate text
     * fields, with no conversion between the two pairs.
     */
    private long start_time;
    private long end_time;
    private String district;
    private int member_ct;
    /**
     * Category defaults to 0 here, while SearchBlogBean starts its category at -1.
     */
    private int category;
    /**
     * A list of text, null until set.
     */
    private List<String> advantages;
    private String users;
    private String company_id;
    private long update_time;
    private String view_ct;
    private String start_in_day;
    private String end_in_day;
    private String member_max;
    /**
     * An int flag that defaults to 0; no range is enforced here.
     */
    private int cv_flag;
    /**
     * The elements are BlogInfoBean; serializing this bean writes each of them, so that type must
     * implement Serializable or writing fails.
     */
    private List<BlogInfoBean> blog_info_beans;
    private String intern_period;
    /**
     * skill, desc, responsibility and address are free text with no length or format checks here.
     */
    private String skill;
    private String desc;
    private String responsibility;
    private String address;

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getLow_pay() {
        return low_pay;
    }

    public void setLow_pay(String low_pay) {
        this.low_pay = low_pay;
    }

    public String getHigh_pay() {
        return high_pay;
    }

    public void setHigh_pay(String high_pay) {
        this.high_pay = high_pay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public CompanyInfoBean getCompany() {
        return company;
    }

    public void setCompany(CompanyInfoBean company) {
        this.company = company;
    }

    public String getCv_ct() {
        return cv_ct;
    }

    public void setCv_ct(String cv_ct) {
        this.cv_ct = cv_ct;
    }

    public int getNew_blog_count() {
        return new_blog_count;
    }

    public void setNew_blog_count(int new_blog_count) {
        this.new_blog_count = new_blog_count;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getDays_per_week() {
        return days_per_week;
    }

    public void setDays_per_week(String days_per_week) {
        this.days_per_week = days_per_week;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getMember_ct() {
        return member_ct;
    }

    public void setMember_ct(int member_ct) {
        this.member_ct = member_ct;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean.
     */
    public List<String> getAdvantages() {
        return advantages;
    }

    public void setAdvantages(List<String> advantages) {
        this.advantages = advantages;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getView_ct() {
        return view_ct;
    }

    public void setView_ct(String view_ct) {
        this.view_ct = view_ct;
    }

    public String getStart_in_day() {
        return start_in_day;
    }

    public void setStart_in_day(String start_in_day) {
        this.start_in_day = start_in_day;
    }

    public String getEnd_in_day() {
        return end_in_day;
    }

    public void setEnd_in_day(String end_in_day) {
        this.end_in_day = end_in_day;
    }

    public String getMember_max() {
        return member_max;
    }

    public void setMember_max(String member_max) {
        this.member_max = member_max;
    }

    public int getCv_flag() {
        return cv_flag;
    }

    public void setCv_flag(int cv_flag) {
        this.cv_flag = cv_flag;
    }

    public List<BlogInfoBean> getBlog_info_beans() {
        return blog_info_beans;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setBlog_info_beans(List<BlogInfoBean> blog_info_beans) {
        this.blog_info_beans = blog_info_beans;
    }

    public String getIntern_period() {
        return intern_period;
    }

    public void setIntern_period(String intern_period) {
        this.intern_period = intern_period;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

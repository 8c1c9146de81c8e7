/*
 * Same six fields and constructor as the add body, kept as a separate type; it has no id field, so
 * the education being changed is not carried in this object.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp;

/**
 * The body of a request changing an education of the résumé.
 */
public class EduExpModifyBean {
    private String school_name;
    private String major;
    private String degree;
    private String job_reward;
    private long start_time;
    private long end_time;

    public EduExpModifyBean(String school_name, String major, String degree, String job_reward, long start_time, long end_time) {
        this.school_name = school_name;
        this.major = major;
        this.degree = degree;
        this.job_reward = job_reward;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}

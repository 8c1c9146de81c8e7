package cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp;

/**
 * The body of a request changing a work experience of the résumé.
 */
public class WorkExpModifyBean {
    private String company_name;
    private String job_title;
    private String desc;
    private long start_time;
    /**
     * Longs as in WorkExpAddBean, where an end of -1 means up to now. The body carries no entry
     * id.
     */
    private long end_time;

    public WorkExpModifyBean(String company_name, String job_title, String desc, long start_time, long end_time) {
        this.company_name = company_name;
        this.job_title = job_title;
        this.desc = desc;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}

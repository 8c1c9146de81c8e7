package cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp;

/**
 * The body of a request adding a work experience to the résumé (times in ms; an end of -1 is up to now).
 */
public class WorkExpAddBean {
    private String company_name;
    private String job_title;
    private String desc;
    private long start_time;
    /**
     * -1 means up to now, the value UADateUtils.long2String shows as 至今. Any other end is
     * milliseconds.
     */
    private long end_time;

    public WorkExpAddBean(String company_name, String job_title, String desc, long start_time, long end_time) {
        this.company_name = company_name;
        this.job_title = job_title;
        this.desc = desc;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}

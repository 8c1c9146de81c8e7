/*
 * Holds the six values given to its constructor, with times as longs; it has no id field and no
 * accessors, so which project changes is not carried here.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp;

/**
 * The body of a request changing a project experience of the résumé.
 */
public class ProjectExpModifyBean {
    private String project_name;
    private String role;
    private String desc;
    private String gain;
    private long start_time;
    private long end_time;

    public ProjectExpModifyBean(String project_name, String role, String desc, String gain, long start_time, long end_time) {
        this.project_name = project_name;
        this.role = role;
        this.desc = desc;
        this.gain = gain;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}

/*
 * Holds the four values sent when adding or editing a job preference; JobLikeDS passes it to
 * UARQUtils, which builds the request from it.
 */
package cn.com.jalmevan.usercenter.ayc.model.jobLike;

public class ApplyAddBean {
    private String job_title;
    private int job_type;
    private String expect_salary;
    private String job_city;

    /**
     * This is the only constructor, so every instance starts with all four values set; nothing
     * checks them, and null strings are accepted.
     */
    public ApplyAddBean(String job_title, int job_type, String expect_salary, String job_city) {
        this.job_title = job_title;
        this.job_type = job_type;
        this.expect_salary = expect_salary;
        this.job_city = job_city;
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

    public String getExpect_salary() {
        return expect_salary;
    }

    public void setExpect_salary(String expect_salary) {
        this.expect_salary = expect_salary;
    }

    public String getJob_city() {
        return job_city;
    }

    public void setJob_city(String job_city) {
        this.job_city = job_city;
    }
}

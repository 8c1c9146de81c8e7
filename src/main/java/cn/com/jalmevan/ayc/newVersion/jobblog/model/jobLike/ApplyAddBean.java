/*
 * Request body for submitting a job intention. The constructor fills all five fields at once, and
 * setters allow changes before JobLikeDS passes the bean to UARQUtils for the add and edit
 * requests.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

/**
 * description: 提交面议求职意向 实体
 */
public class ApplyAddBean {

    private String job_type;
    private String job_type_sub;
    /**
     * Boxed Integer although the constructor takes an int, so it is non-null after construction;
     * only setJob_category can make it null.
     */
    private Integer job_category;
    private String expect_salary;
    private String job_city;

    /**
     * The int job_category argument is autoboxed on assignment, so passing 3 stores Integer 3.
     */
    public ApplyAddBean(String job_type, String job_type_sub, int job_category, String expect_salary, String job_city) {
        this.job_type = job_type;
        this.job_type_sub = job_type_sub;
        this.job_category = job_category;
        this.expect_salary = expect_salary;
        this.job_city = job_city;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getJob_type_sub() {
        return job_type_sub;
    }

    public void setJob_type_sub(String job_type_sub) {
        this.job_type_sub = job_type_sub;
    }

    public Integer getJob_category() {
        return job_category;
    }

    public void setJob_category(Integer job_category) {
        this.job_category = job_category;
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

/*
 * Holds seven string fields of one entry (an id, a title, a company logo, a salary with its unit,
 * and a jump type with jump data), each behind a plain getter and setter.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeJianzhiJobsBean implements Serializable {
    private String id;
    private String title;
    private String companyLogo;
    /**
     * salary and unit are kept as two separate, unparsed strings, so joining them for display or
     * computing with them is the caller's work.
     */
    private String salary;
    private String unit;
    /**
     * All seven fields read null until set.
     */
    private String jumpType;
    private String jumpData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }
}

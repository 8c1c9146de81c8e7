/*
 * Holds only the new organisation's id, through a single getter and setter.
 */
package cn.com.jalmevan.relation.model.createGrade;

import java.io.Serializable;

/**
 * The year (grade) organisation just created.
 */
public class CreateGradeResultBean implements Serializable {
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}

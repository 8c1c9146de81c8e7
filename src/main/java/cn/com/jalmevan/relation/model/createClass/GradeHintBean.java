package cn.com.jalmevan.relation.model.createClass;

import java.io.Serializable;

/**
 * The year (grade) that a new class is created under.
 */
public class GradeHintBean implements Serializable {
    /**
     * orgId identifies the year. name is the text shown for it.
     */
    private String orgId;
    private String name;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

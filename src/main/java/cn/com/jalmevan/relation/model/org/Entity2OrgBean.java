package cn.com.jalmevan.relation.model.org;

import java.io.Serializable;

/**
 * The organisation that stands for a school (entity).
 */
public class Entity2OrgBean implements Serializable {
    /**
     * Null until it is set.
     */
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}

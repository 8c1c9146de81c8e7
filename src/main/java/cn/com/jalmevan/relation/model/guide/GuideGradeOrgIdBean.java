package cn.com.jalmevan.relation.model.guide;

import java.io.Serializable;

/**
 * The organisation of a year (grade) at a college, which the guide joins the user to.
 */
public class GuideGradeOrgIdBean implements Serializable {
    /**
     * The id the user is joined to. It is null until set.
     */
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}

package cn.com.jalmevan.relation.model.scan;

import java.io.Serializable;

/**
 * The organisation a scanned code joined the user to.
 */
public class ScanJoinResult implements Serializable {
    /**
     * Id of the joined organisation, as the server returns it.
     */
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}

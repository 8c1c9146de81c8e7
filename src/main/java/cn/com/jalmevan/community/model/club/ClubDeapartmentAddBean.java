/*
 * Serializable request data for adding a department. The only constructor sets user, organization
 * and name together, and the setters still allow each value to be replaced afterwards.
 */
package cn.com.jalmevan.community.model.club;

import java.io.Serializable;

/**
 * A new department of a club, made by a user.
 */
public class ClubDeapartmentAddBean implements Serializable {
    private String userId;
    private String orgId;
    private String name;

    /**
     * Arguments are stored exactly as given, with no null or blank checks.
     */
    public ClubDeapartmentAddBean(String userId, String orgId, String name) {
        this.userId = userId;
        this.orgId = orgId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

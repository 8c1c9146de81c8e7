/*
 * Serializable request data for creating a club. It holds name, logo address, organization id, an
 * int type, description and creator user id as independent fields with getters and setters, and it
 * does no validation.
 */
package cn.com.jalmevan.community.model.club;

import java.io.Serializable;

/**
 * A new club sent to the server.
 */
public class ClubAddBean implements Serializable {
    private String name;
    private String logo;
    private String orgId;
    /**
     * As a primitive int, type reads 0 when never set rather than null, so 0 cannot be told apart
     * from an unset value.
     */
    private int type;
    private String description;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

package cn.com.jalmevan.relation.model.org;

import java.io.Serializable;

/**
 * One level of the path to an organisation (school, college, year, class); type is the
 * organisation kind (13 = year, 14 = class), certified 2 = the user is verified there.
 */
public class OrgLevelBean implements Serializable {
    private String orgId;
    private String name;
    /**
     * The kind code is a string, so "13" and "14" must be compared as text, not as numbers.
     */
    private String type;
    private String channelId;
    /**
     * Only 2 means verified here; any other value counts as not verified.
     */
    private int certified;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }
}

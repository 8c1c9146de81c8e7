/*
 * One row of a sub-organisation list: six string fields with plain accessors and no logic. It has
 * the same fields as MainOrgBean.ChildrenBean, but the two are separate types, so moving data
 * between them means copying field by field.
 */
package cn.com.jalmevan.relation.model.org;

import java.io.Serializable;

/**
 * A sub-organisation in a directory list, with its member count.
 */
public class OrgListBean implements Serializable {
    private String orgId;
    private String name;
    private String logo;
    private String type;
    private String channelId;
    /**
     * A string, so a count missing from the data reads as null rather than 0.
     */
    private String userCount;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}

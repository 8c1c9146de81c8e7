/*
 * Holds an organisation and its direct children as a two-level tree. The outer bean carries the
 * verification flag, and each ChildrenBean carries a member count instead, with no deeper nesting.
 * Both levels are Serializable, so the whole tree can go into one Serializable extra, provided the
 * List given to setChildren is itself Serializable.
 */
package cn.com.jalmevan.relation.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's organisations on the "my school" page (school, college, year, class or
 * club), with its sub-organisations (children); certified 2 = the user is verified there.
 */
public class MainOrgBean implements Serializable {
    /**
     * Static nested, so a child keeps no reference to its parent bean and serialises by itself.
     */
    public static class ChildrenBean implements Serializable {
        private String orgId;
        private String name;
        private String logo;
        private String type;
        private String channelId;
        /**
         * The member count is text, not a number, and nothing here parses it, so any arithmetic on
         * it must handle null or non-numeric values.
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

    private String orgId;
    private String name;
    private String logo;
    private String type;
    private String channelId;
    /**
     * An int that reads 0 when unset, which is not the verified value.
     */
    private int certified;
    /**
     * Null until set.
     */
    private List<ChildrenBean> children;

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

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Stores the given list itself, without copying, so later changes to that list show through
     * getChildren.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }
}

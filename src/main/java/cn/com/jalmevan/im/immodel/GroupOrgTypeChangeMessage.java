/*
 * Carries a group id and its new org_type and derives the notice text for that change from the
 * type. The content field can be set, but getContent never returns it.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.db.modle.ImMsgTypes;

public class GroupOrgTypeChangeMessage implements ImMsgTypes {

    String did;//群id
    String content;
    int org_type;

    public String getDid() {
        return did;
    }

    public int getOrg_type() {
        return org_type;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setOrg_type(int org_type) {
        this.org_type = org_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public GroupOrgTypeChangeMessage(String did, int org_type) {
        this.did = did;
        this.org_type = org_type;
    }

    /**
     * Code 2 gives the class-group upgrade text, and codes 4, 5, 3 and 7 give certification texts
     * that begin with a space. Code 1 gives the revert-to-normal text. Any other code, such as 6,
     * returns an empty string.
     */
    public String getContent() {
        if (org_type == 2) {
            return "升级为认证班级群";
        } else if (org_type == 4) {
            return " 年级认证通过";
        } else if (org_type == 5) {
            return " 学校认证通过";
        } else if (org_type == 3) {
            return " 学院认证通过";
        } else if (org_type == 7) {
            return " 活动认证通过";
        } else if (org_type == 1) {
            return "变更成普通群";
        }
        return "";
    }
}

/*
 * Holds one member's user id and admin flag as parsed from JSON.
 */
package cn.com.jalmevan.im.imdialog.vp;

import com.google.gson.annotations.SerializedName;

/**
 * 用户id 是否是管理员
 */
public class GroupMemberInfoBean {

    @SerializedName("user_id")
    String userId;

    @SerializedName("role_admin")
    Boolean roleAdmin;

    public GroupMemberInfoBean(String userId,Boolean roleAdmin){
        this.userId=userId;
        this.roleAdmin=roleAdmin;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns false when role_admin was absent or null, so callers never unbox null.
     */
    public Boolean getRoleAdmin() {
        return roleAdmin==null?false:roleAdmin;
    }
}

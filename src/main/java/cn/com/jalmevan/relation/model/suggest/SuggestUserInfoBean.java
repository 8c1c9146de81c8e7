/*
 * Holds one suggested user together with the text shown beside them; both fields start null and
 * the setters store whatever they are given, null included.
 */
package cn.com.jalmevan.relation.model.suggest;

import cn.com.jalmevan.usercenter.model.user.UserBean3;
import java.io.Serializable;

/**
 * A suggested user to follow, with why (desc).
 */
public class SuggestUserInfoBean implements Serializable {
    private UserBean3 user;
    private String desc;

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

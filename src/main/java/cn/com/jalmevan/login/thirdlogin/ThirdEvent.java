package cn.com.jalmevan.login.thirdlogin;

import cn.com.jalmevan.model.user.UserBean;

/**
 * Posted when a social account is bound to a phone: the login screen goes on with the user the
 * code login returned.
 */
public class ThirdEvent {
    private final UserBean userBean;

    /**
     * userBean is stored as given; nothing here checks it for null.
     */
    public ThirdEvent(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}

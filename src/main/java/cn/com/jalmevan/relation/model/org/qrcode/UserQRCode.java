/*
 * QR-code response for a personal card, adding the owning user's UserBean3 to the fields inherited
 * from BaseQRCode.
 */
package cn.com.jalmevan.relation.model.org.qrcode;

import cn.com.jalmevan.usercenter.model.user.UserBean3;

/**
 * @description: 个人名片二维码
 */
public class UserQRCode extends BaseQRCode {

    private UserBean3 user;

    public UserBean3 getUser() {
        return user;
    }

    public void setUser(UserBean3 user) {
        this.user = user;
    }
}

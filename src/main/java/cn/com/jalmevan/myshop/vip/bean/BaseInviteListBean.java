package cn.com.jalmevan.myshop.vip.bean;

import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

/**
 * One page of the users the shop keeper invited, with the keeper's own name, picture and rewards.
 */
public class BaseInviteListBean<T> extends BaseListBean<T> {

    /**
     * These three describe the keeper, not an item; the invited users are the page's items.
     */
    private String avatar;
    private String nickname;
    private String awards;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAwards() {
        return awards;
    }
}

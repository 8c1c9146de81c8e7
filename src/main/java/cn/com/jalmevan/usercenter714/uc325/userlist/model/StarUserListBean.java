package cn.com.jalmevan.usercenter714.uc325.userlist.model;

import java.util.List;

/**
 * The users who came to one star (/urs/star/info/{starId}/visit).
 */
public class StarUserListBean {
    /**
     * Null when the reply has no list; check it before use.
     */
    private List<StarUserListItemBean> list;

    public List<StarUserListItemBean> getList() {
        return list;
    }

    public void setList(List<StarUserListItemBean> list) {
        this.list = list;
    }
}

/*
 * Extends a reply with a list of child replies typed as the base bean, so each child declares no
 * reply list of its own.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.util.List;

public class TakeoutCommentReplyBean extends TakeoutCommentReplyBaseBean {
    private List<TakeoutCommentReplyBaseBean> replyList;

    public List<TakeoutCommentReplyBaseBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<TakeoutCommentReplyBaseBean> replyList) {
        this.replyList = replyList;
    }
}

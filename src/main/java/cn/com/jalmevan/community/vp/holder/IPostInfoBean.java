/*
 * Gives read and write access to an item's PostInfoBean.
 */
package cn.com.jalmevan.community.vp.holder;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;

public interface IPostInfoBean {
    PostInfoBean getPostInfo();

    void setPostInfo(PostInfoBean postInfo);
}

/*
 * Exposes the VoteInfoBean carried by an item.
 */
package cn.com.jalmevan.community.vp.holder;

import cn.com.jalmevan.community.model.vote.VoteInfoBean;

public interface IVoteInfo {
    VoteInfoBean getVoteInfo();
}

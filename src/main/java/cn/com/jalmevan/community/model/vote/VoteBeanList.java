/*
 * Gives BaseListJavaBean the concrete element type VoteInfoBean, so getBbsHotVoteList can name
 * this class as its listener type.
 */
package cn.com.jalmevan.community.model.vote;

import cn.com.jalmevan.model.BaseListJavaBean;

public class VoteBeanList extends BaseListJavaBean<VoteInfoBean> {
}

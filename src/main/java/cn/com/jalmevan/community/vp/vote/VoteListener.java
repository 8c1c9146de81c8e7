/*
 * Callback that reports the point a user cast and its row position.
 */
package cn.com.jalmevan.community.vp.vote;

import cn.com.jalmevan.community.model.vote.VotePointBean;

public interface VoteListener {
    void vote(int position, VotePointBean votePointBean);
}

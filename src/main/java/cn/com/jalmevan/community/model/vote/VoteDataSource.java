/*
 * Static entry points for vote network calls. Each method builds a request through
 * CommunityRequestUtils and hands it, together with the caller's listener, to the interface
 * returned by NetInterfaceFactory. The parsed response is delivered to that listener rather than
 * returned. No state is kept between calls, so the methods can be called in any order.
 */
package cn.com.jalmevan.community.model.vote;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class VoteDataSource {
    /**
     * 投票
     * @param votePointBeanList
     * @param listner
     */
    public static void vote(String optionId, VotePointBean votePointBeanList, RequestListner<String> listner) {
        // The option id and the point bean go into one request, and the listener receives the
        // response as a String.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getVote(optionId, votePointBeanList), listner);
    }
    /**
     具体投票详情
     */

    public static void getVoteItem(String voteId, RequestListner<VoteInfoBean> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getVoteItem(voteId), listner);
    }

    /**
     热门投票排笔事列表
     */
    public static void getBbsHotVoteList(RequestListner<VoteBeanList> listner){

        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsHotVoteList(), listner);

    }

    /**
     * 热门投票排笔事列表
     * @param listner
     */

    public static void getBbsHotVoteListWithPost(RequestListner<PostInfoBean> listner){

        // Builds the same request as getBbsHotVoteList but asks for the response typed as
        // PostInfoBean, so only the listener type differs between the two.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsHotVoteList(), listner);

    }


    /**
     * 删除投票
     * @param vote_id
     * @param listner
     */
    public static void getDeleteVote(String vote_id, RequestListner<String> listner){
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getDeleteVote(vote_id), listner);
    }
}

/*
 * Declares the contract for publishing a vote with a title, content, address and list of options.
 * The view receives the new id and the vote, or a failure message.
 */
package cn.com.jalmevan.community.vp.release.contact;

import cn.com.jalmevan.community.model.vote.OptionAddBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IReleaseVoteContract {
    interface IView extends IBaseView{
        void onReleaseVoteSuccess(String postId, VoteInfoBean vote);

        void onReleaseVoteFailure(String msg);
    }

    interface IPresenter{
        void release(String title, String content, String address, List<OptionAddBean> options);
    }
}

/*
 * Groups a vote presenter, which casts a vote, reloads one vote item or deletes a vote by post id,
 * with a view that redraws an item at a position or reacts to a deletion.
 */
package cn.com.jalmevan.community.vp.vote;

import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.mvp.IBaseView;

public class IVoteConstract {

    public interface IPresenter {

        void vote(String postId, VotePointBean votePointBean, int position);

        void getVoteItem(String postId, int position);

        void deleteVote(String postId);
    }

    public interface IView extends IBaseView{

        void refresh(VoteInfoBean voteInfoBean, int position);

        void deleteSuccess();
    }

}

/*
 * Declares the view and presenter for vote payment. The view extends IPayViewShow and adds a
 * free-vote result callback, and the presenter keeps coin and ballot counts and requests a paid
 * order or a free vote for a vote and activity.
 */
package cn.com.jalmevan.community.newVersion.activity;

import cn.com.jalmevan.pay.IPayViewShow;

public class VotePayContract {
    public  interface IView extends IPayViewShow{
        void showFreeVoteResult(boolean success);
    }

    public interface IPresenter {
        void setCoinCount(float coinCount);

        float getCoinCount();

        void setBalletCount(int balletCount);

        int getBalletCount();

        void getPayOrder(int voteId, int activityId, int num, int money);

        void getFreeVote(int voteId, int activityId);
    }
}

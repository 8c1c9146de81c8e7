/*
 * Contract that pairs the forward presenter with a view that is told when a forward succeeds.
 */
package cn.com.jalmevan.community.newVersion.base.forward;

public interface FeedForwardContract {
    interface IPresenter{


        void doForwardFeed(String feedId,String content);

    }

    interface IView{
        void doForwardFeedResult();

    }
}

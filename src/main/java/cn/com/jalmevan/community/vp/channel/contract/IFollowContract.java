/*
 * Pairs a channel follow view, which is told a row's new follow state, with the presenter that
 * toggles that state.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.mvp.IBaseView;

public interface IFollowContract {

    public interface IView extends IBaseView {
        void update(int position, int resultFollowType);
    }

    public interface IPresenter {
        void toggleFollow(String channelId, int followType);

        void toggleFollow(String channelId, int followType, int position);
    }
}

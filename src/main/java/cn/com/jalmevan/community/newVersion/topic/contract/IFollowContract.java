/*
 * Contract for toggling a channel follow; the view's update receives the row position and the
 * newly requested follow state.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.mvp.IBaseView;

public interface IFollowContract {

    interface IPresenter {
        void toggleFollow(String channelId, int followed);

        void toggleFollow(String channelId, int followed, int position);
    }

    interface IView extends IBaseView {
        void update(int position, int execute);
    }
}

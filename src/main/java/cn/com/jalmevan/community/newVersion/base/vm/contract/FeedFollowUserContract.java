/*
 * Links a follow request for a recommended user to the view removing that user or item. It also
 * keeps one user id for the no-login case through set, get and clear.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import cn.com.jalmevan.mvp.IBaseView;

public interface FeedFollowUserContract {

    public interface IPresenter {
        void followUser(int dataPosition, String userId, boolean needRemoveItem);

        void setNoLoginAddUser(String userId);

        String getNoLoginAddUser();

        void clearNoLoginAddUser();

        void removeItem(int dataPosition);

    }

    public interface IView extends IBaseView {

        void removeOneRecommendUser(int dataPosition, boolean needRemoveItem);

        void removeItem(int dataPosition);
    }
}

/*
 * Defines one request for recommended users, which the view receives as a FeedBean wrapping the
 * result.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface FeedRecommendUserContract {
    public interface IPresenter {

        void getCommentUser();
    }

    public interface IView extends IBaseView {

        void showCommentUser(FeedBean bean);
    }
}

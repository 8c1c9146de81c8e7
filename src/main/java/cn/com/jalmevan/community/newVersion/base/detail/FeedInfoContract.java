/*
 * Pairs presenter requests that load a feed or article by id with view callbacks receiving the
 * loaded feed or reporting it gone.
 */
package cn.com.jalmevan.community.newVersion.base.detail;

import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface FeedInfoContract {

    interface IPresenter{

        void getArticleInfo(int action, String feedId);

        void getFeedInfo(int action,String feedId);

    }

    interface IView extends IBaseView {

        void showFeedInfo(int action, FeedBean feedBean);
        void showFeedNull();
    }

}

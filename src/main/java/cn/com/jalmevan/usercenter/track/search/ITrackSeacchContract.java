/*
 * Pairs the search screen with its presenter. The presenter runs the keyword searches for a user
 * and answers through show with the combined results, or through showException when they fail.
 * clean empties the screen before a new search.
 */
package cn.com.jalmevan.usercenter.track.search;

import cn.com.jalmevan.community.model.merge.UserFeedBean;

import java.util.List;

public class ITrackSeacchContract {
    interface IView {
        //显示错误
        void showException();

        /**
         * 展示
         *
         * @param userFeedBean
         */
        void show(List<UserFeedBean> userFeedBean);

        /**
         * 清空
         */
        void clean();
    }

    interface IPresenter {
        //搜索
        void onSearch(String userId, String keyword);

        //单个话题搜索
        void searchTopic(String userId, String keyword);

        //单个活动搜索
        void searchActivity(String userId, String keyword);
    }
}

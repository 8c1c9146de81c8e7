/*
 * Contract for a paged feed list. refresh and loadMore drive the requests, and the view gets whole
 * or extra pages plus a final load state.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IFeedBeanContract {
    interface IPresenter {
        void refresh();

        void loadMore();


    }

    interface IView extends IBaseView{
        void addPostInfoBeanList(List<FeedBean> postInfoBeanList);

        /**
         * Replaces the list with a first page; addPostInfoBeanList appends later pages.
         */
        void setPostInfoBeanList(List<FeedBean> postInfoBeanList);

        void loadSuccess();
        void loadFail();

        void loadNoMore();

        /**
         * Called after every request, whatever its outcome.
         */
        void overRefresh();
    }



}

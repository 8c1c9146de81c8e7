/*
 * Defines the view and presenter roles for a job blog screen: the presenter loads the blog header,
 * pages its posts and fetches its like state and count, and reports each result through a view
 * method.
 */
package cn.com.jalmevan.usercenter.ayc.main;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.main.BlogInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.main.ZanExistCountBean;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;

import java.util.List;

public class UcAycJobBlogContract {

    public  interface IView extends IBaseView,IUABaseView {

        void refreshFinish();

        void showPosts(List<PostInfoBean> postInfoBeanList, boolean isLoadNew);

        void showBlogInfo(BlogInfoBean blogInfoBean);

        void showBlogZanExistAndCount(ZanExistCountBean zanExistCountBean);

        void startBlogZan();

        void changeFooterState(LoadingFooter.State state);
    }

    public interface IPresenter{
        void getBlogHeader(String toUid);
        /**
         * When isLoadNew is true, the post cursor restarts from the first page.
         */
        void getPosts(boolean isLoadNew);
        void getZanExitAndCount();
    }
}

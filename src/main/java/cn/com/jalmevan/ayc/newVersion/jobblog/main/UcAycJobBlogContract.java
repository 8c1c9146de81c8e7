/*
 * Defines the job-blog home contract: the presenter loads the blog header, the post pages and the
 * like state, and the view receives each result through the matching show method.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.main;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.ZanExistCountBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;

import java.util.List;

public class UcAycJobBlogContract {

    public interface IView extends IBaseView, IUABaseView {

        void showBlogInfo(BlogInfoBean blogInfoBean);

        /**
         * The list is null when the server returned no posts; refresh is true for a page fetched
         * after the cursor was reset.
         */
        void showPosts(List<PostInfoBean> list, boolean refresh);

        void refreshFinish();

        void changeFooterState(LoadingFooter.State state);

        /**
         * Receives null when the like request fails.
         */
        void showBlogZanExistAndCount(ZanExistCountBean zanExistCountBean);

        void startBlogZan();
    }

    public interface IPresenter {

        void getBlogHeader(String uid);

        /**
         * Passing true restarts paging from an empty cursor.
         */
        void getPosts(boolean refresh);

        void getZanExitAndCount();
    }
}

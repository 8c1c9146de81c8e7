/*
 * Contract for the add screen: the presenter fetches blog header data by id, and the view shows
 * that data and a post count.
 */
package cn.com.jalmevan.usercenter.ayc.add;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.ayc.IUABaseView;
import cn.com.jalmevan.usercenter.ayc.model.main.BlogInfoBean;

public class UcAycAddContract {
    public interface IPresenter {
        void getBlogHeader(String id);
    }

    public interface IView extends IBaseView, IUABaseView {
        void fillBlogData(BlogInfoBean bean);
        void fillPostData(int count);
    }
}

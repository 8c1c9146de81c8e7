/*
 * Contract for the add screen: the presenter loads a user's blog header, the view fills its
 * section labels from it, shows a post count, and can close itself.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.add;

import cn.com.jalmevan.ayc.newVersion.jobblog.IUABaseView;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class UcAycAddContract {
    public interface IView extends IBaseView,IUABaseView {

        void fillBlogData(BlogInfoBean blogData);

        void fillPostData(int datasSize);
    }

    public interface IPresenter {
        void getBlogHeader(String uid);
    }
}

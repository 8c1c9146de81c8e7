/*
 * Declares a presenter that clears a job's new-blog count, with a view that adds nothing to
 * IBaseView.
 */
package cn.com.jalmevan.ayc.newVersion.company.receive;

import cn.com.jalmevan.mvp.IBaseView;

public class AycBlogNewCountContract {
    public interface IView extends IBaseView {
    }

    public interface IPresenter {
        void deleteNewBlogCount(String jobId);
    }
}

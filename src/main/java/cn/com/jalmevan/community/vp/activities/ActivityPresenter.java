/*
 * Presenter for leaving an activity: it sends the quit request, shows a wait dialog for its
 * duration, and tells the view on success.
 */
package cn.com.jalmevan.community.vp.activities;

import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ActivityPresenter implements IActivityConstract.IPresenter {
    private final IActivityConstract.IView view;

    public ActivityPresenter(IActivityConstract.IView view) {
        this.view = view;
    }

    @Override
    public void quitActivity(String activityId) {
        PostsDataSource.getQuitActivity(activityId, new BaseTagRequestLisenter<String>(view, String.class) {
            @Override
            public void onStart() {
                // The dialog is shown before the base onStart runs; onEnd dismisses it.
                view.showWaitDialog("加载中~");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // The view is told about the quit before the base success handling runs.
                view.quitSuccess();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Unlike the other listeners here, this onEnd toasts and dismisses the dialog
                // first and calls the base onEnd last.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                view.dismissWaitDialog();
                super.onEnd(e);
            }
        });
    }
}

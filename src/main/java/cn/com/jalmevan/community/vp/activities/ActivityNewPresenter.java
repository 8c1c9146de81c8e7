/*
 * Presenter that loads an activity's details and joins an activity through PostsDataSource,
 * reporting back to the IView it was given. Both listeners run the base onEnd first and then act
 * on success or failure.
 */
package cn.com.jalmevan.community.vp.activities;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ActivityNewPresenter implements ActivityNewContract.IPresenter{
    private ActivityNewContract.IView view;

    public ActivityNewPresenter(ActivityNewContract.IView view){
        this.view=view;
    }
    @Override
    public void getActivityInfo(String activId) {
        PostsDataSource.getActivDetail(activId, new BaseTagRequestLisenter<ActivityInfoBean>(view, ActivityInfoBean.class) {

            @Override
            public boolean onSuccess(ActivityInfoBean info) throws Exception {
                // Passes the bean to the view before the base success handling runs.
                view.ShowActivityInfo(info);
                return super.onSuccess(info);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Failure shows the server message as a toast; success switches the view to its
                // content state.
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }else {
                    view.showSuccessView();
                }
            }
        });
    }

    @Override
    public void joinActiv(String id) {
        PostsDataSource.joinActiv(id, new BaseDialogRequestLisenter<String>(view,
                String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                // Tells the view about the join only on success, but shows the returned message
                // whether or not the join succeeded.
                super.onEnd(e);
                if (e.isSuccess()){
                    view.joinSuccess();
                }
                AlyToast.show(e.getMessage());
            }
        });
    }
}

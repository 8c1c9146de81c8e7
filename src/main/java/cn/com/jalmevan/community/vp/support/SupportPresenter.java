/*
 * Sends a like for a RefUpBean and reports success back to the view with the row position and the
 * bean's ref id. Logged-out users are sent to the login screen instead, and no request is made.
 * Failures are shown as a toast with the server message.
 */
package cn.com.jalmevan.community.vp.support;

import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SupportPresenter implements ISupportConstract.IPresenter {
    private final ISupportConstract.IView view;

    public SupportPresenter(ISupportConstract.IView view) {
        this.view = view;
    }

    @Override
    public void support(final RefUpBean refUpBean, final int position) {
        // Returns early, so no request is sent without a login.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(view.getBaseActivity());
            return;
        }
        PostsDataSource.support(refUpBean, new BaseTagRequestLisenter<String>(view, String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                // The view is notified before the base listener's own onSuccess runs.
                view.supportSuccess(position, refUpBean.getRefId());
                return super.onSuccess(data);
            }

        });
    }

    public ISupportConstract.IView getView() {
        return view;
    }
}

/*
 * Loads the school forum's tabs and info over the network and passes each result to the view. Both
 * requests go through the shared net interface with a RequestListner bound to the view, and a
 * success hands the parsed data to the view. A failed tab request shows the server message as a
 * toast. A failed info request shows the toast only when asked and also calls the view's error
 * callback.
 */
package cn.com.jalmevan.community.newVersion.school;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.SchoolForumInfoBean;
import cn.com.jalmevan.community.newVersion.model.SchoolForumTabBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class SchoolForumPresenter implements SchoolForumContract.IPresenter {
    private SchoolForumContract.IView iView;

    public SchoolForumPresenter(SchoolForumContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getSchoolForumTab() {
        RequestParem requestParem = CommunityRequestUtils.getCategoryList(1);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<SchoolForumTabBean>(iView, SchoolForumTabBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // A tab failure only shows a toast. The view gets no error callback, so its
                // current tabs and pages stay as they were.
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<SchoolForumTabBean> schoolForumTabBeen) throws Exception {
                iView.showSchoolForumTab(schoolForumTabBeen);
                return super.onSuccess(schoolForumTabBeen);
            }
        });

    }

    @Override
    public void getSchoolForumInfo(final boolean isShowToast) {
        RequestParem requestParem = CommunityRequestUtils.getSchoolForumInfo();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<SchoolForumInfoBean>(iView, SchoolForumInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // Any non-success end reaches the view's error handler, and the toast depends on
                // isShowToast. SchoolForumFragment always passes true.
                if (!message.isSuccess()) {
                    if (isShowToast) {
                        AlyToast.show(message.getMessage());
                    }
                    iView.showSchoolForumInfoError(message);
                }
            }

            @Override
            public boolean onSuccess(SchoolForumInfoBean schoolForumInfoBean) throws Exception {
                iView.showSchoolForumInfo(schoolForumInfoBean);
                return super.onSuccess(schoolForumInfoBean);
            }
        });

    }

}

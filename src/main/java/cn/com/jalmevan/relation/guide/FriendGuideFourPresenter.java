/*
 * Drives the fourth guide page through two GuideBeanDS requests, each tagged with the page's
 * request tag and reporting back through the view. getYearList fetches the class options for an
 * organisation: it shows loading on start, fills the list on success, and on completion shows the
 * success view or, on any failure, calls jumpToMain. joinOrg submits the chosen class and year
 * behind a wait dialog.
 */
package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FriendGuideFourPresenter implements IFriendGuideFourContract.IPresenter {

    private IFriendGuideFourContract.IView mView;
    private String mTag;

    public FriendGuideFourPresenter(IFriendGuideFourContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void getYearList(String orgId) {
        GuideBeanDS.getFriendClassList(orgId, new RequestListner<OptionsBean>(mTag, OptionsBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed load never shows an error view here; both -10005 and every other
                // failure end in jumpToMain.
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.jumpToMain();
                } else {
                    mView.jumpToMain();
                }
            }

            @Override
            public boolean onSuccess(List<OptionsBean> data) throws Exception {
                mView.showResultList(data);
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void joinOrg(String org_id,String year) {
        GuideBeanDS.joinOrg(org_id, year, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("biu~正在带你进入组织...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog is dismissed before the outcome check, so it closes either way; on
                // failure the user stays and can pick again.
                mView.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    mView.jumpToMain();
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {

                return super.onSuccess(data);
            }
        });
    }
}

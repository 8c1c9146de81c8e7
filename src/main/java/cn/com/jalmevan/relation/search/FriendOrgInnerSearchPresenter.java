/*
 * Runs the search for users inside one organization and maps the outcome onto the view's screen
 * states. searchOrgInnerUser passes the org id and key to SearchDS.orgInnerSearch with a listener
 * tagged mTag. That listener shows a wait dialog at start, pushes the parsed FUserBean rows to
 * showResultList on success, and at the end closes the dialog and picks a success, empty or error
 * view.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.search.SearchDS;

import java.util.List;

public class FriendOrgInnerSearchPresenter implements IFriendOrgInnerSearchContract.IPresenter {
    private IFriendOrgInnerSearchContract.IView mView;
    /**
     * Request tag supplied by the fragment and handed to every RequestListner this presenter
     * creates.
     */
    private String mTag;

    public FriendOrgInnerSearchPresenter(IFriendOrgInnerSearchContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void searchOrgInnerUser(String orgId, String key) {
        SearchDS.orgInnerSearch(orgId, key, new RequestListner<FUserBean>(mTag, FUserBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Dismissed before the branching, so the dialog closes on every outcome.
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else if (e.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(e);
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<FUserBean> data) throws Exception {
                // Rows reach the view before super.onSuccess runs, and that call's return value is
                // passed back unchanged.
                mView.showResultList(data);
                return super.onSuccess(data);
            }
        });
    }
}

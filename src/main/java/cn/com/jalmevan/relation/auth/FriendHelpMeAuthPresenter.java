/*
 * Loads the organisation list for an org id through AuthDS.getOrgs and turns the request lifecycle
 * into view states. onStart shows loading, and onEnd picks the success, no-data or error view from
 * the ResultMessage. The data arrives either as a list or as a single bean, and both paths end in
 * showOrgs with a list.
 */
package cn.com.jalmevan.relation.auth;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.auth.AuthDS;
import cn.com.jalmevan.relation.model.main.MainOrgBean;

import java.util.ArrayList;
import java.util.List;

public class FriendHelpMeAuthPresenter implements IFriendHelpMeAuthContract.IPresenter {
    private IFriendHelpMeAuthContract.IView mView;
    private String mTag;

    public FriendHelpMeAuthPresenter(IFriendHelpMeAuthContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getOrgs(String orgId) {
        // The listener is tagged with mTag so the request belongs to the owning fragment's tag.
        AuthDS.getOrgs(orgId, new RequestListner<MainOrgBean>(mTag, MainOrgBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Error code -10005 is shown as the no-data view rather than an error. Any other
                // failure passes the whole ResultMessage to showOtherErrorView.
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode()==-10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(List<MainOrgBean> mainOrgBeen) throws Exception {
                mView.showOrgs(mainOrgBeen);
                return super.onSuccess(mainOrgBeen);
            }

            @Override
            public boolean onSuccess(MainOrgBean mainOrgBean) throws Exception {
                // A single bean is wrapped in a one-element list, so the view only ever has the
                // list-based showOrgs as its entry point.
                List<MainOrgBean> beans = new ArrayList<>();
                beans.add(mainOrgBean);
                mView.showOrgs(beans);
                return super.onSuccess(mainOrgBean);
            }
        });
    }
}

/*
 * Loads the child orgs of a given org through OrgDS.getChildOrgList and drives the picker's
 * states. It shows loading on start, then the list, a no-data view or an error view when the
 * request ends.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.relation.model.org.OrgListBean;

import java.util.List;

public class FriendPickGradeChildOrgPresenter implements IFriendPickGradeChildOrgContract.IPresenter {

    private String mTag;
    private IFriendPickGradeChildOrgContract.IView mView;

    public FriendPickGradeChildOrgPresenter(IFriendPickGradeChildOrgContract.IView v, String tag) {
        mView = v;
        mTag = tag;
    }

    @Override
    public void getChildOrgList(String orgId) {
        OrgDS.getChildOrgList(orgId, new RequestListner<OrgListBean>(mTag, OrgListBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(List<OrgListBean> orgListBeanList) throws Exception {
                // The list reaches the adapter in onSuccess; onEnd decides which page state is
                // visible.
                mView.showChildOrgList(orgListBeanList);
                return super.onSuccess(orgListBeanList);
            }
        });
    }
}

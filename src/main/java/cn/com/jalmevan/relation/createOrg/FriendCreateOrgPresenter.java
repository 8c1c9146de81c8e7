/*
 * Runs the two network calls of the create-child-org screen through createOrgDS and turns each
 * listener callback into view calls. Both requests carry the tag the view passed in. Loading the
 * types drives the page state: the loading view on start, the list handed over on success, then
 * the success, no-data or error view at the end. Creating the org shows a wait dialog, then
 * reports success or shows the server message as a toast.
 */
package cn.com.jalmevan.relation.createOrg;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.createOrg.createOrgDS;

import java.util.List;

public class FriendCreateOrgPresenter implements IFriendCreateOrgContract.IPresenter {
    private IFriendCreateOrgContract.IView mView;
    private String mTag;

    public FriendCreateOrgPresenter(IFriendCreateOrgContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
    }

    @Override
    public void getOrgsTypeInfo(String orgId) {
        createOrgDS.getOrgsTypeList(orgId, new RequestListner<OptionsBean>(mTag, OptionsBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public boolean onSuccess(List<OptionsBean> optionsBeanList) throws Exception {
                // Gives the parsed list to the view, then leaves the return value to the base
                // listener.
                mView.setOrgsTypeInfo(optionsBeanList);
                return super.onSuccess(optionsBeanList);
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
        });
    }

    @Override
    public void createChildOrg(String name, String parentOrgId, String type,int chatFlag) {
        createOrgDS.createChildOrg(name, parentOrgId, type,chatFlag,new RequestListner<String>(mTag,String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog is closed before branching, so it goes away on both success and
                // failure.
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.createOrgSuccess();
                } else {
                    // On failure the server's message is shown and the form stays open for another
                    // try.
                    mView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }
}

/*
 * Drives the request-review screen. getAuthInfo loads the request details, shows them, and for a
 * request by another user looks up the phone number in the device contacts. authYes and authNo
 * send the decision and close the screen on success. Every network call goes through AuthDS with a
 * RequestListner tagged mTag, and dialogs and view states are managed in its onStart and onEnd.
 */
package cn.com.jalmevan.relation.auth;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.auth.AuthDS;
import cn.com.jalmevan.relation.model.auth.ReviewAuthMsgBean;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;

public class FriendReviewAuthPresenter implements IFriendReviewAutuContract.IPresenter {
    private IFriendReviewAutuContract.IView mView;
    private String mTag;

    public FriendReviewAuthPresenter(IFriendReviewAutuContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getAuthInfo(String certifyId) {
        AuthDS.reviewAuthMsg(certifyId, new RequestListner<ReviewAuthMsgBean>(mTag, ReviewAuthMsgBean.class) {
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
                } else if (resultMessage.getErrorCode()==-10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(ReviewAuthMsgBean authMsgBean) throws Exception {
                // The details are shown first, so the name and phone fields are filled before the
                // contact-match hint arrives.
                mView.showAuthInfo(authMsgBean);

                // 非本人时去通讯录查询
                if (!Constant.userId.equals(authMsgBean.getUserId())) {
                    // For the user's own request no lookup runs; showContractName is never called
                    // and the hint keeps whatever text it already had.
                    selectFromContract(authMsgBean.getPhoneNumber());
                }

                return super.onSuccess(authMsgBean);
            }
        });
    }

    @Override
    public void authYes(String certifyId) {
        AuthDS.authYes(certifyId, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened in onStart is dismissed in onEnd, whichever way the
                // request ends.
                mView.showWaitDialog("认证中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // A failure toasts the server's message and keeps the screen open. Success toasts
                // and then closes the screen through closeSelf.
                if (!resultMessage.isSuccess()) {
                    mView.toast(resultMessage.getMessage());
                } else {
                    mView.toast("操作成功!");
                    mView.closeSelf();
                }
            }

            @Override
            public boolean onSuccess(String content) throws Exception {
                // Only delegates to the base class; the outcome is handled in onEnd.
                return super.onSuccess(content);
            }
        });
    }

    @Override
    public void authNo(String certifyId) {
        // Mirrors authYes, differing only in the AuthDS call and the dialog text.
        AuthDS.authNo(certifyId, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("拒绝中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    mView.toast(resultMessage.getMessage());
                } else {
                    mView.toast("操作成功!");
                    mView.closeSelf();
                }
            }

            @Override
            public boolean onSuccess(String content) throws Exception {
                return super.onSuccess(content);
            }
        });
    }

    @Override
    public void selectFromContract(String phoneNum) {
        // The dialog is dismissed in both callbacks. onDataNotAvailable passes null, which the
        // view shows as the "call to confirm" prompt, the same as an empty name from onDataLoaded.
        mView.showWaitDialog("正在匹配...");
        ContactsDS.selectFromContracts(phoneNum, new ContactsDS.IDataCallback() {
            @Override
            public void onDataLoaded(String name) {
                mView.showContractName(name);
                mView.dismissWaitDialog();
            }

            @Override
            public void onDataNotAvailable() {
                mView.showContractName(null);
                mView.dismissWaitDialog();
            }
        });
    }
}

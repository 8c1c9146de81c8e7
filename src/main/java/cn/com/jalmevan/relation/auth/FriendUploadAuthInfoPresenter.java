/*
 * Submits an org id together with an uploaded receipt URL through AuthDS.uploadAuthInfo. A wait
 * dialog covers the request, and the result goes back to the view as onApplySuccess or as a toast
 * with the server message.
 */
package cn.com.jalmevan.relation.auth;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.auth.AuthDS;

public class FriendUploadAuthInfoPresenter implements IFriendUploadAuthInfoContract.IPresenter {
    private IFriendUploadAuthInfoContract.IView mView;
    private String mTag;

    public FriendUploadAuthInfoPresenter(IFriendUploadAuthInfoContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void applyAuthByPhoto(String orgId, String receiptUrl) {
        AuthDS.uploadAuthInfo(orgId, receiptUrl, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("上传中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog is dismissed in onEnd so it closes on both success and failure.
                mView.dismissWaitDialog();
                // Success hands control to the view, which sets the activity result and closes.
                // Failure only toasts, so the user can retry with the same photo.
                if (resultMessage.isSuccess()) {
                    mView.onApplySuccess();
                } else {
                    mView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String content) throws Exception {
                // Only delegates; the outcome is handled in onEnd.
                return super.onSuccess(content);
            }
        });
    }
}

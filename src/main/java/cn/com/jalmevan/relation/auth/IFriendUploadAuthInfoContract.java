/*
 * Contract for proof upload: the presenter submits an org id with a receipt URL, and the view is
 * told when the submission succeeds.
 */
package cn.com.jalmevan.relation.auth;

import cn.com.jalmevan.mvp.IBaseView;

public interface IFriendUploadAuthInfoContract {
    interface IView extends IBaseView {
        void onApplySuccess();
    }

    interface IPresenter {
        void applyAuthByPhoto(String orgId, String receiptUrl);
    }
}

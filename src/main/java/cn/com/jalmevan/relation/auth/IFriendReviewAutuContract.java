/*
 * Contract for the review screen. The presenter loads, approves or rejects a certify id and looks
 * up a phone number in the contacts. The view shows details and the contact name (null or empty
 * when nothing matched) and closes itself.
 */
package cn.com.jalmevan.relation.auth;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.auth.ReviewAuthMsgBean;

public interface IFriendReviewAutuContract {
    interface IView extends IBaseView {
        void showAuthInfo(ReviewAuthMsgBean bean);

        void closeSelf();

        void showContractName(String contractName);
    }

    interface IPresenter {
        void getAuthInfo(String certifyId);

        void authYes(String certifyId);

        void authNo(String certifyId);

        void selectFromContract(String phoneNum);
    }
}

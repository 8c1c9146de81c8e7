/*
 * Declares the contract for a phone-contacts page: the presenter reads, uploads and matches
 * contacts, and the view shows the resulting users.
 */
package cn.com.jalmevan.relation.contacts;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public interface IFriendPhoneContactsContract {

    interface IPresenter {
        void loopLocalContacts();

        void selectContactsMatchedStatus();

        void uploadContacts();

        void getContactsMatchedList();
    }

    interface IView extends IBaseView {
        void showUserList(List<FUserBean> list);
    }
}

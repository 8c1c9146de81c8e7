/*
 * Declares the search contract: the presenter searches by key, and the view receives the results
 * through showUserList.
 */
package cn.com.jalmevan.relation.contacts;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public interface IFriendPhoneContactsSearchContract {
    interface IPresenter {
        void search(String key);
    }

    interface IView extends IBaseView {
        void showUserList(List<FUserBean> list);
    }
}

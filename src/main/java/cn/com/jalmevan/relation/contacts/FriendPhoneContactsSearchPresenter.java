/*
 * Runs a contacts search for the view: it opens a wait dialog and asks ContactsDS to search the
 * local contacts. It then either hands the list to the view and shows the content, or shows the
 * empty view.
 */
package cn.com.jalmevan.relation.contacts;

import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public class FriendPhoneContactsSearchPresenter implements IFriendPhoneContactsSearchContract.IPresenter {

    private IFriendPhoneContactsSearchContract.IView mView;
    private String mTag;

    public FriendPhoneContactsSearchPresenter(IFriendPhoneContactsSearchContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void search(String key) {
        mView.showWaitDialog("搜索中...");
        ContactsDS.searchByLocalContracts(key, new ContactsDS.ISearchLocalContactsCallback() {
            @Override
            public void onDataLoaded(List<FUserBean> list) {
                // The list is delivered before the dialog closes and the success view appears.
                mView.showUserList(list);
                mView.dismissWaitDialog();
                mView.showSuccessView();
            }

            @Override
            public void onDataNotAvailable() {
                mView.dismissWaitDialog();
                mView.showNoDataView();
            }
        });
    }
}

/*
 * Builds the phone-contacts friend list for the no-login flow by combining the device's contacts
 * with the server's match results. loopLocalContacts must run first: it stores the contacts map
 * (mobile number to name), its version and the number list, and shows every contact as an invite
 * row. selectContactsMatchedStatus then compares the server's version with the local one, and
 * either fetches the matches directly or uploads the numbers first; uploadContacts also chains
 * into getContactsMatchedList. That last call merges the server's users with the contacts still
 * unmatched, caches the combined list in ContactsDS and hands it to the view.
 */
package cn.com.jalmevan.relation.contacts;

import android.text.TextUtils;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.relation.model.contacts.ContactsMatchedStatusBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NoLoginFriendPhoneContactsPresenter implements IFriendPhoneContactsContract.IPresenter {

    private IFriendPhoneContactsContract.IView mView;
    /**
     * Maps mobile number to local contact name; getContactsMatchedList removes the matched
     * numbers, so what remains are the contacts to invite.
     */
    private HashMap<Long, String> mContactsMap;
    private String mTag;
    private List<String> mPhoneList;
    /**
     * Version reported by the contacts scan; while it is empty, selectContactsMatchedStatus skips
     * the comparison with the server.
     */
    private String mLocalVersion;

    public NoLoginFriendPhoneContactsPresenter(IFriendPhoneContactsContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void loopLocalContacts() {

        mView.showWaitDialog("遍历通讯录...");
        ContactsDS.loopPhoneContacts(new ContactsDS.ILocalContactsCallback() {
            @Override
            public void onDataLoaded(HashMap<Long, String> contactsMap, String version) {
                mView.dismissWaitDialog();

                mContactsMap = contactsMap;
                mLocalVersion = version;
                // Numbers to upload, taken from the map's keys.
                mPhoneList = new ArrayList(contactsMap.keySet());

                //显示到界面
                List<FUserBean> userBeanList = new ArrayList<>();
                // Until matches arrive, every contact is shown as an invite row with relation -101
                // and the invite group text as its title.
                Iterator<Map.Entry<Long, String>> iterator = mContactsMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, String> next = iterator.next();

                    FUserBean userBean = new FUserBean();
                    userBean.setName(next.getValue());
                    userBean.setLocalName(next.getValue());
                    userBean.setMobile(next.getKey().toString());
                    userBean.setBaseIndexTag("他们还没有俺来也，发出邀请~");
                    userBean.setRelation(-101);

                    userBeanList.add(userBean);
                }

                // Cached in ContactsDS before it is shown; getContactsMatchedList later replaces
                // this cache with the merged list.
                ContactsDS.setmUserBeanListCache(userBeanList);
                mView.showUserList(userBeanList);
            }

            @Override
            public void onDataNotAvailable() {
                mView.dismissWaitDialog();
                mView.showNoDataView();
            }
        });
    }

    @Override
    public void selectContactsMatchedStatus() {
        ContactsDS.getNoLoginFriendContactsMatchedStatus(new RequestListner<ContactsMatchedStatusBean>(mTag, ContactsMatchedStatusBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("查询服务器信息...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else {

                    // Error code -10005 is shown as the empty view; any other failure gets the
                    // error view with its message.
                    if (e.getErrorCode() == -10005) {
                        mView.showNoDataView();
                    } else {
                        mView.showOtherErrorView(e);
                    }
                }
            }

            @Override
            public boolean onSuccess(ContactsMatchedStatusBean contactsMatchedStatusBean) throws Exception {

                // A matching version skips the upload and fetches the matches directly; a
                // different version uploads the numbers again first.
                if (!TextUtils.isEmpty(mLocalVersion)) {
                    if (mLocalVersion.equals(contactsMatchedStatusBean.getVersion())) {
                        //相同
                        getContactsMatchedList();
                    } else {
                        //不同，重新上传到服务器
                        uploadContacts();
                    }
                } else {
                    // Without a local version from loopLocalContacts there is nothing to compare,
                    // so neither follow-up call is made and super.onSuccess is skipped.
                    return false;
                }


                return super.onSuccess(contactsMatchedStatusBean);
            }
        });
    }

    @Override
    public void uploadContacts() {
        // A missing or empty number list never reaches the server; the user is told the address
        // book has no contacts.
        if (mPhoneList != null && !mPhoneList.isEmpty()) {
            ContactsDS.getNoLoginFriendUploadContacts(mPhoneList, new RequestListner<String>(mTag, String.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    mView.showWaitDialog("正在比较...");
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    mView.dismissWaitDialog();

                    if (e.isSuccess()) {
                        // A successful upload leads straight to fetching the match results.
                        getContactsMatchedList();
                    } else {
                        mView.showOtherErrorView(e);
                        mView.toast(e.getMessage());
                    }
                }

                @Override
                public boolean onSuccess(String s) throws Exception {
                    return super.onSuccess(s);
                }
            });
        } else {
            mView.showNoDataView();
            mView.toast("通讯录里没有联系人QAQ");
        }
    }

    @Override
    public void getContactsMatchedList() {
        ContactsDS.getNoLoginFriendContactsMatchedList(new RequestListner<FUserBean>(mTag, FUserBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("正在获取匹配结果...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mView.dismissWaitDialog();

                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    if (e.getErrorCode() == -10005) {
                        mView.showNoDataView();
                    } else {
                        mView.showOtherErrorView(e);
                    }
                }
            }

            @Override
            public boolean onSuccess(List<FUserBean> userBeanList) throws Exception {

                // Each server user's mobile must parse as a long so its local name can be found;
                // that number is then removed from mContactsMap. For example, contacts {111: "A",
                // 222: "B"} with a server match for 111 leave only B, which the loop below adds as
                // an invite row.
                for (FUserBean userBean : userBeanList) {

                    String mobile = userBean.getMobile();
                    userBean.setLocalName(mContactsMap.get(Long.parseLong(mobile)));

                    mContactsMap.remove((Long.parseLong(mobile)));

                    userBean.setBaseIndexTag("他们也在俺来也，快来关注吧~");
                }

                // The remaining contacts are appended after the matched users, with the same
                // invite fields as in loopLocalContacts, so one list holds both groups.
                Iterator<Map.Entry<Long, String>> iterator = mContactsMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, String> next = iterator.next();

                    FUserBean userBean = new FUserBean();
                    userBean.setName(next.getValue());
                    userBean.setLocalName(next.getValue());
                    userBean.setMobile(next.getKey().toString());
                    userBean.setBaseIndexTag("他们还没有俺来也，发出邀请~");
                    userBean.setRelation(-101);

                    userBeanList.add(userBean);
                }

                // The merged list replaces the ContactsDS cache and the view's rows.
                ContactsDS.setmUserBeanListCache(userBeanList);
                mView.showUserList(userBeanList);

                return super.onSuccess(userBeanList);
            }
        });
    }
}

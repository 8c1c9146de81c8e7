/*
 * Reads the device contacts and reconciles them with the server in a fixed order: read local
 * contacts and show them all as invitable, ask the server for its contacts version, upload the
 * phone numbers when that version differs, then fetch the matched accounts and merge them with the
 * rest. mContactsMap, mPhoneList and mLocalVersion are filled by loopLocalContacts and read by
 * every later step, so that method has to run first. Each list it builds goes both to the view and
 * to the ContactsDS cache.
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
import java.util.List;
import java.util.Map;

public class FriendPhoneContactsPresenter implements IFriendPhoneContactsContract.IPresenter {
    private IFriendPhoneContactsContract.IView mView;
    /**
     * Version reported with the local contacts; compared with the server's version to decide
     * whether an upload is needed.
     */
    private String mLocalVersion;
    private String mTag;
    /**
     * Phone number to local name. groupUsersAndShow removes matched numbers, so after a merge it
     * holds only unmatched contacts, and a later merge sees only those.
     */
    private HashMap<Long, String> mContactsMap;
    private List<String> mPhoneList;

    public FriendPhoneContactsPresenter(IFriendPhoneContactsContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void loopLocalContacts() {
        // Dismissed in both callbacks, whether or not contacts were found.
        mView.showWaitDialog("遍历通讯录...");
        ContactsDS.loopPhoneContacts(new ContactsDS.ILocalContactsCallback() {
            @Override
            public void onDataLoaded(HashMap<Long, String> contactsMap, String localVersion) {
                mView.dismissWaitDialog();
                mContactsMap = contactsMap;
                mLocalVersion = localVersion;
                // Numbers converted to strings for the upload request.
                mPhoneList = new ArrayList<>();
                for (Long phone : contactsMap.keySet()) {
                    mPhoneList.add(phone.toString());
                }
                // Every contact first becomes an unmatched row with relation -101, which the
                // adapter draws as an invite button, so the list appears before the server
                // replies.
                List<FUserBean> datas = new ArrayList<>();
                for (Map.Entry<Long, String> entry : mContactsMap.entrySet()) {
                    FUserBean bean = new FUserBean();
                    bean.setName(entry.getValue());
                    bean.setLocalName(entry.getValue());
                    bean.setMobile(entry.getKey().toString());
                    bean.setBaseIndexTag("他们还没有俺来也，发出邀请~");
                    bean.setRelation(-101);
                    datas.add(bean);
                }
                ContactsDS.setmUserBeanListCache(datas);
                mView.showUserList(datas);
                // The server check starts only after the local list is shown.
                selectContactsMatchedStatus();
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
        ContactsDS.getFriendContactsMatchedStatus(new RequestListner<ContactsMatchedStatusBean>(mTag, ContactsMatchedStatusBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("查询服务器信息...");
            }

            @Override
            public boolean onSuccess(ContactsMatchedStatusBean out) throws Exception {
                // Equal versions mean the server already holds this contact set, so matches are
                // fetched directly; a different version uploads first. With no local version
                // neither request is made and false is returned instead of the base result.
                if (!TextUtils.isEmpty(mLocalVersion)) {
                    if (mLocalVersion.equals(out.getVersion())) {
                        getContactsMatchedList();
                    } else {
                        uploadContacts();
                    }
                } else {
                    return false;
                }
                return super.onSuccess(out);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    uploadContacts();
                } else {
                    mView.showOtherErrorView(resultMessage);
                }
            }
        });
    }

    @Override
    public void uploadContacts() {
        // With no numbers nothing is uploaded; the view shows empty and a toast.
        if (mPhoneList == null || mPhoneList.isEmpty()) {
            mView.showNoDataView();
            mView.toast("通讯录里没有联系人QAQ");
            return;
        }
        ContactsDS.getFriendUploadContacts(mPhoneList, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("正在比较...");
            }

            @Override
            public boolean onSuccess(String out) throws Exception {
                return super.onSuccess(out);
            }


            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    // Matches are fetched only after a successful upload, so the server compares
                    // against the current numbers.
                    getContactsMatchedList();
                } else {
                    mView.showOtherErrorView(resultMessage);
                    mView.toast(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void getContactsMatchedList() {
        ContactsDS.getFriendContactsMatchedList(new RequestListner<FUserBean>(mTag, FUserBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("正在获取匹配结果...");
            }

            // Matched accounts are merged with the remaining local contacts before the list is
            // shown.
            @Override
            public boolean onSuccess(List<FUserBean> out) throws Exception {
                groupUsersAndShow(out);
                return super.onSuccess(out);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showSuccessView();
                    groupUsersAndShow(new ArrayList<FUserBean>(mContactsMap.size()));
                } else {
                    mView.showOtherErrorView(resultMessage);
                }
            }
        });
    }

    /**
     * 成功配对列表设置本地名
     * 把联系人数据转换成联系人bean，插入显示列表
     */
    protected void groupUsersAndShow(List<FUserBean> out) {
        // Each matched mobile must parse as a long, or NumberFormatException is thrown. Example:
        // contacts {1001: A, 1002: B} and one matched bean with mobile 1001 gives that bean local
        // name A and the matched caption, removes 1001, and the loop below appends B with relation
        // -101, giving two rows. A number missing from the map leaves a null local name.
        for (FUserBean bean : out) {
            String cellPhoneNumber = bean.getMobile();
            bean.setLocalName(mContactsMap.get(Long.parseLong(cellPhoneNumber)));
            mContactsMap.remove(Long.parseLong(cellPhoneNumber));
            bean.setBaseIndexTag("他们也在俺来也，快来关注吧~");

        }

        // Only contacts left after removing the matched ones are appended, so no number appears
        // twice.
        for (Map.Entry<Long, String> entry : mContactsMap.entrySet()) {
            FUserBean bean = new FUserBean();
            bean.setName(entry.getValue());
            bean.setLocalName(entry.getValue());
            bean.setMobile(entry.getKey().toString());
            bean.setBaseIndexTag("他们还没有俺来也，发出邀请~");
            bean.setRelation(-101);
            out.add(bean);
        }
        // The cache is replaced with the merged list, matched rows first.
        ContactsDS.setmUserBeanListCache(out);
        mView.showUserList(out);
    }
}

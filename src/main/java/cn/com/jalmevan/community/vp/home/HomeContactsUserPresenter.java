/*
 * Reads the phone's contacts through ContactsDS and turns each into an FUserBean marked with an
 * invite tag and relation -101, caches the list and passes it to the view. The other methods form
 * a server sync chain. selectContactsMatchedStatus compares the local contacts version with the
 * server's and calls either getContactsMatchedList or uploadContacts, and a successful upload then
 * calls getContactsMatchedList. That chain reads the map, phone list and version set by
 * loopLocalContacts, so loopLocalContacts must finish first.
 */
package cn.com.jalmevan.community.vp.home;

import android.text.TextUtils;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.contacts.IFriendPhoneContactsContract;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.relation.model.contacts.ContactsMatchedStatusBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeContactsUserPresenter implements IFriendPhoneContactsContract.IPresenter {

    /**
     * 公用变量
     **/
    private IFriendPhoneContactsContract.IView mView;
    /**
     * Phone number to contact name; getContactsMatchedList removes matched numbers, leaving only
     * contacts not found on the server.
     */
    private HashMap<Long, String> mContactsMap;
    /**
     * The map's keys as decimal strings, the form uploadContacts sends.
     */
    private List<String> mPhoneList;

    /**
     * 服务器同步通讯录
     **/
    private String mLocalVersion;

    /**
     * Request tag handed to every RequestListner this presenter creates.
     */
    private String mTag;

    public HomeContactsUserPresenter(IFriendPhoneContactsContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void loopLocalContacts() {
        // Both callbacks dismiss this dialog, whether or not contacts were found.
        mView.showWaitDialog("遍历通讯录...");
        ContactsDS.loopPhoneContacts(new ContactsDS.ILocalContactsCallback() {
            @Override
            public void onDataLoaded(HashMap<Long, String> contactsMap, String version) {
                mView.dismissWaitDialog();
                mContactsMap = contactsMap;
                mLocalVersion = version;

                mPhoneList = new ArrayList<>();
                for (Long phone : contactsMap.keySet()) {
                    mPhoneList.add(String.valueOf(phone));
                }
                List<FUserBean> pList = new ArrayList<>();
                // Every contact gets name and local name set to the contact name and the number as
                // its mobile, so the view can list all contacts before any server match.
                for (Map.Entry<Long, String> entry : mContactsMap.entrySet()) {
                    FUserBean bean = new FUserBean();
                    bean.setName(entry.getValue());
                    bean.setLocalName(entry.getValue());
                    bean.setMobile(entry.getKey() + "");
                    bean.setBaseIndexTag("他们还没有俺来也，发出邀请~");
                    bean.setRelation(-101);
                    pList.add(bean);
                }
                ContactsDS.setmUserBeanListCache(pList);
                mView.showUserList(pList);
            }


            @Override
            public void onDataNotAvailable() {
                mView.dismissWaitDialog();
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
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    resultMessage.getErrorCode();
                }
            }

            @Override
            public boolean onSuccess(ContactsMatchedStatusBean data) throws Exception {

                // Without a stored version it returns false and makes no further call; a matching
                // version skips the upload.
                if (!TextUtils.isEmpty(mLocalVersion)) {
                    if (mLocalVersion.equals(data.getVersion())) {
                        getContactsMatchedList();
                    } else {
                        uploadContacts();
                    }
                } else {
                    return false;
                }
                return super.onSuccess(data);
            }
        });

    }

    @Override
    public void uploadContacts() {
        // An empty or unloaded phone list sends nothing and only shows a toast.
        if (mPhoneList != null && !mPhoneList.isEmpty()) {
            ContactsDS.getFriendUploadContacts(mPhoneList, new RequestListner<String>(mTag, String.class) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showWaitDialog("正在比较...");
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    mView.dismissWaitDialog();
                    // Fetching matches only after a successful upload means the server compares
                    // against the numbers just sent.
                    if (resultMessage.isSuccess()) {
                        getContactsMatchedList();
                    } else {
                        mView.toast(resultMessage.getMessage());
                    }
                }

                @Override
                public boolean onSuccess(String str) throws Exception {
                    return super.onSuccess(str);
                }
            });
        } else {
            mView.toast("通讯录里没有联系人QAQ");
        }
    }

    @Override
    public void getContactsMatchedList() {
        ContactsDS.getFriendContactsMatchedList(new RequestListner<FUserBean>(mTag, FUserBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("正在获取匹配结果...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    resultMessage.getErrorCode();
                }
            }

            @Override
            public boolean onSuccess(List<FUserBean> data) throws Exception {
                // Requires mContactsMap from loopLocalContacts. Each matched user's mobile is
                // parsed to look up its local name and is then removed from the map. A mobile that
                // is not a plain decimal number makes Long.parseLong throw, which leaves onSuccess
                // through its throws clause.
                for (FUserBean bean : data) {
                    //加载本地联系人
                    String mobile = bean.getMobile();
                    bean.setLocalName(mContactsMap.get(Long.parseLong(mobile)));
                    mContactsMap.remove(Long.parseLong(mobile));
                    bean.setBaseIndexTag("他们也在俺来也，快来关注吧~");
                }
                mView.showUserList(data);
                return super.onSuccess(data);
            }
        });
    }
}

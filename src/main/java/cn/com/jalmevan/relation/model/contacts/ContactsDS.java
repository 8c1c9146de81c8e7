/*
 * Reads the phone's address book and exchanges contact-matching data with the server.
 * loopPhoneContacts, searchByLocalContracts and selectFromContracts do their work on a new thread.
 * Each posts its result through a Handler created on the calling thread, so that thread needs a
 * Looper. searchByLocalContracts filters an in-memory FUserBean list that must first be stored
 * with setmUserBeanListCache. The request methods send the id from getDeviceId, and text2NumOnly
 * normalizes numbers for both the scan and the lookup.
 */
package cn.com.jalmevan.relation.model.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 放置本地联系人与服务器联系人相关接口
 */

public class ContactsDS {

    /**
     * Key under which the generated fallback device id is stored, together with the
     * "cst_device_id" name passed to SharedPreferencesUtils.
     */
    public static String KEY_CST_DEVICE_ID = "key_cst_device_id";

    /**
     * List searched by searchByLocalContracts; it stays null until setmUserBeanListCache is
     * called, and searches report no data while it is null or empty.
     */
    private static List<FUserBean> mUserBeanListCache;

    /**
     * 用Tread 和Handl实现线程控制，回调异步加载结果
     *
     * @param callback
     */
    public static void loopPhoneContacts(final ILocalContactsCallback callback) {
        // Handler bound to the calling thread, used to deliver the result back to it
        final Handler handler = new Handler();
        // The Handler is created before this check, so even a null callback needs a Looper on the
        // calling thread; a null callback then returns without starting any thread.
        if (null == callback) {
            return;
        }

        new Thread(new Runnable() {
            // Query the contacts from the phone in a background thread
            @Override
            public void run() {
                // The version is the sum of all the collected phone numbers.
                try {
                    // Sum of every 11-digit number kept, handed to the callback as the version
                    // string. A number listed under two contacts is added twice, although the map
                    // keeps only one entry for it.
                    long localVersion = 0;
                    // Key is the normalized 11-digit number as a long, value the display name; a
                    // number seen again overwrites the earlier name, so the last contact read
                    // wins.
                    final HashMap<Long, String> contactsMap = new HashMap<Long, String>();

                    // Get content resolver to do query
                    final ContentResolver contentResolver = JalmevanApp.getInstance().getContentResolver();

                    // Get columns used to query data.
                    Cursor cursor = contentResolver
                            .query(ContactsContract.Contacts.CONTENT_URI,
                                    null, null, null, null);
                    // Walks every contact row, then queries the phone table for that contact's
                    // numbers; each inner cursor is closed before the next contact.
                    while (cursor.moveToNext()) {
                        // get contact's name
                        String contact = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String contactId = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

                        // get contact's phone numbers
                        Cursor phone = contentResolver
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + "=" + contactId, null, null);

                        // put the found phone numbers into the list.
                        while (phone.moveToNext()) {
                            String phoneNumber = phone
                                    .getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            //本地搜索的号码必须是11位数字，有些后台录入的电话号码带横线空格等，搜索是无法以11位数字为 key 搜索的，此处进行去除横线和空格处理
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                phoneNumber = text2NumOnly(phoneNumber);
                                // Example: "+86 138-0013-8000" becomes "8613800138000", and only
                                // its last 11 digits, "13800138000", are kept, which drops a
                                // country prefix. Numbers of 10 or fewer digits are only logged
                                // and skipped.
                                if (phoneNumber.length() > 10) {
                                    phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
                                    // Parsing to long drops a leading zero, so "01012345678" is
                                    // stored under the key 1012345678.
                                    long phoneNumberInt = Long.parseLong(phoneNumber);
                                    contactsMap.put(phoneNumberInt, contact);
                                    localVersion = localVersion + phoneNumberInt;
                                    LogUtils.i("TAG", "手机号：" + "phoneNumber:" + phoneNumber + "contact" + contact);
                                } else {
                                    LogUtils.i("TAG", "奇葩号码：" + "phoneNumber:" + phoneNumber + "contact" + contact);
                                }
                            }
                        }
                        phone.close();
                    }
                    cursor.close();
                    // Copied into a final local so the posted Runnable can read it.
                    final long finalLocalVersion = localVersion;

                    // Use handler to make sure the callback returns in the
                    // calling thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // An address book whose contacts have no number of at least 11 digits
                            // also ends here as not available.
                            if (contactsMap.size() > 0) {
                                callback.onDataLoaded(contactsMap, String.valueOf(finalLocalVersion));
                            } else {
                                callback.onDataNotAvailable();
                                LogUtils.e("没有联系人 你真吊");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception thrown during the scan is reported to the callback on the
                    // calling thread as not available, instead of propagating out of the thread.
                    LogUtils.e("[朋友]-遍历通讯录出错"+e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataNotAvailable();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Receives the scan result on the thread that called loopPhoneContacts: either the
     * number-to-name map with its version, or a signal that nothing usable was found or the scan
     * failed.
     */
    public interface ILocalContactsCallback {

        void onDataLoaded(HashMap<Long, String> selectedContacts,
                          String localVersion);

        void onDataNotAvailable();
    }

    public interface ISearchLocalContactsCallback {

        void onDataLoaded(List<FUserBean> selectedContacts);

        void onDataNotAvailable();
    }

    /**
     * Result of selectFromContracts: onDataLoaded gets the display name of the first matching
     * contact.
     */
    public interface IDataCallback {
        void onDataLoaded(String nickName);

        void onDataNotAvailable();
    }

    public static String getDeviceId() {
        // The id from Constant is used only when it is non-empty and at least 14 characters long.
        // Otherwise a random UUID is generated once and saved to preferences, so later calls
        // return that same id while the preference is kept.
        if (!TextUtils.isEmpty(Constant.getDeviceId()) && Constant.getDeviceId().length() >= 14) {
            return Constant.getDeviceId();
        }
        String deviceID = SharedPreferencesUtils.getPreference("cst_device_id", KEY_CST_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = UUID.randomUUID().toString();
            SharedPreferencesUtils.setPreferences("cst_device_id", KEY_CST_DEVICE_ID, deviceID);
        }
        return deviceID;
    }

    /**
     * This request and those below all send the same id from getDeviceId, in both the logged-in
     * and the not-logged-in variants.
     */
    public static void getFriendContactsMatchedStatus(RequestListner<ContactsMatchedStatusBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendContactsMatchedStatus(getDeviceId()), listener);
    }

    /**
     * 未登录情况下获取版本号
     *
     * @param listener
     */
    public static void getNoLoginFriendContactsMatchedStatus(RequestListner<ContactsMatchedStatusBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getNoLoginFriendContactsMatchedStatus(getDeviceId()), listener);
    }

    public static void getFriendUploadContacts(List<String> checkMobiles, RequestListner<String> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendUploadContacts(getDeviceId(), checkMobiles), listener);
    }

    /**
     * 未登录上传通讯录
     *
     * @param checkMobiles
     * @param listener
     */
    public static void getNoLoginFriendUploadContacts(List<String> checkMobiles, RequestListner<String> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getNoLoginFriendUploadContacts(getDeviceId(), checkMobiles), listener);
    }

    public static void getFriendContactsMatchedList(RequestListner<FUserBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendContactsMatchedList(getDeviceId()), listener);
    }

    public static void getNoLoginFriendContactsMatchedList(RequestListner<FUserBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getNoLoginFriendContactsMatchedList(getDeviceId()), listener);
    }

    public static void getContactSyncOnLogin(RequestListner<String> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getContactSyncOnLogin(getDeviceId()), listener);
    }

    /**
     * Stores the given list by reference, not a copy; searchByLocalContracts later iterates it on
     * a background thread.
     */
    public static void setmUserBeanListCache(List<FUserBean> mUserBeanListCache) {
        ContactsDS.mUserBeanListCache = mUserBeanListCache;
    }

    public static void searchByLocalContracts(final String key, final ISearchLocalContactsCallback callback) {
        // Handler bound to the calling thread, used to deliver the result back to it
        final Handler handler = new Handler();
        if (null == callback) {
            return;
        }
        // These empty cases call onDataNotAvailable directly on the calling thread before
        // returning, unlike the posted results of a real search.
        if (TextUtils.isEmpty(key) || mUserBeanListCache == null || mUserBeanListCache.isEmpty()) {
            callback.onDataNotAvailable();
            return;
        } else {
            new Thread(new Runnable() {
                // Filter the cached users in a background thread
                @Override
                public void run() {
                    List<FUserBean> result = new ArrayList<>();
                    for (FUserBean fu : mUserBeanListCache) {
                        // Case-sensitive substring match on either name, e.g. key "Li" matches "Li
                        // Lei" but not "li lei".
                        if (fu.getName().contains(key)
                                || fu.getLocalName().contains(key)) {
                            result.add(fu);
                        }
                    }
                    // An empty match list is reported as not available, never as an empty list.
                    if (result.isEmpty()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataNotAvailable();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataLoaded(result);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    public static void selectFromContracts(final String phoneNum, final IDataCallback callback) {
        // Handler bound to the calling thread, used to deliver the result back to it
        final Handler handler = new Handler();
        if (null == callback) {
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            callback.onDataNotAvailable();
            return;
        } else {
            new Thread(new Runnable() {
                // Look up the contact name in a background thread
                @Override
                public void run() {
                    String foundName = null;
                    try {
                        // Any exception from the lookup leaves foundName null, so it is reported
                        // as not available just like a miss.
                        foundName = getContactNameByPhoneNumber(JalmevanApp.getInstance(), phoneNum);
                    } catch (Exception e) {
                        LogUtils.e("[朋友]-查询通讯录出错" + e);
                    }
                    final String contactName = foundName;

                    if (TextUtils.isEmpty(contactName)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataNotAvailable();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataLoaded(contactName);
                            }
                        });
                    }
                }
            }).start();
        }

    }

    /**
     * Scans every contact and each of its numbers, stripping non-digits, and returns the display
     * name of the first contact whose number contains mobilePhoneNumber; returns null if none
     * does. Both cursors are closed before the early return as well as at the end.
     */
    private static String getContactNameByPhoneNumber(Context context, String mobilePhoneNumber) {
        // Get the content resolver
        ContentResolver contentResolver = context.getContentResolver();
        // Get the columns used for query
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        while (cursor.moveToNext()) {
            String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            //get contact's phone numbers
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactID, null, null
            );
            while (phone.moveToNext()) {
                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneNumber = text2NumOnly(phoneNumber);
                // Substring match: searching "13800138000" also finds "8613800138000", and a short
                // input such as "138" matches the first number that contains it.
                if (phoneNumber.contains(mobilePhoneNumber)) {
                    phone.close();
                    cursor.close();
                    return contactName;
                }
            }
            phone.close();
        }
        cursor.close();
        return null;
    }

    /**
     * Matches any single non-digit character, so replaceAll leaves only 0-9, e.g. "138-0013 8000"
     * becomes "13800138000".
     */
    private static final Pattern digitPattern = Pattern.compile("[^0-9]");
    public static String text2NumOnly(String text) {
        Matcher matcher = digitPattern.matcher(text);
        text = matcher.replaceAll("");
        return text.trim();
    }

}

/*
 * Keeps the user's account, shop and receiver address beans as serialized strings under three keys
 * of one preferences file, and keeps YijinjingCoreConstant's login globals in step with them.
 * loginIn sets the globals, stores the account and shop, then runs app init. loginOut resets the
 * globals at once and wipes the stored data on a background thread. Getters return null when a key
 * was never written or when deserialization throws an IOException.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;

import java.io.IOException;
import java.lang.reflect.Method;

public class YijinjingUserInfoUtils {
    /**
     * All three beans share this file; only the key differs.
     */
    protected static final String PREFERENCE_NAME = "u_settings_300";
    protected static final String ACCOUNT_INFO = "yjj_account_info";
    protected static final String SHOP_INFO = "yjj_shop_info";
    protected static final String RECEIVER_ADDRESS = "yjj_receiver_address";

    //账户信息 user_id token
    private static void setAccountInfo(YijinjingAccountInfoBean accountInfo) {
        // A null bean is ignored. An IOException from serializing is printed and swallowed, so
        // nothing is stored and the caller is not told.
        if (accountInfo == null) return;
        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, ACCOUNT_INFO, SerializeUtils.obj2Str(accountInfo));
            LogUtils.i("set account info success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static YijinjingAccountInfoBean getAccountInfoBean() {
        String accountInfoBean = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, ACCOUNT_INFO, null);
        if (accountInfoBean != null) {
            try {
                // The cast assumes the key holds the type written by setAccountInfo.
                return (YijinjingAccountInfoBean) SerializeUtils.str2Obj(accountInfoBean);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void clearAccountInfo() {
        // Writes an empty string rather than removing the key, so the getter's null check still
        // passes afterwards.
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, ACCOUNT_INFO, "");
    }

    //店铺信息
    private static void setShopInfo(YijinjingUserInfoBean userInfoBean) {
        if (userInfoBean == null) return;
        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, SHOP_INFO, SerializeUtils.obj2Str(userInfoBean));
            LogUtils.i("set shop info success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static YijinjingUserInfoBean getShopInfoBean() {
        String userInfoBean = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, SHOP_INFO, null);
        if (userInfoBean != null) {
            try {
                return (YijinjingUserInfoBean) SerializeUtils.str2Obj(userInfoBean);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void clearShopInfo() {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, SHOP_INFO, "");
    }

    //收货信息
    public static void setReceiverAddress(ReceiverAddressBean receiverAddressBean) {
        // Public, unlike the account and shop setters, which are reached only through loginIn.
        if (receiverAddressBean == null) return;
        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, RECEIVER_ADDRESS, SerializeUtils.obj2Str(receiverAddressBean));
            LogUtils.i("set shop info success");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ReceiverAddressBean getReceiverAddress() {
        String receiverAddress = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, RECEIVER_ADDRESS, null);
        if (receiverAddress != null) {
            try {
                return (ReceiverAddressBean) SerializeUtils.str2Obj(receiverAddress);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void clearReceiverAddress() {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, RECEIVER_ADDRESS, "");
    }


    //登录，保存账户和店铺信息
    public static void loginIn(YijinjingAccountInfoBean accountInfoBean, YijinjingUserInfoBean shopInfoBean) {
        // Both beans are required; if either is null, no global or stored value changes.
        if (accountInfoBean == null || shopInfoBean == null) return;
        // The globals are set before storing, so they hold the new user even if serializing fails.
        YijinjingCoreConstant.userId = accountInfoBean.getAccountId();
        YijinjingCoreConstant.userName = shopInfoBean.getNickName();
        YijinjingCoreConstant.cityId = shopInfoBean.getCityId();
        YijinjingCoreConstant.setLoginToken(accountInfoBean.getToken());
        YijinjingCoreConstant.isLogin = true;
        //每次登录，存一下用户信息
        setAccountInfo(accountInfoBean);
        setShopInfo(shopInfoBean);
        // Runs last, after the globals and storage are updated.
        InitUtils.initInMainActivityOrLoginSucess();
    }

    public static void loginOut() {
        YijinjingCoreConstant.isLogin = false;
        YijinjingCoreConstant.setLoginToken(null);
        YijinjingCoreConstant.userId = "";
        YijinjingCoreConstant.userName = "";
        YijinjingCoreConstant.cityId = 0;
        // The globals are reset on the caller's thread, while stored data is cleared on a new
        // thread, so a read right after loginOut may still return the old beans.
        new Thread(new Runnable() {
            @Override
            public void run() {
                clearAccountInfo();
                clearShopInfo();
                clearReceiverAddress();
                clearDBGoods();
            }
        }).start();
    }

    private static void clearDBGoods() {
        try {
            // Looked up by name via reflection: getInstance is called as a static method, then
            // delAllGoods on its result. Any failure, including a missing class, is printed and
            // ignored so logout continues.
            Class<?> aClass = Class.forName("cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager");
            Method getInstance = aClass.getMethod("getInstance");
            Object invoke = getInstance.invoke(null);
            Method delAllGoods = aClass.getMethod("delAllGoods");
            delAllGoods.invoke(invoke);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

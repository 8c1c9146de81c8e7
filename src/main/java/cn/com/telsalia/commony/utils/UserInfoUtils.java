package cn.com.telsalia.commony.utils;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.SerializeUtils;
import cn.com.telsalia.utils.SharedPreferencesUtils;

import java.io.IOException;

/**
 * The purchasing account, shop and receiver address of the logged-in user, kept as serialized
 * text in the preferences that the host app writes at its login (YijinjingUserInfoUtils: file
 * "u_settings_300", keys "yjj_account_info", "yjj_shop_info", "yjj_receiver_address"), so both
 * apps read the same login. A cleared entry reads as null.
 */
public class UserInfoUtils {
    /**
     * The file and keys must match the host app's exactly, or the two apps stop reading the same
     * login.
     */
    private static final String PREFERENCE_NAME = "u_settings_300";
    private static final String ACCOUNT_INFO = "yjj_account_info";
    private static final String SHOP_INFO = "yjj_shop_info";
    private static final String RECEIVER_ADDRESS = "yjj_receiver_address";

    public static YijinjingAccountInfoBean getAccountInfoBean() {
        return (YijinjingAccountInfoBean) read(ACCOUNT_INFO);
    }

    public static YijinjingUserInfoBean getShopInfoBean() {
        return (YijinjingUserInfoBean) read(SHOP_INFO);
    }

    public static void setShopInfo(YijinjingUserInfoBean shopInfoBean) {
        write(SHOP_INFO, shopInfoBean);
    }

    public static ReceiverAddressBean getReceiverAddress() {
        return (ReceiverAddressBean) read(RECEIVER_ADDRESS);
    }

    public static void setReceiverAddress(ReceiverAddressBean receiverAddressBean) {
        write(RECEIVER_ADDRESS, receiverAddressBean);
    }

    /**
     * Missing, empty or undeserializable text all read as null. Failures are logged and never
     * thrown.
     */
    private static Object read(String key) {
        String text = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, key, null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return SerializeUtils.str2Obj(text);
        } catch (IOException | ClassCastException e) {
            LogUtils.e("read " + key + ": " + e);
            return null;
        }
    }

    /**
     * A null bean is ignored, so these setters cannot clear an entry. If serializing fails, the
     * old text stays in place.
     */
    private static void write(String key, Object bean) {
        if (bean == null) {
            return;
        }
        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, key, SerializeUtils.obj2Str(bean));
        } catch (IOException e) {
            LogUtils.e("write " + key + ": " + e);
        }
    }
}

/*
 * Keeps the user's IM settings in the u_settings_300 preference file: the stranger-chat setting,
 * four push switches, an ad-recommend flag, a generated device id, and new-friend and new-visitor
 * counts. The two load methods ask the server for settings only while logged in. Their success
 * callbacks write the results through the same setters whose values the getters read back. The
 * chat setting is also copied into Constant.isAllowEveryOne, so it can be checked without reading
 * preferences. The push switches and the ad flag read as true when nothing is stored.
 */
package cn.com.jalmevan.im.imservie;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.authority.UserConfigBean;
import cn.com.jalmevan.usercenter.model.config.PushConfigGetBean;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

import java.util.UUID;

public class ImPermissionUtils extends CommomUserInfoSettingUtils {

    /**
     * Name of the preference file that every key below is stored in.
     */
    private final static String U_SETTINGS_300 = "u_settings_300";
    private final static String CHAT_SETTING = "chat_setting";
    private final static String IM_DEVICE_ID = "im_device_id";
    /**
     * Shared prefix for the four push switch keys; for example, the brand key becomes
     * im_push_switch_brand.
     */
    private final static String IM_PUSH_SWITCH_PRE = "im_push_switch_";
    private final static String IM_PUSH_SWITCH_ALL = IM_PUSH_SWITCH_PRE + "all";
    private final static String IM_PUSH_SWITCH_BRAND = IM_PUSH_SWITCH_PRE + "brand";
    private final static String IM_PUSH_SWITCH_SHEQU = IM_PUSH_SWITCH_PRE + "shequ";
    private final static String IM_PUSH_SWITCH_DELIVER = IM_PUSH_SWITCH_PRE + "deliver";
    private final static String IM_NEW_FRIEND_FLAG_COUNT = "im_new_friend_flag_count";
    private final static String IM_NEW_VISITER_FLAG_COUNT = "im_new_visiter_flag_count";

    /**
     * Stored under im_add_recommend_all, so renaming this key would make the getter lose values
     * already saved.
     */
    private final static String IM_AD_RECOMMEND_ALL = "im_add_recommend_all";

    //设置权限
    public static void setChatSettings(int settingType) {
        // Only 1 turns off chatting with everyone, while 0, 2 or any other value allows everyone.
        // The raw value is stored as given.
        if (settingType == 1) {
            Constant.isAllowEveryOne = false;
        } else {
            Constant.isAllowEveryOne = true;
        }
        SharedPreferencesUtils.setPreferences(U_SETTINGS_300, CHAT_SETTING, settingType);
    }

    public static int getChatSettinngs() {
        // Returns 0 when nothing has been stored, and by setChatSettings' rule 0 means everyone is
        // allowed.
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, CHAT_SETTING, 0);
    }

    public static void loadPermisstion() {
        // Nothing is requested while logged out, so the stored settings stay as they are.
        if (!Constant.isLogin) {
            return;
        }

        UserCenterDs.onLoadImAuthor(
                Constant.userId,
                new RequestListner<UserConfigBean>(UserConfigBean.class) {
                    @Override
                    public boolean onSuccess(UserConfigBean entity) throws Exception {
                        // A null entity skips the update and keeps the previously stored chat
                        // setting.
                        if (entity != null) {
                            setChatSettings(entity.getAllowStrangerIm());
                        }

                        return true;
                    }

                });
    }

    public static void loadNoticePermission() {
        if (!Constant.isLogin) {
            return;
        }

        // Uses the same login guard and null check as loadPermisstion, but a result updates all
        // four push switches together through setIMSwitch.
        UserCenterDs.onLoadMsgSwith(Constant.userId,
                new RequestListner<PushConfigGetBean>(PushConfigGetBean.class) {
                    @Override
                    public boolean onSuccess(PushConfigGetBean entity) throws Exception {
                        if (entity != null) {
                            setIMSwitch(entity);
                        }
                        return true;
                    }
                }
        );
    }

    //保存
    public static String setImDeviceId() {
        // Each call makes and stores a new random UUID, replacing any earlier id. getImDeviceId
        // calls this only when no id is stored, so the saved id keeps being returned afterwards.
        String did = UUID.randomUUID().toString();
        SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_DEVICE_ID, did);
        return did;
    }

    public static String getImDeviceId() {
        String did = SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_DEVICE_ID, null);
        // A missing value and an empty value both lead to creating a new id, so the first call
        // generates and saves one.
        if (TextUtils.isEmpty(did)) {
            did = setImDeviceId();
        }
        return did;
    }

//    消息设置
    private static void setImPushALL(boolean push) {
        SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_PUSH_SWITCH_ALL, push);
    }

    public static boolean getImPushALL() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_PUSH_SWITCH_ALL, true);
    }

    public static void setAdRecommendALL(boolean add) {
        SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_AD_RECOMMEND_ALL, add);
    }

    public static boolean getAdRecommendALL() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_AD_RECOMMEND_ALL, true);
    }

    private static void setImBrandSwitch(boolean push) {
        SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_PUSH_SWITCH_BRAND, push);
    }

    public static boolean getImBrandSwitch() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_PUSH_SWITCH_BRAND, true);
    }

    private static void setImSheQuSwitch(boolean push) {
        SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_PUSH_SWITCH_SHEQU, push);
    }

    public static boolean getImSheQuSwitch() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_PUSH_SWITCH_SHEQU, true);
    }

    private static void setImDelieverSwitch(boolean push) {
        SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_PUSH_SWITCH_DELIVER, push);
    }

    public static boolean getDelieverSwitch() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_PUSH_SWITCH_DELIVER, true);
    }

    public static void setImNewFriends(int hasNewList) {
        // Zero and negative counts are stored as 0, and positive counts as given; for example, 3
        // stays 3 and -2 becomes 0.
        if (hasNewList > 0) {
            SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_NEW_FRIEND_FLAG_COUNT, hasNewList);
        } else {
            SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_NEW_FRIEND_FLAG_COUNT, 0);
        }
    }

    public static boolean getImNewFriends() {
        // True when the stored count is 1 or more; with nothing stored, the default of 0 gives
        // false.
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_NEW_FRIEND_FLAG_COUNT, 0)>0;
    }

    public static int getImNewFriendsCount() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_NEW_FRIEND_FLAG_COUNT, 0);
    }

    public static void setImNewVisiters(int hasNewList) {
        // Uses the same clamping as setImNewFriends, so negative visitor counts are stored as 0.
        if (hasNewList > 0) {
            SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_NEW_VISITER_FLAG_COUNT, hasNewList);
        } else {
            SharedPreferencesUtils.setPreferences(U_SETTINGS_300, IM_NEW_VISITER_FLAG_COUNT, 0);
        }
    }

    public static boolean getImNewVisiters() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_NEW_VISITER_FLAG_COUNT, 0)>0;
    }

    public static int getImNewVisiterCount() {
        return SharedPreferencesUtils.getPreference(U_SETTINGS_300, IM_NEW_VISITER_FLAG_COUNT, 0);
    }

    /**
     * Maps allOn to the all switch, and brandOn, deliveryOn and snsOn to the brand, deliver and
     * shequ switches. pushConfigBean must not be null, since its getters are called directly.
     */
    public static void setIMSwitch(PushConfigGetBean pushConfigBean) {
        setImPushALL(pushConfigBean.isAllOn());
        setImBrandSwitch(pushConfigBean.isBrandOn());
        setImDelieverSwitch(pushConfigBean.isDeliveryOn());
        setImSheQuSwitch(pushConfigBean.isSnsOn());
    }

    /**
     * Sets all four push switches back to true, which matches their defaults, and sets the
     * new-friend count to 0. The visitor count, chat setting, ad flag and device id are left
     * unchanged.
     */
    public static void clearIMSwitch() {
        setImPushALL(true);
        setImBrandSwitch(true);
        setImDelieverSwitch(true);
        setImSheQuSwitch(true);
        setImNewFriends(0);
    }
}

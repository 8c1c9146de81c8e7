/*
 * Reads the signed-in user back from app preferences. getUserBean loads the string stored under
 * USER_INFO in the PREFERENCE_NAME preference file and turns it back into a UserBean through
 * SerializeUtils.str2Obj. The protected key constants name preference entries for other settings;
 * getUserBean uses only PREFERENCE_NAME and USER_INFO.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.model.user.UserBean;

import java.io.IOException;

public class CommomUserInfoSettingUtils {
    protected static final String PREFERENCE_NAME = "u_settings_300";
    protected static final String IM_DEVICE_ID = "im_device_id";
    protected static final String BUILD_ID = "build_id";//楼宇
    protected static final String BUILD_NAME = "floor_name";
    protected static final String EARTH_ID = "earth_id";
    protected static final String EARTH_IS_WORK = "earth_is_work";
    protected static final String PUSH_DEVICE_TOKEN = "push_device_token";//push token
    protected static final String PUSH_DEVICE_TOKEN_GETUI = "push_device_token_gettui";
    protected static final String SCHOOL_INFO = "school_info";//学校信息
    protected static final String USER_INFO = "user_info";//用户信息 UserBean
    protected static final String USERBEAN3_NAME = "userbean3_name";
    protected static final String USERBENA3_INFO = "userbean3_info";
    protected static final String IM_NEWFIEND_FLAG = "im_new_friend_flag_count";//新朋友数量
    protected static final String IM_NEWVISITER_FLAG = "im_new_visiter_flag_count";//新访客数量
    protected static final String IM_ADD_RECOMMEND_ALL = "im_add_recommend_all";//通讯录
    protected static final String IM_TOKEN = "im_token";//im token
    protected static final String CHAT_SETTING = "chat_setting";//聊天设置
    protected static final String WALLET_TK = "wallet_tk";//钱包TK
    protected static final String LOCATION_INFO = "location_info";//定位信息
    /**
     * 推送开关
     */
    protected static final String IM_PUSH_SWITCH_ALL = "im_push_switch_all";
    protected static final String IM_PUSH_SWITCH_DELIEVE = "im_push_switch_deliver";
    protected static final String IM_PUSH_SWITCH_BRAND = "im_push_switch_brand";
    protected static final String IM_PUSH_SWITCH_SHEQU = "im_push_switch_shequ";

    protected static final String SEARCH_HISTORY = "search_history";//搜索历史记录

    public static String schoolId = "";
    public static String uid = "";

    /**
     * Returns null in two cases: nothing is stored under USER_INFO, because null is the default
     * passed to getPreference, or str2Obj throws IOException. Callers must handle null, as
     * BrandRequestParemUtils does before reading the gender.
     */
    public static UserBean getUserBean() {
        try {
            String userInfoStr = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, USER_INFO, null);
            if (userInfoStr != null) {
                return (UserBean) SerializeUtils.str2Obj(userInfoStr);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }
}

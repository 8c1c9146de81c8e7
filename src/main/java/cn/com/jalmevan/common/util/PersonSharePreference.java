/*
 * Keeps user profile fields, feature switches, server-supplied URLs, selection state and
 * onboarding flags in one private SharedPreferences file. It does this through static setter and
 * getter pairs: each setter writes one key and commits, and each getter reads that key back with a
 * preset default. Many getters wrap the read in a try block and fall back to their initial local
 * value when it throws, while others let the exception reach the caller. setUserInfo copies a
 * UserBean into the profile keys, and cleanUserInfo resets them, clears TboxDataCenter data and
 * nulls the bean held on AppMain. setBeforeVersionCode calls cleanUserInfo whenever a higher
 * version code is recorded, and isLogin derives login state from the token and user id getters,
 * each of which has a Constant fallback.
 */
package cn.com.jalmevan.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.env.Constant;

/**
 * Has no instance state: every member is static, so all callers in the process share the one
 * preference file and the two in-memory path fields below.
 */
public class PersonSharePreference {
    /**
     * Name of the single preference file that the accessors open in MODE_PRIVATE. Changing it
     * would point every getter at a new, empty file, so values already saved on a device would
     * read back as defaults. Android caches the SharedPreferences instance per name, which keeps
     * the repeated getSharedPreferences calls cheap.
     */
    private static final String CACHE_TYPE = "person_cache";

    /**
     * Uses its own key, separate from the one setUserAvatar writes, so the two avatar values
     * change independently; cleanUserInfo empties both. commit performs the disk write on the
     * calling thread before returning, unlike apply.
     */
    public static void setUserAvatar_show(String avatar_show) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("avatar_show", avatar_show);
        editor.commit();
    }

    /**
     * Returns an empty string when the key is absent. It also returns an empty string when the
     * read throws, for example a ClassCastException because a non-string value sits under the key,
     * since the empty catch keeps the initial value.
     */
    public static String getUserAvatar_show() {
        String movie = "";
        try {
            movie = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("avatar_show", "");
        } catch (Exception e) {

        }
        return movie;
    }



    /**
     * cleanUserInfo writes false here, which differs from the true that getUserNotice returns for
     * an absent key.
     */
    public static void setUserNotice(boolean status) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("notice", status);
        editor.commit();
    }

    /**
     * A true default covers both an absent key and a failed read, so a fresh install reports this
     * switch as on. After cleanUserInfo the stored false is returned instead.
     */
    public static boolean getUserNotice() {
        boolean music = true;
        try {
            music = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE).getBoolean("notice", true);
        } catch (Exception e) {

        }
        return music;
    }


    /**
     * Passing null to a SharedPreferences.Editor putString removes the key, so the matching getter
     * then returns its empty default rather than null. The same holds for every string setter in
     * this class.
     */
    public static void setuserWeiXin(String weixin) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("weixin", weixin);
        editor.commit();
    }

    public static String getUserWeixin() {
        String movie = "";
        try {
            movie = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("weixin", "");
        } catch (Exception e) {

        }
        return movie;
    }


    /**
     * cleanUserInfo writes -1 here, the same value getUserType returns for an absent key, so a
     * cleared type and a never-set type look the same to callers.
     */
    public static void setUserType(int user_type) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("type", user_type);
        editor.commit();
    }

    /**
     * Returns -1 both when the key is absent and when the read throws.
     */
    public static int getUserType() {
        int movie = -1;
        try {
            movie = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getInt("type", -1);
        } catch (Exception e) {

        }
        return movie;
    }

    /**
     * Neither setUserInfo nor cleanUserInfo touches this key, so it survives a profile reset; only
     * clearAllSpData or a new call here removes or replaces it.
     */
    public static void setLocationDistrict(String location_district) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("district", location_district);
        editor.commit();
    }

    /**
     * The same fixed non-ASCII literal serves as the default for an absent key and as the initial
     * value kept when the read throws, so callers see one value in either case.
     */
    public static String getLocationDistrict() {
        String movie = "\u672a\u77e5";
        try {
            movie = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("district", "\u672a\u77e5");
        } catch (Exception e) {

        }
        return movie;
    }

    /**
     * Held only in memory: these public mutable fields are never written to the preference file.
     * They start as empty strings each time the process starts, and neither cleanUserInfo nor
     * clearAllSpData resets them.
     */
    public static String LARGEIMAGEPATH = "";
    public static String SMALLIMAGEPATH = "";


    /**
     * cleanUserInfo stores an empty string here. getUserID treats that empty string like a missing
     * id and returns Constant.userId in its place.
     */
    public static void setUserID(String uid) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_id", uid);
        editor.commit();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the Constant.userId fallback applies when
     * the key is absent, holds an empty string, or the read throws. For example, after
     * cleanUserInfo stores "" the result is whatever Constant.userId holds at that moment, and
     * isLogin depends on that value.
     */
    public static String getUserID() {
        String username = "";
        try {
            username = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_id", "");
        } catch (Exception e) {

        }
        return TextUtils.isEmpty(username) ? Constant.userId : username;
    }


    /**
     * The "--" default matches what cleanUserInfo writes, so a never-set nickname and a cleared
     * nickname both read back as "--".
     */
    public static void setUserNickName(String nickname) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_nickname", nickname);
        editor.commit();
    }

    public static String getUserNickName() {
        String username = "--";
        try {
            username = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_nickname", "--");
        } catch (Exception e) {

        }
        return username;
    }

    /**
     * Filled from UserBean.getHometown in setUserInfo and reset to "--" by cleanUserInfo, which
     * matches its getter default.
     */
    public static void setUserHometown(String hometown) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_hometown", hometown);
        editor.commit();
    }

    public static String getUserHometown() {
        String hometown = "--";
        try {
            hometown = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_hometown", "--");
        } catch (Exception e) {

        }
        return hometown;
    }

    /**
     * Stores whatever string UserBean.getGender supplies, with no mapping or check; cleanUserInfo
     * resets it to the empty default.
     */
    public static void setUserSex(String sex) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_sex", sex);
        editor.commit();
    }

    public static String getUserSex() {
        String sex = "";
        try {
            sex = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_sex", "");
        } catch (Exception e) {

        }
        return sex;
    }

    /**
     * Both the absent default and the value cleanUserInfo writes are "--", so the two cases cannot
     * be told apart on read.
     */
    public static void setUserSenderName(String sendername) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_sendername", sendername);
        editor.commit();
    }

    public static String getUserSenderName() {
        String userName = "--";
        try {
            userName = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_sendername", "--");
        } catch (Exception e) {

        }
        return userName;
    }

    /**
     * setUserInfo never writes this key, so saving a profile keeps the token stored earlier. Only
     * direct callers and cleanUserInfo, which stores "", change it.
     */
    public static void setUserToken(String token) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_token", token);
        editor.commit();
    }

    /**
     * An empty, absent or unreadable token is replaced by Constant.getLoginToken(), which is
     * evaluated on each call. isLogin sees the token after this fallback, not the raw stored
     * value.
     */
    public static String getUserToken() {
        String token = "";
        try {
            token = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_token", "");
        } catch (Exception e) {

        }
        return TextUtils.isEmpty(token) ? Constant.getLoginToken() : token;
    }

    /**
     * Filled from UserBean.getEnounce in setUserInfo. The "--" written by cleanUserInfo matches
     * the getter default.
     */
    public static void setUserEnounce(String enounce) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_enounce", enounce);
        editor.commit();
    }

    public static String getUserEnounce() {
        String userName = "--";
        try {
            userName = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_enounce", "--");
        } catch (Exception e) {

        }
        return userName;
    }

    /**
     * -1 is both the absent default and the value cleanUserInfo restores. setUserInfo does not
     * write this key, so it keeps whatever was set directly.
     */
    public static void setUserApplyStatus(int status) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("apply_status", status);
        editor.commit();
    }

    public static int getUserApplyStatus() {
        int status = -1;
        try {
            status = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getInt("apply_status", -1);
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * Follows the same -1 convention as setUserApplyStatus but uses its own key, so the two
     * statuses are stored and cleared independently.
     */
    public static void setUserApplyTDGStatus(int status) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("apply_tdg", status);
        editor.commit();
    }

    public static int getUserApplyTDGStatus() {
        int status = -1;
        try {
            status = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getInt("apply_tdg", -1);
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * The parameter is named status, but setUserInfo passes UserBean.getZm_score() into it.
     * cleanUserInfo writes -1, the same value the getter returns for an absent key.
     */
    public static void setUserZMXYScore(int status) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("zmxy_score", status);
        editor.commit();
    }

    public static int getUserZMXYScore() {
        int status = -1;
        try {
            status = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getInt("zmxy_score", -1);
        } catch (Exception e) {
        }
        return status;
    }


    /**
     * cleanUserInfo stores "--" here, so after a reset getUserPhone returns "--" rather than its
     * empty default. Any emptiness test on the phone therefore sees a non-empty value after a
     * reset.
     */
    public static void setUserPhone(String phone) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_phone", phone);
        editor.commit();
    }

    public static String getUserPhone() {
        String userphone = "";
        try {
            userphone = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_phone", "");
        } catch (Exception e) {
        }
        return userphone;
    }

    /**
     * cleanUserInfo writes an empty string, so a cleared group reads back as "". A never-set group
     * reads back as "0", the getter default.
     */
    public static void setUserGroup(String group) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_group", group);
        editor.commit();
    }

    /**
     * Returns "0" only when the key is absent or the read throws; a stored empty string is
     * returned unchanged.
     */
    public static String getUserGroup() {
        String usergroup = "0";
        try {
            usergroup = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_group", "0");
        } catch (Exception e) {
        }
        return usergroup;
    }

    /**
     * Filled from UserBean.getLevel in setUserInfo and reset to "" by cleanUserInfo.
     */
    public static void setUserLevel(String level) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_level", level);
        editor.commit();
    }

    public static String getUserLevel() {
        String userlevel = "";
        try {
            userlevel = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_level", "");
        } catch (Exception e) {
        }
        return userlevel;
    }

    /**
     * Uses a different key from setUserAvatar_show. setUserInfo writes only this key from
     * UserBean.getAvatar, and leaves the other avatar key untouched.
     */
    public static void setUserAvatar(String avatar) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_avatar", avatar);
        editor.commit();
    }

    public static String getUserAvatar() {
        String userimage = "";
        try {
            userimage = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_avatar", "");
        } catch (Exception e) {
        }
        return userimage;
    }

    /**
     * cleanUserInfo does not call this, so the school id stays in place after a profile reset.
     */
    public static void setUserSchoolID(String schoolID) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_schoolID", schoolID);
        editor.commit();
    }

    /**
     * Like getUserID, an empty, absent or unreadable value is replaced by Constant.schoolId, so
     * the result is empty only if that constant is also empty.
     */
    public static String getUserSchoolID() {
        String schoolid = "";
        try {
            schoolid = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_schoolID", "");
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(schoolid) ? Constant.schoolId : schoolid;
    }

    /**
     * setUserInfo fills this key from UserBean.getCloud_school, and cleanUserInfo empties it.
     */
    public static void setUserCloudSchool(String schoolCloud) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("cloud_school", schoolCloud);
        editor.commit();
    }

    public static String getUserCloudSchool() {
        String schoolCloud = "";
        try {
            schoolCloud = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("cloud_school", "");
        } catch (Exception e) {
        }
        return schoolCloud;
    }

    /**
     * Kept alongside setUserCloudSchool; setUserInfo writes both from the same bean, and
     * cleanUserInfo empties both.
     */
    public static void setUserCloudSchoolId(String schoolCloudId) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("cloud_schoolid", schoolCloudId);
        editor.commit();
    }

    public static String getUserCloudSchoolId() {
        String schoolCloudId = "";
        try {
            schoolCloudId = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("cloud_schoolid", "");
        } catch (Exception e) {
        }
        return schoolCloudId;
    }


    /**
     * The parameter and the key are named for an earth build, while the method name says cloud.
     * setUserInfo fills the key from UserBean.getEarth_build.
     */
    public static void setUserEarthCloud(String earthBuild) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("earth_build", earthBuild);
        editor.commit();
    }


    public static String getUserEarthCloud() {
        String earthBuild = "";
        try {
            earthBuild = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("earth_build", "");
        } catch (Exception e) {
        }
        return earthBuild;
    }


    /**
     * An int flag that reads as 0 when absent or when the read throws. cleanUserInfo leaves it
     * unchanged.
     */
    public static void setSchoolIsMoonOpen(int moonOpen) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("school_moon_open", moonOpen);
        editor.commit();
    }

    public static int getSchoolIsMoonOpen() {
        int moonOpen = 0;
        try {
            moonOpen = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getInt("school_moon_open", 0);
        } catch (Exception e) {

        }
        return moonOpen;
    }

    /**
     * Stores the version code; cached user info is cleared when it is newer than the stored one.
     */
    public static void setBeforeVersionCode(int versionCode) {
        // The stored code must be read before the new one is written; doing it the other way round
        // would compare the new code with itself and never clear anything. For example, on a fresh
        // install the stored code is 0 (absent key), so a versionCode of 12 gives 0 < 12 and
        // cleanUserInfo runs. A second call with 12 gives 12 < 12, which is false, so nothing is
        // cleared. A lower code such as 11 also skips clearing, but still overwrites the stored
        // 12.
        if (getBeforeVersionCode() < versionCode) {
            cleanUserInfo();
        }
        // The new code is written whether or not the clear ran, so the next comparison is made
        // against this value.
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("versionCode", versionCode);
        editor.commit();
    }

    /**
     * Returns 0 for an absent key or a failed read, so on first run any positive code passed to
     * setBeforeVersionCode counts as newer and triggers cleanUserInfo.
     */
    public static int getBeforeVersionCode() {
        int unSupportVersionCode = 0;
        try {
            unSupportVersionCode = AppMain.getApp()
                    .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getInt("versionCode", 0);
        } catch (Exception e) {

        }
        return unSupportVersionCode;
    }

    /**
     * The method name speaks of a city while the parameter and key speak of a school.
     * getUserSellCity reads back exactly the string passed here, and cleanUserInfo leaves it in
     * place.
     */
    public static void setUserSellCity(String buySchool) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_buy_school", buySchool);
        editor.commit();
    }

    public static String getUserSellCity() {
        String buySchool = "";
        try {
            buySchool = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_buy_school", "");
        } catch (Exception e) {
        }
        return buySchool;
    }

    /**
     * Stored as a string, so no numeric parsing or range check happens on either write or read.
     */
    public static void setUserSellCityID(String buyCityID) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_buy_cityID", buyCityID);
        editor.commit();
    }

    public static String getUserSellCityID() {
        String buyCityID = "";
        try {
            buyCityID = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_buy_cityID", "");
        } catch (Exception e) {
        }
        return buyCityID;
    }

    /**
     * Paired with setUserSellCity and setUserSellCityID; none of the three is reset by
     * cleanUserInfo.
     */
    public static void setUserSellSchoolID(String buySchoolID) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_buy_schoolid", buySchoolID);
        editor.commit();
    }

    public static String getUserSellSchoolID() {
        String buySchoolID = "";
        try {
            buySchoolID = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_buy_schoolid", "");
        } catch (Exception e) {
        }
        return buySchoolID;
    }

    /**
     * Reads without a try block, so a ClassCastException from a non-string value under this key
     * reaches the caller. An absent key yields "0".
     */
    public static String getStatus() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("status", "0");
    }

    public static void setStatus(String status) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("status", status);
        editor.commit();
    }

    /**
     * An absent key yields a fixed non-ASCII literal. Because there is no try block, a failed read
     * propagates to the caller instead of falling back.
     */
    public static String getCityOpen() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("city", "\u5168\u56fd");
    }

    /**
     * Stored as plain text, with no link to the id that setCityIDOpen keeps under a separate key;
     * callers must keep the two in step themselves.
     */
    public static void setCityOpen(String city) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("city", city);
        editor.commit();

    }

    public static void setCityIDOpen(String cityid) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("cityid", cityid);
        editor.commit();
    }

    /**
     * An absent key yields the string "3743". The id is kept and returned as a string, not a
     * number.
     */
    public static String getCityIDOpen() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("cityid", "3743");
    }

    public static void setShowSellBuyActivity(boolean isShow) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("show_sell_buy_activity", isShow);
        editor.commit();
    }

    /**
     * Reads as false when the key is absent or the read throws.
     */
    public static boolean isShowSellBuyActivity() {
        boolean isShow = false;
        try {
            isShow = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getBoolean("show_sell_buy_activity", false);
        } catch (Exception e) {

        }
        return isShow;
    }

    public static void setUserSchoolName(String schoolname) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_school_name", schoolname);
        editor.commit();
    }

    /**
     * The value is trimmed on read only, so the stored string keeps any surrounding spaces; for
     * example, a stored "  A  " reads back as "A". The trim sits inside the try block, so a
     * failure there also returns "".
     */
    public static String getUserSchoolName() {
        String schoolname = "";
        try {
            schoolname = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_school_name", "").trim();
        } catch (Exception e) {
        }
        return schoolname;
    }

    public static void setIsBoxShopCar(boolean isBox) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("is_boxshopcar", isBox);
        editor.commit();
    }

    /**
     * Reads as false when the key is absent or the read throws.
     */
    public static boolean isBoxShopCar() {
        boolean isBox = false;
        try {
            isBox = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getBoolean("is_boxshopcar", false);
        } catch (Exception e) {
        }
        return isBox;
    }

    public static void setIsHasExit(boolean isExit) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("is_exit", isExit);
        editor.commit();
    }

    /**
     * Reads as false when the key is absent or the read throws. cleanUserInfo and setUserInfo
     * leave this flag untouched.
     */
    public static boolean isHasExit() {
        boolean isExit = false;
        try {
            isExit = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getBoolean("is_exit", false);
        } catch (Exception e) {
        }
        return isExit;
    }

    public static void setUserOpenID(String openID) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("user_openid", openID);
        editor.commit();
    }

    /**
     * Returns "" when the key is absent or the read throws; neither setUserInfo nor cleanUserInfo
     * writes this key.
     */
    public static String getUserOpenID() {
        String openID = "";
        try {
            openID = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("user_openid", "");
        } catch (Exception e) {
        }
        return openID;
    }

    /**
     * True only when both getUserToken and getUserID return non-empty strings after their Constant
     * fallbacks. For example, a stored token of "" with Constant.getLoginToken() also returning ""
     * gives false, while a non-empty fallback token together with a non-empty stored or fallback
     * id gives true. Each call reads the file again; nothing is cached.
     */
    public static boolean isLogin() {
        if (!TextUtils.isEmpty(getUserToken())
                && !TextUtils.isEmpty(getUserID()))
            return true;
        return false;
    }

    /**
     * The key is suffixed with Tools.getAppVersionCode(), so each app version has its own flag.
     * With a version code of 12 the key becomes first_show12, and flags saved under earlier codes
     * are no longer read.
     */
    public static void setFirstShow(boolean isFirst) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("first_show" + Tools.getAppVersionCode(), isFirst);
        editor.commit();

    }

    /**
     * An absent key yields true, so after each version change this reports a first open until
     * setFirstOpen(false) is stored under the new version's key. If the read throws, the initial
     * false is returned instead.
     */
    public static boolean isFirstOpen() {
        boolean isFirst = false;
        try {
            SharedPreferences user_Preferences = AppMain.getApp()
                    .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
            isFirst = user_Preferences.getBoolean("first_open_2"
                    + Tools.getAppVersionCode(), true);
        } catch (Exception e) {
        }

        return isFirst;
    }

    /**
     * Must build its key exactly as isFirstOpen does, first_open_2 followed by the version code;
     * for example, version 12 gives first_open_212. A mismatch would leave isFirstOpen reading an
     * absent key and returning true every time.
     */
    public static void setFirstOpen(boolean isFirst) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("first_open_2" + Tools.getAppVersionCode(), isFirst);
        editor.commit();
    }

    /**
     * Unlike isFirstOpen, an absent key yields false here, so this flag is true only after
     * setFirstShow(true) has been stored under the current version code.
     */
    public static boolean isFirstShow() {
        boolean isFirst = false;
        try {
            SharedPreferences user_Preferences = AppMain.getApp()
                    .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
            isFirst = user_Preferences.getBoolean("first_show"
                    + Tools.getAppVersionCode(), false);
        } catch (Exception e) {
        }
        return isFirst;
    }

    public static void setPushOpen(boolean isOpen) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("push_status", isOpen);
        editor.commit();
    }

    /**
     * An absent key yields true, but if the read throws, the initial local false is returned
     * instead.
     */
    public static boolean isPushOpen() {
        boolean isOpen = false;
        try {
            isOpen = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getBoolean("push_status", true);
        } catch (Exception e) {
        }
        return isOpen;
    }

    /**
     * The hour is stored as given, with no format or range check; getPushStartTime returns "00"
     * when the key is absent or the read fails.
     */
    public static void setPushStartTime(String hour) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("push_start_time", hour);
        editor.commit();
    }

    public static String getPushStartTime() {
        String hour = "00";
        try {
            hour = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("push_start_time", "00");
        } catch (Exception e) {
        }
        return hour;
    }

    public static void setPushStopTime(String hour) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("push_stop_time", hour);
        editor.commit();
    }

    /**
     * Returns "23" when the key is absent or the read fails. It is kept as text like the start
     * time, so callers get back exactly what setPushStopTime stored.
     */
    public static String getPushStopTime() {
        String hour = "23";
        try {
            hour = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("push_stop_time", "23");
        } catch (Exception e) {

        }

        return hour;
    }

    public static void setBaseImagePath(String image_path) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("res_base_url", image_path);
        editor.commit();
    }

    /**
     * Read without a try block. Unlike LARGEIMAGEPATH and SMALLIMAGEPATH, this path lives in the
     * file and so survives process restarts and cleanUserInfo.
     */
    public static String getBaseImagePath() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("res_base_url", "");
    }

    public static void setHelpURL(String help_url) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("help_url", help_url);
        editor.commit();
    }

    /**
     * Returns "" when never set; the URL text is stored and returned unchanged.
     */
    public static String getHelpURL() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("help_url", "");
    }

    public static void setANotifyPath(String notify_path) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("alipay_notify_url", notify_path);
        editor.commit();
    }

    /**
     * Read without a try block and not reset by cleanUserInfo; an absent key gives "".
     */
    public static String getANotifyPath() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("alipay_notify_url", "");
    }

    public static void setZeroPayPath(String zero_path) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("zero_path", zero_path);
        editor.commit();
    }

    /**
     * Returns "" when never set; no try block, so a type mismatch under the key throws to the
     * caller.
     */
    public static String getZeroPayPath() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("zero_path", "");
    }


    /**
     * Its getter, getANotifyBoxPath, appears further down and reads the same key.
     */
    public static void setANotifyBoxPath(String notify_path) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("alipay_notify_boxurl", notify_path);
        editor.commit();
    }

    /**
     * Like the other URL getters, returns "" when absent, and a non-string value under the key
     * throws to the caller.
     */
    public static String getDrawUrl() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("draw_url", "");
    }

    public static void setDrawUrl(String drawUrl) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("draw_url", drawUrl);
        editor.commit();
    }

    /**
     * Returns "" when never set; the value is kept across cleanUserInfo.
     */
    public static String getPointUrl() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("point_url", "");
    }

    public static void setPointUrl(String pointUrl) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("point_url", pointUrl);
        editor.commit();
    }

    /**
     * Returns "" when never set; the value is kept across cleanUserInfo.
     */
    public static String getSeckillUrl() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("seckill_url", "");
    }

    public static void setSeckillUrl(String seckillUrl) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("seckill_url", seckillUrl);
        editor.commit();
    }


    /**
     * Returns "" when never set and reads without a try block. clearAllSpData is the only method
     * here that removes it other than a new setApiKey call.
     */
    public static String getApiKey() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("api_key", "");
    }

    public static void setApiKey(String apiKey) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("api_key", apiKey);
        editor.commit();
    }


    /**
     * The spelling of the name and key is kept as it stands; any caller must use this same key
     * spelling to reach the value.
     */
    public static String getMoutainId() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("moutain_id", "");
    }

    public static void setMoutainId(String moutainId) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("moutain_id", moutainId);
        editor.commit();
    }


    public static String getANotifyBoxPath() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("alipay_notify_boxurl", "");
    }

    public static void setHasUpgrade(boolean isUpgrade) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("isUpgrade", isUpgrade);
        editor.commit();
    }

    /**
     * Reads as false when the key is absent or the read throws.
     */
    public static boolean isHasUpgrade() {
        boolean isUpgrade = false;
        try {
            isUpgrade = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getBoolean("isUpgrade", false);
        } catch (Exception e) {
        }
        return isUpgrade;
    }

    public static void setShareOpen(String isOpen) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("share_open", isOpen);
        editor.commit();
    }

    /**
     * The switch is kept as a string rather than a boolean, so whatever text setShareOpen received
     * is returned unchanged; an absent key gives "".
     */
    public static String getShareOpen() {
        String friends = "";
        try {
            friends = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("share_open", "");
        } catch (Exception e) {
        }
        return friends;
    }

    public static void setPointMarketOpen(String isOpen) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("point_open", isOpen);
        editor.commit();
    }

    /**
     * Stored as text like getShareOpen; returns "" when absent or when the read throws.
     */
    public static String getPointMarketOpen() {
        String point = "";
        try {
            point = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getString("point_open", "");
        } catch (Exception e) {
        }
        return point;
    }

    /**
     * setUserInfo always writes false here, so saving a profile clears this flag. cleanUserInfo
     * does not touch it.
     */
    public static void setUserApply(boolean apply) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("user_apply", apply);
        editor.commit();
    }

    public static boolean isUserApply() {
        boolean apply = false;
        try {
            apply = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getBoolean("user_apply", false);
        } catch (Exception e) {
        }
        return apply;
    }


    /**
     * cleanUserInfo empties both this key and the head URL key below.
     */
    public static void setFromHXUserName(String username) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("hx_from_username", username);
        editor.commit();
    }


    public static String getFromHXUserName() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("hx_from_username", "");
    }

    public static void setFromHXHeadUrl(String username) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("hx_from_headurl", username);
        editor.commit();
    }


    public static String getFromHXHeadUrl() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("hx_from_headurl", "");
    }


    public static void setGetHXMessage(boolean messageboolean) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("push_hx_status", messageboolean);
        editor.commit();
    }

    /**
     * Returns true for an absent key and has no try block, so a non-boolean value under the key
     * throws to the caller.
     */
    public static boolean isGetHXMessage() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getBoolean("push_hx_status", true);
    }

    public static void setBreakfastUrl(String url) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("breakfast_url", url);
        editor.commit();
    }

    /**
     * Returns "" when never set; kept across cleanUserInfo.
     */
    public static String getBreakfastUrl() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("breakfast_url", "");
    }

    public static void setMidnightUrl(String url) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("midnight_url", url);
        editor.commit();
    }

    public static String getMidnightUrl() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("midnight_url", "");
    }

    public static void setZMXYIsOpen(int isOpen) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("zmxy_is_open", isOpen);
        editor.commit();
    }

    /**
     * An int switch that reads as 0 when absent; there is no try block.
     */
    public static int getZMXYIsOpen() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getInt("zmxy_is_open", 0);

    }

    public static void setZMXYUrl(String url) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("zmxy_url", url);
        editor.commit();
    }


    public static String getZMXYUrl() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("zmxy_url", "");
    }

    public static void setAYJIsOpen(int isOpen) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("ayj_is_open", isOpen);
        editor.commit();
    }

    /**
     * An int switch that reads as 0 when absent. It is stored under its own key, separate from the
     * similar switch above.
     */
    public static int getAYJIsOpen() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getInt("ayj_is_open", 0);
    }


    /**
     * -1 is both the absent default and the value cleanUserInfo restores.
     */
    public static void setUserPayway(int payWay) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("user_payway", payWay);
        editor.commit();
    }

    public static int getUserPayway() {
        int userPayWay = -1;
        try {
            userPayWay = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getInt("user_payway", -1);
        } catch (Exception e) {
        }
        return userPayWay;
    }

    public static void setPayStatic(boolean isOnLine) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("ispay_online", isOnLine);
        editor.commit();
    }

    /**
     * Reads the key written by setPayStatic and returns false when it is absent or the read
     * throws. cleanUserInfo also writes false.
     */
    public static boolean getPayStatic() {
        boolean isOnLine = false;
        try {
            isOnLine = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                    .getBoolean("ispay_online", false);
        } catch (Exception e) {
        }
        return isOnLine;
    }

    public static void setChoiceDromIsMask(boolean isMask) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putBoolean("choice_drom_is_mask", isMask);
        editor.commit();
    }

    /**
     * Returns false when absent; read without a try block.
     */
    public static boolean getChoiceDromIsMask() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getBoolean("choice_drom_is_mask", false);
    }

    public static void setChoiceBuildSelectId(int buildId) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("choice_build_select_id", buildId);
        editor.commit();
    }

    /**
     * Returns 0 when absent, the same value cleanUserInfo stores, so a cleared selection and an
     * unset selection read the same.
     */
    public static int getChoiceBuildSelectId() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getInt("choice_build_select_id", 0);
    }

    public static void setChoiceBuildSelectName(String build) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("choice_build_select", build);
        editor.commit();
    }

    /**
     * cleanUserInfo resets this name to "" together with the id above, which keeps the pair
     * consistent.
     */
    public static String getChoiceBuildSelectName() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("choice_build_select", "");
    }

    /**
     * Stored with putLong, so it must be read with getLong, as getTboxCarCode does; reading it
     * with getInt would throw ClassCastException.
     */
    public static void setTboxCarCode(long carCode) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putLong("tbox_car_code", carCode);
        editor.commit();
    }

    public static long getTboxCarCode() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getLong("tbox_car_code", 0);
    }


    /**
     * Also a long key reset to 0 by cleanUserInfo; 0 is also the absent default in getPoolCarCode.
     */
    public static void setPoolCarCode(long carCode) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putLong("pool_car_code", carCode);
        editor.commit();
    }

    public static long getPoolCarCode() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getLong("pool_car_code", 0);
    }


    /**
     * cleanUserInfo resets this id to 0 and the matching name to "", the same values the getters
     * return for absent keys.
     */
    public static void setGnomesManagerBuildId(int buildId) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putInt("gnomes_build_id", buildId);
        editor.commit();
    }

    public static int getGnomesManagerBuildId() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getInt("gnomes_build_id", 0);
    }



    public static void setGnomesManagerBuildName(String gnomesBuildName) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("gnomes_build_name", gnomesBuildName);
        editor.commit();
    }

    public static String getGnomesManagerBuildName() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("gnomes_build_name", "");
    }


    /**
     * The parameter is named gnomesBuildName, but the value goes under its own key and is
     * unrelated to setGnomesManagerBuildName. cleanUserInfo leaves it in place.
     */
    public static void setFullPosterName(String gnomesBuildName) {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        editor.putString("full_poster_name", gnomesBuildName);
        editor.commit();
    }

    public static String getFullPosterName() {
        return AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE)
                .getString("full_poster_name", "");
    }


    /**
     * Clears every entry of this preference file.
     */
    public static void clearAllSpData() {
        SharedPreferences user_Preferences = AppMain.getApp()
                .getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_Preferences.edit();
        // clear removes every key in the file, including versionCode and the per-version
        // first-open and first-show flags. Afterwards getBeforeVersionCode returns 0 and
        // isFirstOpen returns true. It does not touch LARGEIMAGEPATH, SMALLIMAGEPATH,
        // AppMain.kjUserBean or TboxDataCenter data.
        editor.clear();
        editor.commit();
    }


    // Caches the logged-in user's profile fields
    public static void setUserInfo(UserBean userBean) {
        // A null bean is ignored and leaves stored values unchanged. Each setter below commits on
        // its own, so fifteen separate synchronous writes happen in turn. The token, user type,
        // the avatar_show key and the notice key are not written here.
        if (userBean != null) {
            setUserID(userBean.getUid());
            setUserNickName(userBean.getNickname());
            setUserSenderName(userBean.getSender_name());
            setUserPhone(userBean.getMp());
            setUserGroup(userBean.getGroup_id());
            setUserLevel(userBean.getLevel());
            setUserAvatar(userBean.getAvatar());
            setUserEnounce(userBean.getEnounce());
            setUserHometown(userBean.getHometown());
            setUserSex(userBean.getGender());
            // Written as false regardless of the bean's contents.
            setUserApply(false);
            setUserZMXYScore(userBean.getZm_score());
            setUserCloudSchool(userBean.getCloud_school());
            setUserEarthCloud(userBean.getEarth_build());
            setUserCloudSchoolId(userBean.getCloud_school_id());
        }
    }

    /**
     * Resets profile, payment and selection keys one commit at a time, mostly to the defaults
     * their getters use. The exceptions include the phone, stored as "--" against an empty
     * default; the group, stored as "" against "0"; and the notice flag, stored as false against
     * true. The district, school id, sell city, URLs, push settings and version code stay in
     * place. setBeforeVersionCode calls this before it records a newer code.
     */
    public static void cleanUserInfo() {
        setUserID("");
        setUserNickName("--");
        setUserSenderName("--");
        setUserPhone("--");
        setUserGroup("");
        setUserLevel("");
        setUserAvatar("");
        setUserEnounce("--");
        setUserHometown("--");
        setUserSex("");
        setUserApplyStatus(-1);
        setUserApplyTDGStatus(-1);
        setUserZMXYScore(-1);
        setFromHXUserName("");
        setFromHXHeadUrl("");
        setUserToken("");
        setUserPayway(-1);
        setPayStatic(false);
        // Passes the app's database helper from AppMain.getApp().getDbutils() to the
        // TboxDataCenter singleton so it can drop its data. This call runs between preference
        // writes, so if it throws, the keys after it are not reset.
        TboxDataCenter.getInstance().clearAllTboxData(AppMain.getApp().getDbutils());
        setChoiceBuildSelectId(0);
        setChoiceBuildSelectName("");
        setTboxCarCode(0);
        setPoolCarCode(0);
        setGnomesManagerBuildId(0);
        setGnomesManagerBuildName("");
        setUserCloudSchool("");
        setUserEarthCloud("");
        setUserType(-1);
        setUserCloudSchoolId("");
        // Drops the user bean held in the static field on AppMain, so code reading that field sees
        // null until it is set again.
        AppMain.kjUserBean = null;
        setUserType(-1);
        setuserWeiXin("");
        setUserAvatar_show("");
        // Stores false, so after a reset getUserNotice returns false rather than the true it gives
        // for an absent key.
        setUserNotice(false);
    }

}

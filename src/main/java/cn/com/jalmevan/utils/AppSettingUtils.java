/*
 * Keeps the app settings and a set of boolean flags in preferences through PreferencesUtils.
 * loadAppSettings picks a source: on a first launch, or when nothing is saved, it parses a JSON
 * asset chosen by network type, and otherwise it restores the serialized copy. Once the rule flag
 * is set, it also requests settings from the server, and the reply is written to preferences but
 * not to the static field. setContext has to run before any asset load, because loadFromXml reads
 * through the static context.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.appsettings.AppSettings;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

import com.google.gson.Gson;

import java.io.IOException;

public class AppSettingUtils {
    /**
     * Used by loadFromXml to read assets; it must be set through setContext beforehand.
     */
    public static Context context;
    private final static String  APP_SETTINGS="app_settings_630";
    private final static String  FIRST_LOADAPP="first_load_app";
    /**
     * Result of the latest loadAppSettings call; server replies saved by loadDomainFromNET do not
     * replace it.
     */
    public static AppSettings appSettings;
    /**
     * Copy of the first-launch flag as read by the latest loadAppSettings call.
     */
    public static boolean isFirstLoaded=false;
    /**
     * Preference file for the settings and every flag except the full-video one, which is stored
     * under the FIRST_LOADAPP name instead.
     */
    private static final String PREFERENCE_NAME="domains_settings";
    private static final String HasReadRule="has_read_rule";
    private static final String IsGrayMode="is_gray_mode";
    private static final String HAS_SHOW_LEVEL_TIPS = "has_show_level_tips";
    private static final String HAS_SHOW_COMMENT_NEW_VERSION_DOT="has_show_comment_new_version_dot";

    private static final String HAS_SHOW_WALLET_ALERT = "has_show_wallet_alert";
    private static final String KEY_FULL_VIDEO_FIRST="key_full_video_first_1000";

    public static void setContext(Context context) {
        AppSettingUtils.context=context;
    }

    public static AppSettings loadAppSettings(int nettype){
         // The assignment inside the condition records the flag and branches on it; nothing in
         // this method sets it to false afterwards.
         if(isFirstLoaded=getFirstLoadApp()){//第一次
             appSettings= loadFromXml(nettype);
         }else {
              appSettings=getAppSettings();
              // An absent key and a failed deserialization both give null here, so the asset file
              // is the fallback.
              if(appSettings==null){
                  appSettings=loadFromXml(nettype);
              }
         }
         // The listener only saves its result, so the value returned below is always the local
         // one.
         if(getHasReadRule()) {
             loadDomainFromNET();
         }
        return appSettings;
    }

   public static void loadDomainFromNET(){
        final PhpRequestParem parem= PhpRequestParem.post(UrlAddress.getSettingAPi());
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<AppSettings>(AppSettings.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                LogUtils.e("load domains",resultMessage.toString());
            }

            @Override
            public boolean onSuccess(AppSettings appSettings) throws Exception {
                AppSettingUtils.setAppSettings(appSettings);
                LogUtils.e("ALY AppSettings JSON3 = ", new Gson().toJson(appSettings));
                return true;
            }
        });
   }

    public static AppSettings loadFromLocal(){
        return getAppSettings();
    }
    public static void setAppSettings(AppSettings appSettings1) {
        // A null reply is ignored and the old copy stays; a serialization failure is logged and
        // also keeps the old copy.
        if(appSettings1!=null){
            try{
                PreferencesUtils.setPreferences(PREFERENCE_NAME,APP_SETTINGS, SerializeUtils.obj2Str(appSettings1));
            }catch (IOException e){
                e.printStackTrace();
                LogUtils.e("save setting error");
            }
        }
    }


    public static AppSettings getAppSettings(){
        String strSetting=PreferencesUtils.getPreference(PREFERENCE_NAME, APP_SETTINGS,null);
        if(!TextUtils.isEmpty(strSetting)){
            try {
                // Only IOException is caught; the cast expects text written by setAppSettings.
                return ((AppSettings)SerializeUtils.str2Obj(strSetting));
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return null;
    }


    public static void setFistLoadApp(boolean isFirst){
        PreferencesUtils.setPreferences(PREFERENCE_NAME,FIRST_LOADAPP,isFirst);
    }

    public static boolean getFirstLoadApp(){
        // Defaults to true, so a fresh install counts as a first launch until false is stored.
        return  PreferencesUtils.getPreference(PREFERENCE_NAME,FIRST_LOADAPP,true);
    }

    public static void setHasReadRule(boolean isread) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME,HasReadRule,isread);
    }
    public static boolean getHasReadRule(){
        // Defaults to false, which keeps loadAppSettings off the network until the rule is marked
        // read.
        return  PreferencesUtils.getPreference(PREFERENCE_NAME,HasReadRule,false);
    }


    public static void setGrayMode(boolean isGrayMode){
        PreferencesUtils.setPreferences(PREFERENCE_NAME,IsGrayMode,isGrayMode);
    }

    public static boolean getGrayMode(){
        return PreferencesUtils.getPreference(PREFERENCE_NAME,IsGrayMode,false);
    }

    public static boolean getHasShowLevelTips() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME,HAS_SHOW_LEVEL_TIPS,false);
    }


    public static void setHasShowLevelTips(boolean hasShowLevelTips) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME,HAS_SHOW_LEVEL_TIPS,hasShowLevelTips);
    }

    public static boolean getHasShowWalletAlert() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME,HAS_SHOW_WALLET_ALERT,false);
    }


    public static void setHasShowWalletAlert(boolean hasShowLevelTips) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME,HAS_SHOW_WALLET_ALERT,hasShowLevelTips);
    }

    private static final String WESTMAN_FLOOR_MODE = "westman_floor_mode";

    public static boolean getWestmanFloorMode() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME,WESTMAN_FLOOR_MODE,false);
    }


    public static void setWestmanFloorMode(boolean isOpen) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME,WESTMAN_FLOOR_MODE,isOpen);
    }

    private static final String WESTMAN_SHOUCAN_Mode = "westman_shoucan_mode";


    public static boolean getWestManShouCanMode() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME, WESTMAN_SHOUCAN_Mode, false);
    }

    public static void setWestManShouCanMode(boolean isShowCooked) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME, WESTMAN_SHOUCAN_Mode, isShowCooked);
    }

    public static boolean getHasShowCommentNewVersionDot() {
        return PreferencesUtils.getPreference(PREFERENCE_NAME, HAS_SHOW_COMMENT_NEW_VERSION_DOT, false);
    }


    public static void seHasShowCommentNewVersionDot(boolean isShow) {
        PreferencesUtils.setPreferences(PREFERENCE_NAME, HAS_SHOW_COMMENT_NEW_VERSION_DOT, isShow);
    }

    public static void setFistPlayFullVideo(boolean isFirst){
        // Uses FIRST_LOADAPP as the preference file name, not PREFERENCE_NAME, so this flag is
        // kept apart from the others.
        PreferencesUtils.setPreferences(FIRST_LOADAPP,KEY_FULL_VIDEO_FIRST,isFirst);
    }

    public static boolean getFirstPlayFullVideo(){
        return  PreferencesUtils.getPreference(FIRST_LOADAPP,KEY_FULL_VIDEO_FIRST,true);
    }

    public static AppSettings loadFromXml(int nettype){

        String url="";
        // For example, nettype 2 selects "UrlTest.json"; any value other than 1, 2 or 3 leaves the
        // name empty.
        switch (nettype){
            case 1:
                url="Url.json";
                break;
            case 2:
                url="UrlTest.json";
                break;
            case 3:
                url="UrlDev.json";
                break;
                default:
                 break;
        }

        String json=FileUtils.readAssets(context, url);
        LogUtils.e("ALY appsetting JSON = ", json);
        // Empty asset text falls back to a default-constructed AppSettings; any other text goes
        // straight to Gson, which throws on malformed JSON.
        if (!TextUtils.isEmpty(json)){
             return new Gson().fromJson(json,AppSettings.class);
        }
        return new AppSettings();
    }
}

/*
 * Supplies ad slot identifiers and the ad app identifier; each slot getter picks between its two
 * constants by checking whether UrlAddress.debugMode equals 1, and any other value selects the
 * other constant.
 */
package cn.com.jalmevan;

import cn.com.jalmevan.env.UrlAddress;

public class AdUnitId {
    //开屏广告
    private static final String AD_SPLASH_LAUNCH = "YOUR_AD_SPLASH_LAUNCH_ID";
    private static final String AD_SPLASH_LAUNCH_TEST = "YOUR_AD_SPLASH_LAUNCH_ID";
    //激励广告，任务签到式
    private static final String AD_REWARD_SIGN = "YOUR_AD_REWARD_SIGN_ID";
    private static final String AD_REWARD_SIGN_TEST = "YOUR_AD_REWARD_SIGN_TEST_ID";
    //激励广告，h5
    private static final String AD_REWARD_H5 = "YOUR_AD_REWARD_H5_ID";
    private static final String AD_REWARD_H5_TEST = "YOUR_AD_REWARD_H5_TEST_ID";
    //授权编号
    private static final String APPID = "YOUR_AD_APP_ID";

    public static String getAdSplashLaunch() {
        // Only the exact value 1 takes this branch; 0 or any other number falls through.
        if(UrlAddress.debugMode == 1){
            return AD_SPLASH_LAUNCH_TEST;
        }
        return AD_SPLASH_LAUNCH;
    }

    public static String getAdRewardSign() {
        if(UrlAddress.debugMode == 1){
            return AD_REWARD_SIGN;
        }
        return AD_REWARD_SIGN_TEST;
    }

    public static String getAdRewardH5() {
        if(UrlAddress.debugMode == 1){
            return AD_REWARD_H5;
        }
        return AD_REWARD_H5_TEST;
    }

    /**
     * The app identifier has a single value and ignores debugMode.
     */
    public static String getAPPID(){
        return APPID;
    }
}

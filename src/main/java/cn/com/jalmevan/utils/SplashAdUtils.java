/*
 * Fetches the splash ad for the currently selected school and caches its details in the
 * ad_settings preferences, where the getters read them back. load returns early without a selected
 * school or school id. An empty response clears the cache through onNullReqFullAd. Otherwise the
 * first ad is stored by onSuccessReqFullAd, and each non-empty exposure URL in its count config is
 * reported through AdCountPresenter. Stored values pass through the setters, which filter the show
 * time.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.community.newVersion.widget.adbanner.AdCountPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.ad.AdListBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

import java.io.File;

public class SplashAdUtils {

    private static final String PREFERENCE_NAME = "ad_settings";
    private static final String IS_CLOSE_FULL_AD = "isclose_full_advertise";
    private static final String FULL_AD_NAME = "full_ad_filename_636";
    private static final String FULL_AD_SHOW_TIME = "full_ad_show_time";
    private static final String FULL_AD_CAPTION = "full_ad_caption";

    static Context contex;

    /**
     * 保持一个context
     *
     * @param activity
     */
    public static void setContext(Context activity) {
        contex = activity;
    }


    /**
     * 获取广告
     */
    public static void load() {
        // Without a selected school, or with an empty school id, load returns before any request
        // and leaves the cached ad unchanged.
        School currSchool = UserInfoSettingUtils.getSchoolInfo();
        if (null == currSchool)
            return;//当没有选择的学校的时候，将不发起消息
        String schoolId = currSchool.getSchoolId();
        if (TextUtils.isEmpty(schoolId))
            return;

        RequestParem param = ReqParamUtils.getSplashAd(schoolId, ReqParamUtils.SPLASH_AD + "");
        param.setIntercept(true);

        IonNetInterface.get().doRequest(param, new RequestListner<AdListBean>(AdListBean.class) {
            @Override
            public boolean onSuccess(AdListBean response) throws Exception {
                // A null response, a null list or an empty list clears the cached ad and returns
                // false.
                if (null == response || null == response.getList() || response.getList().isEmpty()) {
                    //无广告，清空保存的广告信息
                    onNullReqFullAd();
                    return false;
                } else {
                    // Only the first ad is cached, and the rest of the list is ignored.
                    onSuccessReqFullAd(response.getList().get(0));
                    if (null != response.getList().get(0).getCountConfig() && !response.getList().get(0).getCountConfig().isEmpty()) {
                        for (AdListBean.AdBean.AdCountUrl url : response.getList().get(0).getCountConfig()) {
                            // Each exposure URL that is not empty gets its own AdCountPresenter,
                            // so it is reported once per successful load.
                            if (TextUtils.isEmpty(url.getExposureUrl()))
                                continue;
                            AdCountPresenter countPresenter = new AdCountPresenter();
                            countPresenter.doCount(url.getExposureUrl());
                        }
                    }
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                if (rm.isSuccess()) {
                    LogUtils.e("请求广告地址失败");
                } else {
                    LogUtils.e("请求广告地址失败");
                }

            }
        });
    }

    public static String checkAndMakeDir() {
        // If IMAGE_PATH already exists it is deleted first. File.delete removes only a file or an
        // empty directory, so a directory with contents stays and mkdirs leaves it in place. The
        // absolute path is returned either way.
        File file = new File(Constant.IMAGE_PATH);
        if (file.exists()) {
            file.delete();
        }
        file.mkdirs();
        return file.getAbsolutePath();
    }


    public static void onNullReqFullAd() {
        // Passing 0 stores 3 after the setter's filtering. The close flag is stored as false, and
        // the caption and file name become empty.
        setFullAdShowTime(0);
        setIsCloseFullAdvertise(false);
        setCaption("");
        setFullAdFileName("");
    }

    public static void onSuccessReqFullAd(AdListBean.AdBean adBean) {
        if (adBean == null || NoNullUtils.isEmpty(adBean.getAdImageUrl())) {
            setFullAdFileName("");
            return;
        }
        String adImageUrl = adBean.getAdImageUrl();
        // Returns early when the image URL matches the cached one, so show time, close flag and
        // caption are refreshed only when the image changes. For example, a new title with the
        // same URL is not saved.
        if (NoNullUtils.isEqule(getFullAdFileName(), adImageUrl)) {
            return;
        }
        //保存广告信息
        setFullAdFileName(adImageUrl);
        if (adBean != null) {
            setFullAdShowTime(adBean.getShowTime());
            setIsCloseFullAdvertise(adBean.isCanClose());
            setCaption(adBean.getTitle());
        }
    }

    public static boolean getIsCloseFullAdvertise() {
        // Reads true when nothing has been stored yet.
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, IS_CLOSE_FULL_AD, true);
    }

    public static void setIsCloseFullAdvertise(boolean isclpse) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, IS_CLOSE_FULL_AD, isclpse);
    }

    public static void setFullAdFileName(final String fileName) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, FULL_AD_NAME, fileName);
    }

    public static String getFullAdFileName() {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, FULL_AD_NAME, "");
    }

    public static int getFullAdShowTime() {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, FULL_AD_SHOW_TIME, 3);
    }

    public static void setFullAdShowTime(int showTime) {
        // 过滤异常值
        showTime = showTime <= 0 ? 3 : showTime;
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, FULL_AD_SHOW_TIME, showTime);
    }

    public static void setCaption(String caption) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, FULL_AD_CAPTION, caption);
    }

    public static String getCaption() {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, FULL_AD_CAPTION, "");
    }
}

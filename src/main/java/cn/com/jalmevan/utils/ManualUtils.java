/*
 * Fetches the app's agreement and explanation pages from the server and caches each page's URL in
 * one preferences file, keyed by the page's NAME. init posts the request and hands a non-null
 * ManualWrapperBean to setManualSettings. setManualSettings records each entry's NAME in a static
 * field and stores the NAME→URL pair through save. The URL getters then read the preferences using
 * those static names as keys, so they only find a stored URL after setManualSettings has run in
 * the current process. Four getters return fixed addresses instead of reading the preferences.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.manual.ManualBean;
import cn.com.jalmevan.model.manual.ManualWrapperBean;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

public class ManualUtils {

    /**
     * Name of the preferences file that holds every cached page URL; save and every
     * preference-backed getter use it.
     */
    private static final String MANUAL_SP_NAME = "aly_manual_sp";


    /**
     * Each of these static fields holds the NAME of one page as last received and serves as its
     * preference key; they start null and are assigned only in setManualSettings, so they are
     * empty again after the process restarts.
     */
    private static String APP;

    private static String CLOUD_AGREEMENT;

    private static String EARTH_AGREEMENT;

    private static String USER_AGREEMENT;

    private static String EARTH_CLOUD_EXPLAIN;

    private static String DRAW_EXPLAIN;

    private static String POINT_EXPLAIN;

    private static String COUPON_EXPLAIN;

    private static String SECKILL;

    private static String TEMPLE_MANAGE;

    private static String SNS_AGREEMENT;

    private static String EARTH_AGREEMENT_SNACKS;

    public static void init() {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getURL_ALL_MANUAL());
        // Caching happens in onSuccess only when the parsed bean is non-null; onEnd only logs
        // whether the request as a whole succeeded and does not retry.
        IonNetInterface.get().doRequest(requestParem,
                new RequestListner<ManualWrapperBean>(ManualWrapperBean.class) {
                    @Override
                    public boolean onSuccess(ManualWrapperBean manualWrapperBean) throws Exception {
                        if (manualWrapperBean != null) {
                            setManualSettings(manualWrapperBean);
                        }
                        return super.onSuccess(manualWrapperBean);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // Logs a success or failure message for saving the agreement addresses.
                        if (resultMessage.isSuccess()) {
                            LogUtils.e("协议地址保存成功");
                        } else {
                            LogUtils.e("协议地址保存失败");
                        }
                    }
                });
    }

    /**
     * Entries missing from the response are skipped, so their previous static name and stored URL
     * stay as they were, while each present entry overwrites both. Example: if only
     * getDrawExplain() is non-null, DRAW_EXPLAIN gets its NAME and that NAME→URL preference is
     * written, and every other field keeps its old value.
     */
    public static void setManualSettings(ManualWrapperBean manualWrapperBean) {
        if (manualWrapperBean == null) {
            return;
        }

        // 通用app相关
        if (manualWrapperBean.getApp() != null) {
            APP = manualWrapperBean.getApp().getNAME();
            save(manualWrapperBean.getApp());
        }

        // CLOUD_AGREEMENT is recorded and stored here, but getCloudArgUrl returns a fixed address
        // rather than reading this entry.
        if (manualWrapperBean.getCloudAgreement() != null) {
            CLOUD_AGREEMENT = manualWrapperBean.getCloudAgreement().getNAME();
            save(manualWrapperBean.getCloudAgreement());
        }

        if (manualWrapperBean.getEarthAgreement() != null) {
            EARTH_AGREEMENT = manualWrapperBean.getEarthAgreement().getNAME();
            save(manualWrapperBean.getEarthAgreement());
        }

        // 用户协议
        if (manualWrapperBean.getUserAgreeement() != null) {
            USER_AGREEMENT = manualWrapperBean.getUserAgreeement().getNAME();
            save(manualWrapperBean.getUserAgreeement());
        }

        if (manualWrapperBean.getEarthCloudExplain() != null) {
            EARTH_CLOUD_EXPLAIN = manualWrapperBean.getEarthCloudExplain().getNAME();
            save(manualWrapperBean.getEarthCloudExplain());
        }

        // 大转盘说明
        if (manualWrapperBean.getDrawExplain() != null) {
            DRAW_EXPLAIN = manualWrapperBean.getDrawExplain().getNAME();
            save(manualWrapperBean.getDrawExplain());
        }

        // 积分说明
        if (manualWrapperBean.getPointExplain() != null) {
            POINT_EXPLAIN = manualWrapperBean.getPointExplain().getNAME();
            save(manualWrapperBean.getPointExplain());
        }

        // 优惠券说明
        if (manualWrapperBean.getCouponExplain() != null) {
            COUPON_EXPLAIN = manualWrapperBean.getCouponExplain().getNAME();
            save(manualWrapperBean.getCouponExplain());
        }

        // 秒杀说明
        if (manualWrapperBean.getSeckill() != null) {
            SECKILL = manualWrapperBean.getSeckill().getNAME();
            save(manualWrapperBean.getSeckill());
        }

        if (manualWrapperBean.getTempleManage() != null) {
            TEMPLE_MANAGE = manualWrapperBean.getTempleManage().getNAME();
            save(manualWrapperBean.getTempleManage());
        }

        // Sns协议
        if (manualWrapperBean.getSnsAgreement() != null) {
            SNS_AGREEMENT = manualWrapperBean.getSnsAgreement().getNAME();
            save(manualWrapperBean.getSnsAgreement());
        }

        if (manualWrapperBean.getEarthAgreementSnacks() != null) {
            EARTH_AGREEMENT_SNACKS = manualWrapperBean.getEarthAgreementSnacks().getNAME();
            save(manualWrapperBean.getEarthAgreementSnacks());
        }
    }

    /**
     * Writes one preference whose key is the page's NAME and whose value is its URL. Example: NAME
     * "x" with URL "u" stores x→u in the aly_manual_sp file. Two pages that share a NAME overwrite
     * each other.
     */
    private static void save(ManualBean manualBean) {
        SharedPreferencesUtils.setPreferences(MANUAL_SP_NAME, manualBean.getNAME(),
                manualBean.getURL());
    }

    public static void getAppUrl() {
        SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, APP, "");
    }

    public static String getEarthArgUrl() {
        // Returns the URL cached under the stored name, or the empty-string default when nothing
        // is stored under that key; the other preference-backed getters below work the same way.
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, EARTH_AGREEMENT, "");
    }

    public static String getUserArgUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, USER_AGREEMENT, "");
    }

    public static String getEarthCloudExplainUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, EARTH_CLOUD_EXPLAIN, "");
    }

    public static String getDrawExplainUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, DRAW_EXPLAIN, "");
    }

    public static String getPointExplainUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, POINT_EXPLAIN, "");
    }

    public static String getCouponExplainUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, COUPON_EXPLAIN, "");
    }

    public static String getSeckillUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, SECKILL, "");
    }

    public static String getEtUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, TEMPLE_MANAGE, "");
    }

    public static String getCloudArgUrl() {
        // Fixed address that depends neither on the server response nor on setManualSettings.
        return "https://special-cn.company.example/special/anyoujin/jinyouyun/contract.html";
    }

    // 自取协议
    public static String getPickUpUrl() {
        // Fixed address, like getCloudArgUrl, getStarArgUrl and getStarInsurance.
        return "https://special.company.example/theme/v1/h5/201806/selftakeprotocol.html";
    }

    public static String getSnsArgUrl() {
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, SNS_AGREEMENT, "");
    }

    public static String getStarArgUrl() {
        return "https://special.company.example/theme/v1/h5/201805/insurancepolicy.html";
    }

    public static String getStarInsurance() {
        return "https://special.company.example/theme/v1/h5/201806/toubao/index.html";
    }

    public static String getEarthAgreementSnacks() {
        // Reads the entry cached from getEarthAgreementSnacks() in the response. Its name has no
        // Url suffix, but it returns a URL in the same way as the other getters.
        return SharedPreferencesUtils.getPreference(MANUAL_SP_NAME, EARTH_AGREEMENT_SNACKS, "");
    }
}

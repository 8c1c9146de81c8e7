/*
 * Decides which home pop-up dialogs the view shows, and remembers in the "shared_preference_buy"
 * preferences which ad ids were shown and when. getAllData starts the banner-ad request and, when
 * the user is logged in, a coupon request. The banner callback picks at most one ad using each
 * ad's frequency and the stored id maps, then writes the updated maps back. The PF chain (getPFAd,
 * getPFAdData, getPFCoupon) shows its dialog only when the stored week differs from thisWeek, and
 * falls back to getBuyAd when the check returns nothing or a request fails. today and thisWeek are
 * fixed when the presenter is built.
 */
package cn.com.jalmevan.buytab;

import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.CouponFullBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.model.pay.PFBankCheckBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AppAdPresenter implements IAppAdContact.IPresenter {

    private IAppAdContact.IView view;
    /**
     * JSON text of a map from ad id to BannerLocalBean for every ad whose frequency is not 2. It
     * is reloaded in getBuyAd and replaced after each recorded display.
     */
    private String lastDisplayAds;
    /**
     * Day of the last recorded display of a frequency-0 or frequency-1 ad, read from
     * "buy_ad_data"; isShowAd compares it with today.
     */
    private String lastDisplayDate;
    private String today;
    private String lastWeekPF;
    /**
     * Same kind of JSON map, but only for frequency-2 ads. Nothing here resets it by date; it is
     * only emptied when it grows past 200 entries.
     */
    private String lastDisplayAdsOnce;
    /**
     * Week key from TimeUtils.getLastFriday; "buy_ad_pufa_date" is compared with it and stored as
     * it.
     */
    private String thisWeek;
    private Gson gson;

    public AppAdPresenter(IAppAdContact.IView view) {
        this.view = view;
        // Both thisWeek and today come from this one timestamp, so they describe the same moment.
        long sysTime = System.currentTimeMillis();
        thisWeek = TimeUtils.getLastFriday(sysTime);
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.YEAR_FORMAT);
        today = sdf.format(new Date(sysTime));
    }

    /**
     * Empties the stored week that getPFAd compares against. It is static, so it can run without a
     * presenter.
     */
    public static void clearLastWeekData() {
        SharedPreferencesUtils.setPreferences("shared_preference_buy", "buy_ad_pufa_date", "");

    }

    @Override
    public void getAllData() {
        // The coupon request runs independently of the ad chain, so a coupon dialog and an ad
        // dialog can both appear.
        getBuyAd();
        if (Constant.isLogin) {
            getCoupon2023();
        }
    }

    private void getBuyAd() {
        // Reloads the stored state before every banner request, because earlier callbacks or the
        // PF fallbacks may have rewritten it.
        lastDisplayDate = SharedPreferencesUtils.getPreference("shared_preference_buy", "buy_ad_data", "");
        lastDisplayAds = SharedPreferencesUtils.getPreference("shared_preference_buy", "buy_ad_data_ids", null);
        lastDisplayAdsOnce = SharedPreferencesUtils.getPreference("shared_preference_buy", "buy_ad_data_ids_once", null);
        getAppAdData();
    }

    private void getPFAd() {
        lastWeekPF = SharedPreferencesUtils.getPreference("shared_preference_buy", "buy_ad_pufa_date", "");
        LogUtils.d("我买浦发广告时间" + lastWeekPF + "---" + thisWeek);
        //本周已经弹过则不再请求
        if (!StringUtil.isEquals(lastWeekPF, thisWeek)) {
            getPFAdData();
        }
    }

    private void getPFAdData() {

        // Any non-empty result leads to the PF coupon request; an empty list, or a failed call
        // reported in onEnd, falls back to the normal ad request.
        RequestParem requestParem = MoneyRequestParemUtils.getPFBankCheck(15);

        IonNetInterface.get().doRequest(requestParem, new RequestListner<PFBankCheckBean>(PFBankCheckBean.class) {

            @Override
            public boolean onSuccess(List<PFBankCheckBean> arrayData) throws Exception {
                if (!NoNullUtils.isEmptyOrNull(arrayData)) {
                    getPFCoupon();
                } else {
                    getBuyAd();
                }
                return super.onSuccess(arrayData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A null resultMessage is ignored here, so no fallback runs in that case.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    getBuyAd();
                }
            }
        });


    }

    private void getPFCoupon() {

        RequestParem requestParem = RequestParemUtils.getPFCoupon(Constant.userId);

        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<BannerBean>(view, BannerBean.class) {
            @Override
            public boolean onSuccess(BannerBean bean) throws Exception {
                if (bean != null) {
                    view.showPFDialod(bean);
                    //记录本周已弹出
                    saveThisWeek("buy_ad_pufa_date");
                }
                // Returns true whether or not a bean arrived; the week is recorded only when a
                // dialog was actually shown.
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Any failed coupon call falls back to the normal ad flow, so the user may still
                // get a banner dialog.
                if (!resultMessage.isSuccess()) {
                    getBuyAd();
                }
            }
        });
    }

    private void getCoupon2023() {
        RequestParem requestParem = RequestParemUtils.getIndexCouponDrop();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<CouponFullBean>(view, CouponFullBean.class) {
            @Override
            public boolean onSuccess(CouponFullBean bean) throws Exception {
                if (bean != null) {
                    view.showFullDialog(bean);
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }


    private void getAppAdData() {

        RequestParem requestParem = RequestParemUtils.getBanner(BannerType.BANNER_TYPE_APP_HOME_DIALOG);

        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<BannerBeanList>(view, BannerBeanList.class) {
            @Override
            public boolean onSuccess(BannerBeanList bean) throws Exception {
                // The static flag lets at most one banner response per process pick a dialog. It
                // is set below before the list is examined, so even an empty or fully suppressed
                // list blocks later responses while it stays true.
                if (Constant.isAdPopDisplay) {
                    return true;
                }
                Constant.isAdPopDisplay = true;
                List<BannerBean> beanList = bean.getList();

                if (beanList != null && beanList.size() > 0) {
                    HashMap<String, BannerLocalBean> ids = null;
                    HashMap<String, BannerLocalBean> idsOnce = null;
                    try {
                        // When the stored text is missing or cannot be parsed, the map is left
                        // null, and the checks below replace it with an empty map.
                        ids = JSONObject.parseObject(lastDisplayAds, new TypeReference<HashMap<String, BannerLocalBean>>() {
                        });
                        idsOnce = JSONObject.parseObject(lastDisplayAdsOnce, new TypeReference<HashMap<String, BannerLocalBean>>() {
                        });
                    } catch (Exception e) {
                        LogUtils.d(e.getMessage());
                    }

                    if (ids == null) {
                        ids = new HashMap<>();
                    }
                    if (idsOnce == null) {
                        idsOnce = new HashMap<>();
                    }
                    // Collects frequency-0 ads seen so far in the loop. By the last index it holds
                    // every frequency-0 ad in the response, which the fallback below relies on.
                    List<BannerBean> onlyOne = new ArrayList<>();

                    for (int i = 0; i < beanList.size(); i++) {
                        BannerBean adBean = beanList.get(i);
                        if (adBean.getFrequency() == 0) {
                            onlyOne.add(adBean);
                        }
                        // Takes the first ad in server order that passes isShowAd. The return
                        // below ends the loop, so only one dialog is shown per response.
                        boolean showAd = isShowAd(adBean, ids, idsOnce);

                        if (showAd) {
                            Constant.isAdPopDisplay = true;
                            //显示了
                            view.showAdDialog(adBean);
                            // Frequency-2 ads are recorded only in the once map. Every other
                            // frequency goes into ids, and "buy_ad_data" is set to today.
                            if (adBean.getFrequency() == 2) {
                                // Clearing once the map holds more than 200 entries caps it at
                                // 201, but it forgets every earlier record, so ads cleared this
                                // way can be shown again.
                                if (idsOnce.size() > 200) {
                                    idsOnce.clear();
                                }
                                idsOnce.put("" + adBean.getAdId(), new BannerLocalBean(today, System.currentTimeMillis()));
                                lastDisplayAdsOnce = JSON.toJSONString(idsOnce);
                                SharedPreferencesUtils.setPreferences("shared_preference_buy", "buy_ad_data_ids_once",
                                        lastDisplayAdsOnce);

                            } else {
                                if (ids.size() > 200) {
                                    ids.clear();
                                }
                                SharedPreferencesUtils.setPreferences("shared_preference_buy", "buy_ad_data", today);
                                ids.put("" + adBean.getAdId(), new BannerLocalBean(today, System.currentTimeMillis()));
                                lastDisplayAds = JSON.toJSONString(ids);
                                SharedPreferencesUtils.setPreferences("shared_preference_buy", "buy_ad_data_ids",
                                        lastDisplayAds);
                            }
                            return true;
                        } else {
                            //找到确定要显示的弹窗
                            if (i == beanList.size() - 1) {

                                // When no ad passes isShowAd, the frequency-0 ad shown longest ago
                                // is shown again. For example, if A was recorded at time 100 and B
                                // at time 50, B is chosen and its time is updated to now.
                                if (!NoNullUtils.isEmptyOrNull(onlyOne)) {
                                    Long lastDisplayTime = Long.MAX_VALUE;
                                    BannerBean lastShowBean = null;
                                    for (int j = 0; j < onlyOne.size(); j++) {
                                        BannerBean orOnly = onlyOne.get(j);
                                        // Only ads already recorded in ids take part; a
                                        // frequency-0 ad with no record would have passed isShowAd
                                        // earlier in the loop.
                                        if (ids.containsKey(orOnly.getAdIdStr())) {
                                            if (ids.get(orOnly.getAdIdStr()).getDisplaytime() < lastDisplayTime) {
                                                lastDisplayTime = ids.get(orOnly.getAdIdStr()).getDisplaytime();
                                                lastShowBean = orOnly;
                                            }
                                        }
                                    }
                                    if (lastShowBean != null) {
                                        view.showAdDialog(lastShowBean);
                                        Constant.isAdPopDisplay = true;
                                        SharedPreferencesUtils.setPreferences("shared_preference_buy", "buy_ad_data", today);
                                        ids.put("" + lastShowBean.getAdId(), new BannerLocalBean(today, System.currentTimeMillis()));
                                        lastDisplayAds = JSON.toJSONString(ids);
                                        SharedPreferencesUtils.setPreferences("shared_preference_buy", "buy_ad_data_ids", lastDisplayAds);
                                    }
                                }
                            }


                        }
                    }

                }
                return true;
            }
        });
    }

    /**
     * Despite its name, the parameter is the preference key; the value stored is always thisWeek.
     */
    private void saveThisWeek(String date) {
        SharedPreferencesUtils.setPreferences("shared_preference_buy", date, thisWeek);

    }

    /**
     * A frequency-2 ad shows only if its id was never recorded in the once map. A frequency-1 ad
     * shows if it has no record or its record is from another day. Any other frequency shows only
     * if its id is absent from map.
     */
    private boolean isShowAd(BannerBean bannerBean, HashMap<String, BannerLocalBean> map, HashMap<String, BannerLocalBean> onceMap) {
        // On a new day this wipes the stored "buy_ad_data_ids" preference, but it does not change
        // the map passed in or lastDisplayAds.
        if (!NoNullUtils.isEqule(lastDisplayDate, today)) {
            SharedPreferencesUtils.setPreferences("shared_preference_buy", "buy_ad_data_ids", null);
        }
        if (bannerBean.getFrequency() == 2) {
            return !onceMap.containsKey(bannerBean.getAdIdStr());
        } else if (bannerBean.getFrequency() == 1) {
            if (map.containsKey(bannerBean.getAdIdStr())) {
                return !NoNullUtils.isEqule(map.get(bannerBean.getAdIdStr()).getDisplayDate(), today);
            } else {
                return true;
            }
        } else {
            return !map.containsKey(bannerBean.getAdIdStr());
        }
    }


    /**
     * Parses both strings as yyyy-MM-dd. It returns 1 if the first date is later, -1 if it is
     * earlier, and 0 if they are equal. It also returns 0 when either string fails to parse, so 0
     * cannot tell equal dates from bad input.
     */
    public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }
}

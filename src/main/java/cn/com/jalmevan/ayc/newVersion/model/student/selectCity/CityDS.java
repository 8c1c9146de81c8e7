/*
 * Supplies city data to the city picker from three sources: bundled asset files for the full and
 * hot city lists, network requests for all cities, areas and job details, and an in-memory list
 * set by setAllCityCache that the two search methods read. The three static lists live for the
 * whole process and are shared by every caller. The search methods work only after setAllCityCache
 * has received a non-empty list; otherwise they report a failure through the callback.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.selectCity;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.FileUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CityDS {
    /**
     * These two are asset-backed caches where null means not loaded yet, so the first call parses
     * the file and later calls reuse the same list.
     */
    private static List<CityBean> mCityList;
    private static List<CityResultBean> mHotCityList;
    /**
     * Filled only by setAllCityCache, and read by both search methods.
     */
    private static List<CityResultBean> mAllCityCache;

    public static void getCityList(ICityListCallBack callBack) {
        // Without a callback there is nowhere to deliver a result, so nothing is read.
        if (callBack == null) {
            return;
        }
        try {
            if (mCityList != null) {
                callBack.onCitysLoaded(mCityList);
            } else {
                String cityJsonString = FileUtils.readAssets(JalmevanApp.getInstance(), "city.json");
                List<CityBean> data = Constant.gson.fromJson(cityJsonString,
                        new TypeToken<List<CityBean>>() {
                        }.getType());

                // The callback runs before the cache is stored, so if onCitysLoaded throws, the
                // list is not cached and the same call also reports onDataNotAvailable.
                callBack.onCitysLoaded(data);
                mCityList = data;
            }

        } catch (Exception e) {
            // Any read or parse error is passed on as its message, which may be null.
            callBack.onDataNotAvailable(e.getMessage());
        }

    }

    public interface ICityListCallBack {
        void onCitysLoaded(List<CityBean> cityBeans);

        void onDataNotAvailable(String err);
    }

    public static void getHotCityList(IHotCityListCallBack callBack) {
        if (callBack == null) {
            return;
        }
        try {
            if (mHotCityList != null) {
                callBack.onHotCitysLoaded(mHotCityList);
            } else {
                // Same lazy load as getCityList, but from a separate hot-city asset and into its
                // own cache.
                String cityJsonString = FileUtils.readAssets(JalmevanApp.getInstance(), "AycHotCity.json");
                List<CityResultBean> data = Constant.gson.fromJson(cityJsonString,
                        new TypeToken<List<CityResultBean>>() {
                        }.getType());

                callBack.onHotCitysLoaded(data);
                mHotCityList = data;
            }
        } catch (Exception e) {
            callBack.onDataNotAvailable(e.getMessage());
        }
    }

    public static void getJobInfoBean(String job_id, RequestListner<JobInfoBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycJobInfo(job_id), requestListner);
    }

    public interface IHotCityListCallBack {
        void onHotCitysLoaded(List<CityResultBean> cityBeans);

        void onDataNotAvailable(String err);
    }

    public static void getAllCityList(RequestListner<CityResultBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(BrandRequestParemUtils.getURL_BRAND_ALL_CITY_LIST(), requestListner);
    }

    public static void getAreaList(int id, RequestListner<CityResultBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(BrandRequestParemUtils.getAreaList(id), requestListner);
    }

    public static void setAllCityCache(List<CityResultBean> list) {
        mAllCityCache = list;
    }

    public static void searchCity(String cityNameOrPinYin, ISearchCityCallBack callBack) {
        if (callBack == null) {
            return;
        }
        try {
            if (mAllCityCache != null && !mAllCityCache.isEmpty()) {
                List<CityResultBean> list = new ArrayList<>();

                for (CityResultBean bean : mAllCityCache) {
                    // A city is kept if its name contains the input as typed, or if its index
                    // pinyin contains the input upper-cased; for example, "bei" is compared as
                    // "BEI". An empty input matches every city, while a null input throws and ends
                    // in onDataNotAvailable.
                    if (bean.getName().contains(cityNameOrPinYin) || bean.getBaseIndexPinyin().contains((cityNameOrPinYin.toUpperCase()))) {
                        list.add(bean);
                    }
                }

                callBack.onCitySearched(list);
            } else {
                // An unset or empty cache is reported as a failure, not as an empty result.
                callBack.onDataNotAvailable("数据为空");
            }
        } catch (Exception e) {
            callBack.onDataNotAvailable(e.getMessage());
        }
    }

    public interface ISearchCityCallBack {
        void onCitySearched(List<CityResultBean> cityBeans);

        void onDataNotAvailable(String err);
    }

    public static void getCityResultBeanByName(String name, ISearchCityByNameCallBack callBack) {
        if (callBack == null) {
            return;
        }
        try {
            if (mAllCityCache != null && !mAllCityCache.isEmpty()) {

                for (CityResultBean bean : mAllCityCache) {
                    // Only an exact name match counts, and the first match ends the call, so one
                    // call gives at most one onCitySearched.
                    if (bean.getName().equals(name)) {
                        callBack.onCitySearched(bean);
                        return;
                    }
                }
                // Reached only when no cached city matched the name.
                callBack.onDataNotAvailable("没有该城市");

            } else {
                callBack.onDataNotAvailable("数据为空");
            }
        } catch (Exception e) {
            callBack.onDataNotAvailable(e.getMessage());
        }
    }

    public interface ISearchCityByNameCallBack {
        void onCitySearched(CityResultBean cityBean);

        void onDataNotAvailable(String err);
    }
}

/*
 * Loads city data through CityDS and passes each result to the view. The full list is shown,
 * cached and then followed by a call to location(); hot cities and a city resolved from a located
 * name are passed on as well. Failures reach the view as a toast, an error view or the
 * name-not-found callback. The full-list request carries the tag given by the fragment.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityBean;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityDS;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class AycSelectCityPresenter implements AycSelectCityContract.IPresenter {


    /**
     * Only switches the view between its loading, success and error states; no cities are passed
     * on.
     */
    @Override
    public void getLocalCityList() {
        mView.showLodingView();
        CityDS.getCityList(new CityDS.ICityListCallBack() {
            @Override
            public void onCitysLoaded(List<CityBean> tasks) {
                mView.showSuccessView();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                mView.showOtherErrorView(null);
            }
        });
    }

    @Override
    public void getHotCityList() {
        CityDS.getHotCityList(new CityDS.IHotCityListCallBack() {
            @Override
            public void onHotCitysLoaded(List<CityResultBean> tasks) {
                mView.showHotCityList(tasks);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                mView.toast(msg);
            }
        });
    }

    @Override
    public void getAllCityList() {
        // The fragment's tag is attached to this request.
        CityDS.getAllCityList(new RequestListner<CityResultBean>(mTag, CityResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(List<CityResultBean> cityResultBeen) throws Exception {
                // The list is shown and cached before location() is called, so the location flow
                // begins only once the full list has loaded.
                mView.showCityList(cityResultBeen);
                CityDS.setAllCityCache(cityResultBeen);
                mView.location();
                return super.onSuccess(cityResultBeen);
            }
        });
    }

    @Override
    public void getCityResultBeanByName(String cityName) {
        CityDS.getCityResultBeanByName(cityName, new CityDS.ISearchCityByNameCallBack() {
            @Override
            public void onCitySearched(CityResultBean cityResultBean) {
                mView.showgetCityResultBeanByNameSuccess(cityResultBean);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                // Any lookup failure, including no match, becomes the view's error callback, and
                // the message is not passed on.
                mView.showgetCityResultBeanByNameError();
            }
        });
    }


    private AycSelectCityContract.IView mView;
    private String mTag;

    public AycSelectCityPresenter(AycSelectCityContract.IView mView, String tag) {
        this.mView = mView;
        this.mTag = tag;
    }
}

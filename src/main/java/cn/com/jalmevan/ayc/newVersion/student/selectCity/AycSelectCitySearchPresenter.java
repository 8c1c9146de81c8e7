/*
 * Forwards a search string to CityDS and either passes the matches to the view's list or shows the
 * view's no-data state. The view and tag both come from the constructor.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityDS;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;

import java.util.List;

public class AycSelectCitySearchPresenter implements AycSelectCitySearchContract.IPresenter {
    @Override
    public void searchCity(String cityNameOrPinYin) {
        CityDS.searchCity(cityNameOrPinYin, new CityDS.ISearchCityCallBack() {
            @Override
            public void onCitySearched(List<CityResultBean> cityResultBean) {
                mView.showSearchCityList(cityResultBean);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                // The failure message is not shown; the view only switches to its no-data state.
                mView.showNoDataView();
            }
        });
    }

    private AycSelectCitySearchContract.IView mView;
    private String mTag;

    public AycSelectCitySearchPresenter(AycSelectCitySearchContract.IView mView, String tag) {
        this.mView = mView;
        mTag = tag;
    }
}

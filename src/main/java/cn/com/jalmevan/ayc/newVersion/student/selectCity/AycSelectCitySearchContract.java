/*
 * Declares the search page's callback for matching cities and the presenter call that searches by
 * city name or pinyin.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class AycSelectCitySearchContract {
    interface IView extends IBaseView {
        void showSearchCityList(List<CityResultBean> cityList);
    }

    interface IPresenter {
        void searchCity(String cityNameOrPinYin);
    }
}

/*
 * Declares the two interfaces between the city picker's view and its presenter. The presenter
 * loads the full city list, the hot cities and a city matched by name, and returns each result
 * through the matching view callback. The presenter also calls the view's location() once the full
 * list has arrived.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class AycSelectCityContract {
    interface IView extends IBaseView {
        void showHotCityList(List<CityResultBean> hotCityList);

        void location();

        void showCityList(List<CityResultBean> cityList);

        void showgetCityResultBeanByNameSuccess(CityResultBean resultBean);

        void showgetCityResultBeanByNameError();
    }

    interface IPresenter {

        void getLocalCityList();

        void getHotCityList();

        void getCityResultBeanByName(String cityName);

        void getAllCityList();
    }
}

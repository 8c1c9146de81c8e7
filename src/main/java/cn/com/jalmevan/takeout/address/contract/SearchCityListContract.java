/*
 * Declares the MVP pair for the city list: the presenter loads all cities, and the view shows a
 * result list or a no-data state.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.takeout.address.mode.CityInfoBean;

import java.util.List;

public interface SearchCityListContract {

    public interface IPresenter {
        void getCityList();
    }

    public interface IView extends IBaseView {
        void showCusNoDataView();

        void showResultList(List<CityInfoBean> list);
    }


}

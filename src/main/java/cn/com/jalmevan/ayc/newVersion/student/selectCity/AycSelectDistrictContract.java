/*
 * Declares the callback that receives a city's area list and the presenter call that loads those
 * areas for a given city.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class AycSelectDistrictContract {
    public interface IView extends IBaseView {
        void showAreaList(List<CityResultBean> areaList);
    }

    public interface IPresenter {
        void getAreaById(CityResultBean cityResultBean);
    }
}

/*
 * Reads the last selected city from ACache under KEY_SELECT_CITY, taking the first element of the
 * stored list and removing a trailing 市 from its name.
 */
package cn.com.jalmevan.ayc.newVersion.utils;

import android.content.Context;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.utils.ACache;

import java.util.List;

public class ACacheUtils {

    public static CityResultBean getLastCity(Context activity) {
        CityResultBean city;
        List<CityResultBean> bean = (List<CityResultBean>) ACache.get(activity).getAsObject("KEY_SELECT_CITY");
        // A missing list, an empty list and a null first element all fall back to a new 上海 entry
        // with second argument 32.
        if (bean == null || bean.isEmpty()) {
            city = new CityResultBean("上海",32);
        } else {
            city = bean.get(0);
            if (city != null) {
                if (city.getName().indexOf('市') == city.getName().length() - 1) {
                    city.setName(city.getName().substring(0, city.getName().length() - 1));
                }
            } else {
                city = new CityResultBean("上海",32);
            }
        }
        return city;
    }
}

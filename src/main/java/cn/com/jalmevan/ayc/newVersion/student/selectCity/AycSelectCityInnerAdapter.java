/*
 * Binds each city in the full list and the search list to a row that shows only its name in
 * tvCity. Click handling comes from the listener set by whoever creates the adapter.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import android.content.Context;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;

import java.util.List;

public class AycSelectCityInnerAdapter extends CommonAdapter<CityResultBean> {

    public AycSelectCityInnerAdapter(Context context, int layoutId, List<CityResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final CityResultBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getName());
    }

}

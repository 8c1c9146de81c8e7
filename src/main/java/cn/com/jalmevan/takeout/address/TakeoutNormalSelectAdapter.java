/*
 * Binds each BuildBean's area text into the tv_name view of one row; storing the list and
 * dispatching item clicks are left to CommonAdapter and the owning fragment.
 */
package cn.com.jalmevan.takeout.address;

import android.content.Context;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.takeout.address.mode.BuildBean;

import java.util.List;

public class TakeoutNormalSelectAdapter extends CommonAdapter<BuildBean> {


    public TakeoutNormalSelectAdapter(Context context, List<BuildBean> datas) {
        super(context, R.layout.srcbwallet_item_normal_select, datas);
    }

    @Override
    public void convert(ViewHolder holder, BuildBean buildBean) {
        holder.setText(R.id.tv_name,buildBean.getArea());
    }
}

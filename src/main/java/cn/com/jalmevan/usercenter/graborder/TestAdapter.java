/*
 * Binds time slots to rows of cloud_manage_direction_list, showing each slot's start time on a
 * background chosen by its work type.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;

import java.util.List;

public class TestAdapter extends CommonAdapter<CloudManageBean.TimeListBean> {

    /**
     * Every row uses the same layout, so only the data list varies between instances.
     */
    public TestAdapter(Context context, List<CloudManageBean.TimeListBean> datas) {
        super(context, R.layout.cloud_manage_direction_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, CloudManageBean.TimeListBean timeListBean) {
        // A null item skips binding, so the row keeps whatever text and background its recycled
        // view last had.
        if (timeListBean != null) {
            TextView tvTime = ((TextView) holder.getView(R.id.tvTime));
            // The start time is shown exactly as getStartTime returns it, with no formatting.
            tvTime.setText(timeListBean.getStartTime());
            // Work types 0, 2 and 3 set a colour. Any other value, 1 included, sets a transparent
            // background, so a recycled view does not keep its previous colour.
            switch (timeListBean.getWorkType()) {
                case 0:
                    // Colours are resolved from the adapter's context each time a row is bound.
                    tvTime.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    break;
                case 2:
                    tvTime.setBackgroundColor(mContext.getResources().getColor(R.color.color_FCC57D));
                    break;
                case 3:
                    tvTime.setBackgroundColor(mContext.getResources().getColor(R.color.color_9FA6EB));
                    break;
                default:
                    tvTime.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
        }
    }
}

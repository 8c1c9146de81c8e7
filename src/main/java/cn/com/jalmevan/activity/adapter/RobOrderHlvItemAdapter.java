package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.beans.RobOrderHLVItemBean;

import java.util.List;

/**
 * The goods of an order to take, side by side: title and number.
 */
public class RobOrderHlvItemAdapter extends TAdapter<RobOrderHLVItemBean.RobHlvItemBean> {

    public RobOrderHlvItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RobOrderHLVItemBean.RobHlvItemBean bean = getItem(position);
        // E.g. title "Cola" and buy_num 2 show as "Cola x2". Rows are set through the inherited
        // setList.
        return textRow(convertView, bean.getTitle() + " x" + bean.getBuy_num());
    }
}

/*
 * Backs a list of an order's goods, one text row per GoodsBean, using TAdapter's setList, getItem
 * and textRow.
 */
package cn.com.jalmevan.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.beans.GoodsBean;

import java.util.List;

/**
 * The goods rows of an order: title, number and price.
 */
public class OrderDetailAdapter extends TAdapter<GoodsBean> {

    public OrderDetailAdapter(Context context) {
        super(context);
    }

    public void setData(List<GoodsBean> data) {
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsBean bean = getItem(position);
        // For example, title "Pen", buy_num 2 and price 3.00 give "Pen  x2  ￥3.00". A null part
        // prints as "null" through string concatenation.
        return textRow(convertView, bean.getTitle() + "  x" + bean.getBuy_num() + "  ￥" + bean.getPrice());
    }
}

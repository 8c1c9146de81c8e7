/*
 * Backs a row of goods pictures for an order, one cell per GoodsBean, built by TAdapter's
 * imageCell.
 */
package cn.com.jalmevan.activity.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.beans.GoodsBean;

import java.util.List;

/**
 * The pictures of the goods of an order, side by side.
 */
public class OrderItemAdapter extends TAdapter<GoodsBean> {

    public OrderItemAdapter(Context context) {
        super(context);
    }

    public void setData(List<GoodsBean> data) {
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each position passes its item's title image path and the same 60 to imageCell. setData
        // replaces the list these positions index into.
        return imageCell(convertView, getItem(position).getTitle_image_path(), 60);
    }
}

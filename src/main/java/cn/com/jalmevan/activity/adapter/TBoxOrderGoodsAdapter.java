/*
 * Shows each goods of an order as a square 60 dp picture cell.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import java.util.List;

/**
 * The pictures of the goods of a dorm-box order, side by side.
 */
public class TBoxOrderGoodsAdapter extends TAdapter<TBoxGoodsBean> {

    public TBoxOrderGoodsAdapter(Context context) {
        super(context);
    }

    public void setData(List<TBoxGoodsBean> data) {
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike OrderItemAdapter, the image path is prefixed with SMALLIMAGEPATH before loading.
        return imageCell(convertView, PersonSharePreference.SMALLIMAGEPATH + getItem(position).getImage_path(), 60);
    }
}

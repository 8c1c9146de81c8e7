/*
 * Lists the hot goods of a recommended shop in a ListView, one platform text row per good showing
 * its title and price. setData replaces the list and redraws. getView reuses a recycled row when
 * one is passed and only resets its text.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.model.brand.BrandIndexGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot goods of a recommended shop, one text row each.
 */
public class RecommendGoodsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<BrandIndexGoodsBean> list = new ArrayList<>();

    public RecommendGoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BrandIndexGoodsBean> list) {
        // The given list is kept, not copied, so later changes to it show only after another
        // setData or notify.
        this.list = list == null ? new ArrayList<BrandIndexGoodsBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BrandIndexGoodsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        BrandIndexGoodsBean item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getGoodsTitle() + "  ￥" + item.getGoodsPrice());
        return convertView;
    }
}

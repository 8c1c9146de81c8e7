/*
 * Shows the pay ways of the brand pay dialog in a ListView, one platform text row each, with a
 * check mark before the chosen one. setData replaces the list and redraws. getView reuses any
 * recycled row and only rewrites its text, so the mark follows each item's isSelect flag on every
 * redraw.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.model.brand.BrandPayWayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay ways of the brand pay dialog; the chosen one is marked, one text row each.
 */
public class BrandPayWayAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<BrandPayWayBean> list = new ArrayList<>();

    public BrandPayWayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BrandPayWayBean> list) {
        // A null list turns into an empty one, so getCount is then 0.
        this.list = list == null ? new ArrayList<BrandPayWayBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BrandPayWayBean getItem(int position) {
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
        BrandPayWayBean item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((item.getIsSelect() ? "✔ " : "") + item.getName());
        return convertView;
    }
}

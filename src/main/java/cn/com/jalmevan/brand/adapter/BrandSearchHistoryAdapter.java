/*
 * Lists the user's past brand searches in a ListView, one string per row in the platform's
 * one-line text layout. setData replaces the whole list and redraws it. getView fills a recycled
 * row when it is given one and inflates a new one otherwise.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's past brand searches, one text row each.
 */
public class BrandSearchHistoryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<String> list = new ArrayList<>();

    public BrandSearchHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Never fails, since setData turns null into an empty list.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        String item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item);
        return convertView;
    }
}

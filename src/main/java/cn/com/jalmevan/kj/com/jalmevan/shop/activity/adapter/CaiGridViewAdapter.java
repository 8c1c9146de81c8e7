/*
 * Shows each name string as a text cell through the base adapter's textRow.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;

/**
 * The shortcut names of the job-board home grid.
 */
public class CaiGridViewAdapter extends TAdapter<String> {

    public CaiGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item itself is the cell text; there is no bean to read.
        return textRow(convertView, getItem(position));
    }
}

/*
 * Shows each ResBean of one goods as an image cell, turning relative picture paths into full ones
 * first.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.sell.beans.SellHomeBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import java.util.List;

/**
 * The pictures of a second-hand goods in the home list's grid.
 */
public class SellHomeItemAdapter extends TAdapter<SellHomeBean.ResBean> {

    public SellHomeItemAdapter(Context context, List<SellHomeBean.ResBean> res) {
        super(context);
        // The caller's list becomes the adapter's list as is; no copy is made.
        mList = res;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String path = getItem(position).getRes_path();
        // A path starting with "http", which also covers "https", is used as is. Any other
        // non-null path gets the stored base prefix, so "img/a.jpg" becomes base + "img/a.jpg". A
        // null path passes through unchanged.
        if (path != null && !path.startsWith("http")) {
            path = PersonSharePreference.getBaseImagePath() + path;
        }
        return imageCell(convertView, path, 90);
    }
}

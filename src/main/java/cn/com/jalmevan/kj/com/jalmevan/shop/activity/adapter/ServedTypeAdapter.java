/*
 * Shows each job category as a text row of its category_name.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCategory;

import java.util.List;

/**
 * The job categories to pick from.
 */
public class ServedTypeAdapter extends TAdapter<KJCategory.Data> {

    public ServedTypeAdapter(Context context, List<KJCategory.Data> data) {
        super(context);
        // The given list is used as is, not copied.
        mList = data;
    }

    public void setData(List<KJCategory.Data> data) {
        // Replaces the categories through the base class's setList.
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only category_name is shown; the category id is not used here.
        KJCategory.Data bean = getItem(position);
        return textRow(convertView, bean.getCategory_name());
    }
}

/*
 * Shows each school found by a search as a text row holding its name.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.pojo.School;

import java.util.List;

/**
 * The schools found by a search.
 */
public class SearchSchooleAdapter extends TAdapter<School> {

    public SearchSchooleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the school name is shown; getItem throws if the position is outside the list.
        return textRow(convertView, getItem(position).getSchool_name());
    }
}

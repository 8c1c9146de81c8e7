/*
 * Lists training courses by title alone, through the base adapter's text row.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJTrainContent;

import java.util.List;

/**
 * The training courses of a list: one row per course with its title.
 */
public class TrainEnglishAdapter extends TAdapter<KJTrainContent.data.Info> {

    public TrainEnglishAdapter(Context context, List<KJTrainContent.data.Info> data) {
        super(context);
        // The list passed in becomes the adapter's list itself, not a copy.
        mList = data;
    }

    public void setData(List<KJTrainContent.data.Info> data) {
        // Replaces the courses through the base class's setList.
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Of each course only getTitle is shown.
        KJTrainContent.data.Info bean = getItem(position);
        return textRow(convertView, bean.getTitle());
    }
}

/*
 * Shows each TaskDetailItemBean as one line of text, built in getView and handed to the base
 * TAdapter's textRow.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;

import java.util.List;

/**
 * The rows of the points detail list: reason, time and the change of points.
 */
public class PointDetailListAdapter extends TAdapter<TaskDetailItemBean> {

    public PointDetailListAdapter(Context context) {
        super(context);
    }

    public void setData(List<TaskDetailItemBean> data) {
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskDetailItemBean bean = getItem(position);
        int change = bean.getChange_value();
        // Only a positive change gets an explicit "+", since a negative int already prints its
        // "-": 5 gives "+5", -3 gives "-3" and 0 gives "0". The three parts are joined by two
        // spaces.
        return textRow(convertView, bean.getReason_explain() + "  " + bean.getCreate_time() + "  " + (change > 0 ? "+" : "") + change);
    }
}

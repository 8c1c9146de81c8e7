/*
 * Lists project items by their title alone, drawn through the base adapter's text row.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJInnovationContent;

import java.util.List;

/**
 * The start-up projects of a list: one row per project with its title.
 */
public class PoineeringItemAdapter extends TAdapter<KJInnovationContent.data.Info> {

    public PoineeringItemAdapter(Context context, List<KJInnovationContent.data.Info> data) {
        super(context);
        // The given list becomes the adapter's list as it is, not a copy.
        mList = data;
    }

    public void setData(List<KJInnovationContent.data.Info> data) {
        // Replaces the items through the base class's setList.
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shows nothing of the item but its title.
        KJInnovationContent.data.Info bean = getItem(position);
        return textRow(convertView, bean.getTitle());
    }
}

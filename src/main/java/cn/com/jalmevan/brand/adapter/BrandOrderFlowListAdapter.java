/*
 * Fills a ListView with the flow steps of a brand order; each row uses the platform's one-line
 * text layout and shows the step's name and time. setData swaps in a new list and asks the list to
 * redraw. getView reuses a recycled row when one is passed and only sets its text.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.model.brand.BrandOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a brand order, each with its time, one text row each.
 */
public class BrandOrderFlowListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<BrandOrderDetailBean.FlowBean> list = new ArrayList<>();

    public BrandOrderFlowListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BrandOrderDetailBean.FlowBean> list) {
        // The list is kept, not copied; null becomes an empty list so that getCount never fails.
        this.list = list == null ? new ArrayList<BrandOrderDetailBean.FlowBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BrandOrderDetailBean.FlowBean getItem(int position) {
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
        BrandOrderDetailBean.FlowBean item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName() + "  " + item.getTime());
        return convertView;
    }
}

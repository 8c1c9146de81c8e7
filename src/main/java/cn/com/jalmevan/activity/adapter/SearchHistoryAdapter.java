/*
 * Shows each HistoryKeyBean's history keyword as a single TextView row inflated from
 * search_history_lv_item. A recycled row view is reused through a ViewHolder stored in its tag,
 * and the data comes from the mList inherited from TAdapter.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.HistoryKeyBean;

/**
 * 搜索历史适配器类
 */
public class SearchHistoryAdapter extends TAdapter<HistoryKeyBean> {
    private LayoutInflater inflater;
    Context context;

    public SearchHistoryAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_lv_item, null);
            holder = new ViewHolder();
            holder.tv_keyw_name = (TextView) convertView.findViewById(R.id.tv_keyw_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failed lookup or a null bean is caught and printed, and the recycled row keeps the
        // keyword it showed before.
        try {
            HistoryKeyBean kwbean = mList.get(position);
            holder.tv_keyw_name.setText(kwbean.getHistorykey());//显示历史记录
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * This caches the row's only TextView so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tv_keyw_name;
    }


}

/*
 * Shows payment ways as single-line text rows in a dialog list, one row for each PayWayBean name.
 * Data storage comes from TAdapter, which provides mList. This class only inflates and binds the
 * rows.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PayWayListBean;

public class PayWayAdapter extends TAdapter<PayWayListBean.PayWayBean> {

    Context context;
    private LayoutInflater inflater;

    /**
     * The inflater is created once from the given context and reused for every row.
     */
    public PayWayAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_item_dialog, null);
            holder = new ViewHolder();
            holder.tv_item_mes = (TextView) convertView.findViewById(R.id.tv_item_mes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while reading or binding the item is printed and swallowed. The row then
        // keeps whatever text it already had, so a bad position gives a stale or empty row instead
        // of a crash.
        try {
            PayWayListBean.PayWayBean pwBean = mList.get(position);
            holder.tv_item_mes.setText(pwBean.getName());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter; it only caches the row's text
     * view.
     */
    static class ViewHolder {
        TextView tv_item_mes;
    }
}

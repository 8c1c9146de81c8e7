/*
 * Lists building choices by binding each ApplySrBean's build name into a one-TextView row inflated
 * from select_drom_item. Row views are recycled through a ViewHolder kept in the view tag, and the
 * items come from the mList inherited from TAdapter.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.ApplySrListBean;

/**
 * 选择楼栋
 */
public class SelectDromItemAdapter extends TAdapter<ApplySrListBean.ApplySrBean> {
    private LayoutInflater inflater;
    Context context;

    public SelectDromItemAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_drom_item, null);
            holder = new ViewHolder();
            holder.select_drom_name = (TextView) convertView.findViewById(R.id.select_drom_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An exception, such as from a null bean, is caught and printed, and a recycled row then
        // keeps its previous building name.
        try {
            ApplySrListBean.ApplySrBean cbean = mList.get(position);
            holder.select_drom_name.setText(cbean.getBuild_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Kept in the row's tag so that later binds reuse the TextView without another lookup.
     */
    static class ViewHolder {
        TextView select_drom_name;

    }


}

/*
 * Adapts a list of KJExperience.Data entries for a list view, with each row showing one entry's
 * experience name in a single text field. Rows inflated from requirement_kj keep a ViewHolder in
 * their tag, so a recycled row reuses its TextView instead of finding it again. The constructor
 * stores the caller's list reference itself, so later changes to that list appear after
 * notifyDataSetChanged.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJExperience;

import java.util.ArrayList;

class RequirementAdapter extends BaseAdapter {
    Context mcContext;
    ArrayList<KJExperience.Data> mList;
    private LayoutInflater inflater;

    public RequirementAdapter(Context mcContext, ArrayList<KJExperience.Data> mList) {
        this.mList = mList;
        this.mcContext = mcContext;
        inflater = LayoutInflater.from(mcContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as the id, so an id follows the position and not the entry
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        KJExperience.Data bean = mList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.requirement_kj, null);
            holder = new ViewHolder();
            holder.tv_unlimited = (TextView) convertView.findViewById(R.id.tv_unlimited);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_unlimited.setText(bean.getExperience_name());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_unlimited;
    }
}

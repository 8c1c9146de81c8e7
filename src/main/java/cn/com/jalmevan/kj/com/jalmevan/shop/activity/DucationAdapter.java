/*
 * Shows each education entry as one list row holding only its background text. Rows are recycled:
 * a new row is inflated only when no recycled view is passed in, and its TextView is cached in a
 * ViewHolder stored as the view's tag.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJEducation;

import java.util.ArrayList;

class DucationAdapter extends  BaseAdapter {


    /**
     * Backing list read on every call; changes show only once the list view redraws.
     */
    ArrayList<KJEducation.Data> mList;
    Context mcContext;
    private LayoutInflater inflater;
    public DucationAdapter( Context context,ArrayList<KJEducation.Data> mList) {

        this.mList = mList;
        mcContext = context;
        inflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KJEducation.Data bean = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params from the row's root are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.ducation_kj, null);
            holder = new ViewHolder();

            holder.tv_unlimited = (TextView) convertView
                    .findViewById(R.id.tv_unlimited);

            // The tag lets a recycled row skip findViewById the next time it is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, so a reused row never keeps text from its previous position.
        holder.tv_unlimited.setText(bean.getEducation_background());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_unlimited;
    }
}

/*
 * Feeds an AdapterView with one row per PartBean, filling the title, course, experience, city and
 * image views of the part_list layout. getView inflates a row only when no recycled view is
 * offered and keeps the found child views in a ViewHolder on the row's tag. On reuse it reads that
 * holder back, so each bind is only five setter calls.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.PartBean;

import java.util.List;

public class StudentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes to the caller's list appear after the adapter is
     * notified.
     */
    List<PartBean> mList;
    Context mcContext;

    public StudentAdapter(Context context, List<PartBean> list) {
        this.mList = list;
        this.mcContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.mList.size();
    }

    public Object getItem(int position) {
        return this.mList.get(position);
    }

    public long getItemId(int position) {
        // The id is just the index, so it changes if the list is reordered.
        return position;
    }


    public View getView(int position, View convertView,
                        ViewGroup parent) {
        PartBean bean = mList.get(position);
        StudentAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.part_list, null);
            holder = new StudentAdapter.ViewHolder();
            holder.textView = ((TextView) convertView
                    .findViewById(R.id.tv_textTitle));
            holder.textView2 = ((TextView) convertView
                    .findViewById(R.id.tv_course));
            holder.textView3 = ((TextView) convertView
                    .findViewById(R.id.tv_experience));
            holder.textView4 = ((TextView) convertView
                    .findViewById(R.id.tv_textCity));
            holder.imageView = ((ImageView) convertView
                    .findViewById(R.id.iv_imagePath));
            // The else branch casts this tag back, so any convertView passed in must have been
            // built here.
            convertView.setTag(holder);
        } else {
            holder = (StudentAdapter.ViewHolder) convertView.getTag();
        }
        holder.textView.setText(bean.getTitle());
        holder.textView2.setText(bean.getCourse());
        holder.textView3.setText(bean.getExperience());
        holder.textView4.setText(bean.getCity());
        // getImg goes to setImageResource, so it must be a drawable resource id rather than a path
        // or URL.
        holder.imageView.setImageResource(bean.getImg());
        return convertView;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
    }
}

/*
 * Feeds a list of KJCategory.Data items to an Android list view and shows each item's title in one
 * text view per row. Rows are inflated once and then reused, with a ViewHolder kept in the row's
 * tag.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCategory;

import java.util.ArrayList;

class FullTimeAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given, not copied, so later changes to it show up once the view
     * refreshes.
     */
    ArrayList<KJCategory.Data> mList;
    Context mcContext;
  
    public FullTimeAdapter(Context context,ArrayList<KJCategory.Data> listData) {
            this.mList = listData;
            mcContext =context;
            inflater = LayoutInflater.from(context);
    }
    private LayoutInflater inflater;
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
        // The position doubles as the id, so an item's id shifts whenever the list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /** 初始化 viewHolder  **/
        KJCategory.Data bean = mList.get(position);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.full_time_kj,null);
            holder=new ViewHolder();
            holder.tv_technology=(TextView) convertView.findViewById(R.id.tv_technology);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // The title is set on every call because a recycled row still shows the previous item's
        // text.
        holder.tv_technology.setText(bean.getTitle());
        return convertView;
    }
    /**
     * 自定义 ViewHolder 的封装类
     */
    public static class ViewHolder{
        public TextView tv_technology;
    }
}

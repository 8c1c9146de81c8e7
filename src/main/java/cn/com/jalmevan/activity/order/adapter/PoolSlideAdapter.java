/*
 * Binds a list of PoolAddressBean entries to swipeable rows. Each row is a SlideView that wraps
 * the inflated activity_address_listitem layout and keeps a ViewHolder in its tag. Taps on a row's
 * default icon, edit icon or holder view become a Message to the Handler passed at construction:
 * obj holds the row index and what holds a code of 2, 3 or 1. setData swaps in a new backing list
 * and refreshes. Each getView stores the row view on its bean and calls shrink on it.
 */
package cn.com.jalmevan.activity.order.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PoolAddressBean;
import cn.com.jalmevan.views.SlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址适配器
 */
public class PoolSlideAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until setData runs. setData keeps the caller's list
     * object itself, so changes the caller makes to that list show after the next refresh.
     */
    private List<PoolAddressBean> addressBeans = new ArrayList<PoolAddressBean>();
    private Context context;
    private LayoutInflater mInflater;
    private SlideView.OnSlideListener onSlideListener;
    /**
     * Gets each click Message synchronously on the clicking thread, because MyOnClick calls
     * dispatchMessage instead of posting the message.
     */
    private Handler handler;

    public PoolSlideAdapter(Context context, SlideView.OnSlideListener onSlideListener, Handler handler) {
        this.context = context;
        this.onSlideListener = onSlideListener;
        this.handler = handler;
        // The context must be an Activity. Any other Context fails this cast with a
        // ClassCastException.
        mInflater = ((Activity) context).getLayoutInflater();
    }
    public void setData(List<PoolAddressBean> addressBeans){
        // A null list is ignored: the current rows stay and no refresh happens.
        if(addressBeans != null){
            this.addressBeans = addressBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return addressBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return addressBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can refer to a different bean after setData.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        // Any convertView handed back here was created by this method as a SlideView, so the cast
        // holds for recycled rows.
        SlideView slideView = (SlideView) convertView;
        ViewHolder holder ;
        if (slideView == null) {
            View view = mInflater.inflate(R.layout.activity_address_listitem, null);
            slideView = new SlideView(context);
            slideView.setContentView(view);
            holder = new ViewHolder(slideView);
            slideView.setOnSlideListener(onSlideListener);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        final PoolAddressBean item = addressBeans.get(position);
        // The bean keeps a reference to the SlideView now showing it. shrink runs on each bind,
        // for new and recycled views alike.
        item.slideView = slideView;
        item.slideView.shrink();

        // Only a selected value of exactly 1 shows the focus icon; 0 or any other value shows the
        // normal icon.
        if(item.getSelected()==1){
            holder.defaultImage.setImageResource(R.drawable.choose_focus);
        }else{
            holder.defaultImage.setImageResource(R.drawable.choose_nomal);
        }
        holder.nameText.setText(item.getAddressee() + " | " + item.getMp());
        holder.addressText.setText(item.getSchool_name() + item.getBuild_name() + item.getAddress());
        // New listeners on each bind replace those set for the view's previous item, so a recycled
        // row reports its current position.
        holder.deleteHolder.setOnClickListener(new MyOnClick(position));
        holder.editImage.setOnClickListener(new MyOnClick(position));
        holder.defaultImage.setOnClickListener(new MyOnClick(position));

        return slideView;
    }

    private static class ViewHolder {
        public ImageView defaultImage,editImage;
        public TextView nameText, addressText;
        public ViewGroup deleteHolder;
        ViewHolder(View view) {
            defaultImage = (ImageView) view.findViewById(R.id.choiceaddress_item_default_iv);
            editImage = (ImageView) view.findViewById(R.id.choiceaddress_item_edit_iv);
            nameText = (TextView) view.findViewById(R.id.choiceaddress_item_name_tv);
            addressText = (TextView) view.findViewById(R.id.choiceaddress_item_address_tv);
            deleteHolder = (ViewGroup)view.findViewById(R.id.holder);
        }
    }

    public class MyOnClick implements View.OnClickListener{
        private int index ;
        public MyOnClick(int index) {
            this.index = index;
        }
        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.obj= index;
            // Code 1 is the holder view, 2 the default icon and 3 the edit icon. An unmatched id
            // leaves what at 0, and the message is still dispatched.
            switch (v.getId()){
                case R.id.choiceaddress_item_default_iv:
                    msg.what = 2;
                    break;
                case R.id.choiceaddress_item_edit_iv:
                    msg.what = 3;
                    break;
                case R.id.holder:
                    msg.what = 1;
                    break;
                default:break;
            }
            handler.dispatchMessage(msg);
        }
    }
}

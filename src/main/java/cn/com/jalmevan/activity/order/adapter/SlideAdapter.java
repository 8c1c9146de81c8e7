/*
 * Binds a list of AddressBean entries to swipeable rows. Each row is a SlideView that wraps the
 * inflated activity_address_listitem layout and stores its ViewHolder as the tag. The default
 * icon, edit icon and holder view of each row report taps to the Handler given at construction.
 * Each report is a Message whose obj is the row index and whose what is 2, 3 or 1. setData
 * replaces the list and refreshes. Each bind records the row view on its bean and calls shrink.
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
import cn.com.jalmevan.activity.beans.AddressBean;
import cn.com.jalmevan.views.SlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址适配器
 */
public class SlideAdapter extends BaseAdapter {

    /**
     * Empty until setData supplies a list. setData keeps a reference to the caller's list, not a
     * copy.
     */
    private List<AddressBean> addressBeans = new ArrayList<AddressBean>();
    private Context context;
    private LayoutInflater mInflater;
    private SlideView.OnSlideListener onSlideListener;
    /**
     * Click Messages reach this handler on the clicking thread, because dispatchMessage handles
     * them directly instead of queueing them.
     */
    private Handler handler;

    public SlideAdapter(Context context, SlideView.OnSlideListener onSlideListener, Handler handler) {
        this.context = context;
        this.onSlideListener = onSlideListener;
        this.handler = handler;
        // Requires an Activity as the context; any other Context throws ClassCastException here.
        mInflater = ((Activity) context).getLayoutInflater();
    }
    public void setData(List<AddressBean> addressBeans){
        // A null argument keeps the existing list and triggers no refresh.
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
        // The id equals the position, so it does not follow a bean when the list changes.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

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
        // Storing the SlideView on the bean lets code holding the bean reach its current row view.
        // shrink is called on every bind.
        final AddressBean item = addressBeans.get(position);
        item.slideView = slideView;
        item.slideView.shrink();

        // Only is_default equal to 1 shows the focus icon; any other value shows the normal icon.
        if(item.getIs_default()==1){
            holder.defaultImage.setImageResource(R.drawable.choose_focus);
        }else{
            holder.defaultImage.setImageResource(R.drawable.choose_nomal);
        }
        // A sex of "0" shows 女 and any other value shows 男. getSex must not return null, since
        // equals is called on its result.
        String sex = item.getSex().equals("0") ? "女" :"男";
        holder.nameText.setText(item.getName() + " | "+sex+" | " + item.getMobile());
        // The building name and address are joined with a single space.
        holder.addressText.setText(item.getBuild_name() + " " + item.getAddress());
        // Each bind sets fresh listeners, so a recycled row reports the position it now shows.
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
            // The holder view maps to 1, the default icon to 2 and the edit icon to 3. Any other
            // id leaves what at 0, and the message is dispatched anyway.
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

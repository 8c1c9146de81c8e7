/*
 * Binds nearby orders that are open to grab to list rows. setData swaps in the caller's list and
 * refreshes. getView fills each row from a NearbyOrderBean: contact, order number, amount,
 * address, time, seckill mark, an optional booking time, and an icon and grab-area background
 * chosen by sex. It also expands a nested goods list when the bean is marked checked. Taps on the
 * grab area reach the shared Handler as a Message whose what is the row position.
 */
package cn.com.jalmevan.activity.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.beans.NearbyOrderBean;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.ArrayList;

/**
 * 附近订单Listview的Adapter
 */
public class OrderListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 until setData is called.
     */
    private ArrayList<NearbyOrderBean> list = new ArrayList<NearbyOrderBean>();
    private LayoutInflater inflater;
    private Context context;
    private Handler handler;

    public OrderListAdapter(Context context, Handler handler) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
    }

    /**
     * 数据填充机制
     */
    public void setData(ArrayList<NearbyOrderBean> data) {
        // The caller's list is stored by reference with no null check; getCount, getItem and
        // getView all read it directly after the refresh.
        this.list = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the item id, so ids follow list slots, not orders.
        return position;
    }

    /**
     * 附近订单列表item
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        NearbyOrderBean bean = list.get(position);
        // Views are recycled: inflation and the findViewById lookups happen once per new view,
        // cached in a ViewHolder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the root's layout_ attributes are not applied; the SuppressLint
            // above hides the lint warning for that.
            convertView = inflater.inflate(R.layout.order_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.orderNum = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.price = (TextView) convertView.findViewById(R.id.tv_order_price);
            holder.time = (TextView) convertView.findViewById(R.id.tv_order_dd_time);
            holder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.address = (TextView) convertView.findViewById(R.id.tv_order_address);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex_icon);
            holder.yuyueText = (TextView) convertView.findViewById(R.id.yuyue_text);
            holder.seckillText = (TextView) convertView.findViewById(R.id.seckill_text);
            holder.getLayout = (RelativeLayout) convertView.findViewById(R.id.get_layout);
            holder.hlistview = (HorizontalListView) convertView.findViewById(R.id.hListview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.getAddressee());
        holder.orderNum.setText("订单号：" + bean.getOrder_id());
        holder.price.setText(bean.getAmount());
        holder.address.setText(bean.getSend_range() + " " + bean.getAddress());
        holder.orderTime.setText(bean.getTime());
        //订单类型为11时显示秒杀标记
        if (bean.getOrder_type().equals("11")) {
            holder.seckillText.setVisibility(View.VISIBLE);
        } else {
            holder.seckillText.setVisibility(View.GONE);
        }
        //发送时间为1表示立即发送，否则为预约时间
        if (bean.getSendtime().equals("1")) {
            holder.yuyueText.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        } else {
            holder.yuyueText.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Tools.mathTimeToFormat(bean.getSendtime(), "yyyy-MM-dd HH:mm"));
        }
        //性别判断
        if (bean.getUsr_sex().equals("1")) {
            holder.sexIcon.setImageResource(R.drawable.boy_icon);
            holder.getLayout.setBackgroundResource(R.drawable.rob_yellow_circle_dbg);
        } else {
            holder.sexIcon.setImageResource(R.drawable.girl_icon);
            holder.getLayout.setBackgroundResource(R.drawable.rob_red_circle_dbg);
        }
        //如果订单已展开，则把订单信息列表加载
        if (bean.isCheck()) {
            holder.hlistview.setVisibility(View.VISIBLE);
            OrderItemAdapter adapter = new OrderItemAdapter(context);
            adapter.setData(bean.getGoodsList());
            holder.hlistview.setAdapter(adapter);
        } else {
            holder.hlistview.setVisibility(View.GONE);
        }
        //点击后把当前位置交给handler处理
        holder.getLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = position;
                handler.dispatchMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * Caches the child views found once at inflation, so rebinding a recycled row does no view
     * lookups.
     */
    class ViewHolder {
        TextView name;
        TextView orderNum;
        TextView price;
        TextView time;
        TextView address;
        TextView orderTime;
        TextView yuyueText;
        TextView seckillText;
        HorizontalListView hlistview;
        RelativeLayout getLayout;
        ImageView sexIcon;
    }

}

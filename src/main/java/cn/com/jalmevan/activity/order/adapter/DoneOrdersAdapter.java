/*
 * Binds the orders this courier has taken to the rows of a recently-finished list. setData
 * replaces the list only for non-null input. getView fills each row from a RobbedBean: contact,
 * order number, settle amount, take time, address, status label, sex icon, seckill and booking
 * marks, and either earnings or a time text from the take time. It also shows a nested goods list
 * when the bean is marked checked. Tapping the status block sends the shared Handler a Message
 * whose what is the row position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.RobbedBean;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.ArrayList;

/**
 * 刚完成订单界面listview适配器
 */
public class DoneOrdersAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before any setData call; afterwards it is the caller's
     * list itself.
     */
    private ArrayList<RobbedBean> list = new ArrayList<RobbedBean>();
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;

    public DoneOrdersAdapter(Context context, Handler handler) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        this.context = context;
    }

    /**
     * 数据填充机制
     */
    public void setData(ArrayList<RobbedBean> data) {
        // A null argument is ignored entirely: the old list stays and no refresh is triggered.
        if (data != null) {
            this.list = data;
            this.notifyDataSetChanged();
        }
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
        // Position doubles as the item id, so it names a slot, not an order.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        RobbedBean bean = list.get(position);
        // Only a missing convertView is inflated and its children looked up; the lookups are
        // cached in a ViewHolder stored as the tag, and recycled views read it back.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against parent with attachToRoot false keeps the item root's layout params
            // while leaving the attaching to the ListView.
            convertView = inflater.inflate(R.layout.done_orders_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.orderNum = (TextView) convertView.findViewById(R.id.order_text);
            holder.price = (TextView) convertView.findViewById(R.id.tv_order_price);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.address = (TextView) convertView.findViewById(R.id.tv_order_address);
            holder.remarkText = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.yuyueText = (TextView) convertView.findViewById(R.id.yuyue_text);
            holder.yuyuetimeText = (TextView) convertView.findViewById(R.id.yuyuetime_text);
            holder.seckillText = (TextView) convertView.findViewById(R.id.seckill_text);
            holder.stateLayout = (LinearLayout) convertView.findViewById(R.id.qiang_layout);
            holder.hlistview = (HorizontalListView) convertView.findViewById(R.id.hListview);
            holder.sexImg = (ImageView) convertView.findViewById(R.id.sex_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.getAddressee());
        holder.orderNum.setText("订单号：" + bean.getOrder_id());
        holder.price.setText("¥ " + bean.getSettle_amount());
        holder.timeText.setText("接单时间：" + Tools.mathTimeToFormat(bean.getRob_time(), "MM-dd HH:mm"));
        holder.address.setText(bean.getSend_range() + " " + bean.getAddress());
        // getOrderStatus maps status 7 to the in-delivery text, 8 to the earnings text, and any
        // other value to a view-order prompt.
        holder.stateText.setText(getOrderStatus(bean.getStatus()));
        //性别处理
        if (bean.getUsr_sex() != null) {
            // Sex "1" gives the boy icon on a yellow circle; any other non-null value gives the
            // girl icon on a red circle; a null sex hides the icon and falls back to yellow.
            if (bean.getUsr_sex().equals("1")) {
                holder.sexImg.setImageResource(R.drawable.boy_icon);
                holder.stateLayout.setBackgroundResource(R.drawable.rob_yellow_circle_dbg);
            } else {
                holder.sexImg.setImageResource(R.drawable.girl_icon);
                holder.stateLayout.setBackgroundResource(R.drawable.rob_red_circle_dbg);
            }
        } else {
            holder.sexImg.setVisibility(View.GONE);
            holder.stateLayout.setBackgroundResource(R.drawable.rob_yellow_circle_dbg);
        }
        //订单类型为11时显示秒杀标记
        if (bean.getOrder_type().equals("11")) {
            holder.seckillText.setVisibility(View.VISIBLE);
        } else {
            holder.seckillText.setVisibility(View.GONE);
        }
        //发送时间为1表示立即发送，否则为预约时间
        if (bean.getSendtime().equals("1")) {
            holder.yuyueText.setVisibility(View.GONE);
            holder.yuyuetimeText.setVisibility(View.GONE);
        } else {
            holder.yuyueText.setVisibility(View.VISIBLE);
            holder.yuyuetimeText.setVisibility(View.VISIBLE);
            holder.yuyuetimeText.setText(Tools.mathTimeToFormat(bean.getSendtime(), "yyyy-MM-dd HH:mm"));
        }
        // Status 8 puts the earnings amount into remarkText; every other status shows text that
        // Tools.CountTime2 builds from the take time.
        if (bean.getStatus() == 8) {//成功收益
            holder.stateText.setTextColor(context.getResources().getColor(R.color.white));
            holder.remarkText.setText("¥ " + bean.getLucre());
            holder.remarkText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            try {
                // rob_time is parsed as a long and multiplied by 1000 before formatting, e.g. "60"
                // becomes 60000; if parsing or formatting throws, the exception is swallowed and
                // remarkText is not set in this bind.
                holder.remarkText.setText(Tools.CountTime2(Long.parseLong(bean.getRob_time()) * 1000));
            } catch (Exception e) {

            }
            holder.stateText.setTextColor(context.getResources().getColor(R.color.white));
            holder.remarkText.setTextColor(context.getResources().getColor(R.color.white));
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
        /*
         * 查看订单点击事件
         */
        holder.stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // Only what is set, so the handler receives just the row position; dispatchMessage
                // runs its handleMessage synchronously in this click.
                msg.what = position;
                handler.dispatchMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * holder
     */
    class ViewHolder {
        TextView timeText;
        TextView name;
        TextView orderNum;
        TextView price;
        TextView address;
        TextView yuyuetimeText;
        TextView yuyueText;
        TextView seckillText;
        TextView remarkText;
        TextView stateText;
        HorizontalListView hlistview;
        LinearLayout stateLayout;
        ImageView sexImg;
    }

    /**
     * 订单状态设置
     */
    private String getOrderStatus(int status) {
        // Only statuses 7 and 8 have their own texts; every other value falls through to the same
        // prompt.
        if (status == 7) {
            return "配送中";
        } else if (status == 8) {
            return "成功收益";
        } else {
            return "查看订单";
        }

    }
}

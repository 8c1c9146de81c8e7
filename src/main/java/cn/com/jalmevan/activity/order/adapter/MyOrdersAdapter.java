/*
 * Binds the user's own orders to list rows, each showing order number, a status name from
 * Constants.orderStatus, service fee, paid amount and a nested horizontal goods list. The numeric
 * status parsed from each bean decides the action text and whether the action block and detail
 * block are visible. Taps on the action block reach the shared Handler as a Message whose what is
 * the row position. Taps on the detail block open OrderDetailActivity for the bean's order id, so
 * the adapter needs an Activity as its Context.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.OrderDetailActivity;
import cn.com.jalmevan.activity.order.beans.MyOrderBean;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.ArrayList;

/**
 * 我的订单Listview的适配器
 */
public class MyOrdersAdapter extends BaseAdapter {
    /**
     * Starts empty so the list shows no rows before setData; afterwards it holds the caller's list
     * by reference.
     */
    private ArrayList<MyOrderBean> list = new ArrayList<MyOrderBean>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Action taps go through dispatchMessage, so the handler's handleMessage runs synchronously in
     * the click callback.
     */
    private Handler handler;

    public MyOrdersAdapter(Context context, Handler handler) {
        inflater = LayoutInflater.from(context);//获取LayoutInflater实例
        this.context = context;
        this.handler = handler;
    }

    /**
     * 数据填充机制
     *
     * @param data
     */
    public void setData(ArrayList<MyOrderBean> data) {
        // A null argument keeps the previous list, but notifyDataSetChanged still runs, so visible
        // rows are rebound either way.
        if (data != null) {
            this.list = data;
        }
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
        // Position doubles as the item id.
        return position;
    }

    /**
     * 内容设置
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Declared final because the detail-block listener below captures it to read the order id
        // at tap time.
        final MyOrderBean bean = list.get(position);//获取当前位置的订单

        // A missing convertView is inflated once and its child views cached in a ViewHolder kept
        // as the tag; recycled views read the holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent drops the root's layout_ attributes; the SuppressLint on this method
            // hides that lint warning.
            convertView = inflater.inflate(R.layout.my_orders_item, null);
            holder.orderIDText = (TextView) convertView.findViewById(R.id.order_number);
            holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
            holder.servicePrice = (TextView) convertView.findViewById(R.id.service_price);
            holder.payPrice = (TextView) convertView.findViewById(R.id.pay_price);
            holder.statusBtn = (TextView) convertView.findViewById(R.id.status_text);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_layout);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.status_layout);
            holder.stateText = (TextView) convertView.findViewById(R.id.state_text);
            holder.hlistview = (HorizontalListView) convertView.findViewById(R.id.hListview);

            convertView.setTag(holder);//保存视图到对应Tag中
        } else {
            holder = (ViewHolder) convertView.getTag();//从对应Tag中读取视图
        }
        // getStatus must hold an integer string; Integer.parseInt throws NumberFormatException on
        // anything else, null included, and the bind fails.
        int status = Integer.parseInt(bean.getStatus());//获取当前Item订单状态
        holder.orderIDText.setText(bean.getOrder_id());//显示订单ID
        holder.statusText.setText(Constants.orderStatus(status));//设置当前订单状态
        holder.servicePrice.setText(bean.getSr_fee());//设置代送费数

        OrderItemAdapter adapter = new OrderItemAdapter(context);//该Adapter主要作用的是加载订单内容列表
        holder.hlistview.setVisibility(View.VISIBLE);
        adapter.setData(bean.getGoods_info());//将list数据装配到adapter
        holder.hlistview.setAdapter(adapter);//组装管理
        // Statuses 5, 6 and 8 hide the action block and remove the listener left by an earlier
        // bind; every other status shows it again.
        if (status == 5 || status == 6 || status == 8) {
            holder.statusLayout.setVisibility(View.GONE);
            holder.statusLayout.setOnClickListener(null);
        } else {
            holder.statusLayout.setVisibility(View.VISIBLE);
            // Statuses 3, 4 and 7 set the action text to pay now, cancel order and confirm
            // receipt.
            if (status == 3) {
                holder.statusBtn.setText("立即支付");
            } else if (status == 4) {
                holder.statusBtn.setText("取消订单");
            } else if (status == 7) {
                holder.statusBtn.setText("确定收货");
            }
            //当前订单状态的点击事件
            holder.statusLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.what = position;
                    handler.dispatchMessage(msg);
                }
            });
        }
        holder.stateText.setText("实付款：");
        holder.payPrice.setText(bean.getSettle_amount());//设置实付款金额
        //整个订单点击事件
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 订单详情,只负责去订单Item，该Item页面专门对应订单ID，
             * 故而订单Item整条都是订单ID，无论哪一个控件点击都能跳转该响应的Item
             */
            public void onClick(View v) {
                // The Context is cast to Activity here, so an adapter built with any other Context
                // throws ClassCastException on this tap.
                OrderDetailActivity.show((Activity) context, bean.getOrder_id());
            }
        });
        // Status 2 hides both the action text and the whole detail block; every other status makes
        // both visible again, which a recycled row needs after showing a status-2 order.
        if (status == 2) {
            holder.statusBtn.setVisibility(View.GONE);
            holder.detailLayout.setVisibility(View.GONE);
        } else {
            holder.statusBtn.setVisibility(View.VISIBLE);
            holder.detailLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 视图实例
     */
    class ViewHolder {
        /**
         * 订单Item信息的Holder
         */
        TextView orderIDText;
        TextView servicePrice;
        TextView payPrice;
        TextView statusText;
        TextView statusBtn;
        LinearLayout detailLayout;
        LinearLayout statusLayout;
        TextView stateText;
        HorizontalListView hlistview;
    }
}

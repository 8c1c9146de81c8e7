/*
 * Binds "grab this order" messages to list rows, where a user has picked this courier to take
 * their order. setData swaps the backing list and refreshes. getView fills each row from its
 * OrderMessageBean: push time, a greeting built from both nicknames, and a nested horizontal list
 * of the bean's goods. Ignore and accept taps go to the shared Handler as one Message each, with
 * what set to the row position and arg1 telling the two buttons apart.
 */
package cn.com.jalmevan.activity.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.user.mine.beans.OrderMessageBean;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.ArrayList;

/**
 * 我要抢对应的消息Adapter
 *
 */
@SuppressLint("InflateParams")
public class CompeteOrderMsgAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView; setData stores the caller's reference
     * without copying, so changes made to that list show up on the next refresh.
     */
    private ArrayList<OrderMessageBean> list = new ArrayList<OrderMessageBean>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives the row button taps through dispatchMessage, so its handleMessage runs
     * synchronously inside the click callback instead of going through the message queue.
     */
    private Handler handler;

    public CompeteOrderMsgAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        LayoutInflater mInflater = this.inflater;
        // Created once here and reused by getView for every newly inflated row.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes the ListView ask getCount again and rebind the visible rows
     * against the new list.
     */
    public void setData(ArrayList<OrderMessageBean> data) {
        this.list = data;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        OrderMessageBean bean = list.get(position);
        // Rows are recycled: only when no old view is supplied is the layout inflated and its
        // children looked up, once, into a ViewHolder kept as the view's tag; otherwise the holder
        // is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the root element's layout_ attributes are not applied; the
            // class-level SuppressLint hides the lint warning about this.
            convertView = this.inflater.inflate(R.layout.compete_order_msg_item, null);
            holder.line = convertView.findViewById(R.id.line);
            holder.statusImg = (ImageView) convertView.findViewById(R.id.status_img);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.arrowImg = (ImageView) convertView.findViewById(R.id.arrow_img);
            holder.acceptBtn = (Button) convertView.findViewById(R.id.accept_btn);//抢单
            holder.ignoreBtn = (Button) convertView.findViewById(R.id.ignore_btn);//忽略
            holder.hListview = (HorizontalListView) convertView.findViewById(R.id.hlistview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each of these properties is set on every bind, because a recycled view still holds the
        // values of the row it showed last.
        holder.line.setVisibility(View.VISIBLE);
        holder.statusImg.setImageResource(R.drawable.order_msg_dot_grey);
        holder.timeText.setText(bean.getPush_time());
        //消息具体内容
        holder.contentText.setText("亲爱滴\"" + PersonSharePreference.getUserNickName() + "\"，\"" + bean.getUinfo().getNickname()
                + "\"童鞋对您的敬仰如滔滔江水连绵不绝，故特意指定您来抢TA的订单，赶紧行动起来吧~~~");

        //订单信息列表
        OrderItemAdapter adapter = new OrderItemAdapter(context);
        // A fresh OrderItemAdapter is built on each bind and fed this bean's goods, so the nested
        // list never keeps goods from the row the view was recycled from.
        holder.hListview.setVisibility(View.VISIBLE);
        adapter.setData(bean.getGoods());
        holder.hListview.setAdapter(adapter);
        // Stripes alternate by position: odd positions get #FAFAFA and even ones white, e.g.
        // position 3 is grey and position 4 white.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        //忽略按钮点击事件
        holder.ignoreBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Message msg = new Message();
                // what holds the row position and arg1 = 1 marks ignore, e.g. ignore on the third
                // row sends what 2, arg1 1.
                msg.what = position;
                msg.arg1 = 1;
                handler.dispatchMessage(msg);
            }
        });
        //抢单按钮点击事件
        holder.acceptBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = position;
                // arg1 = 2 marks accept, which is the only field that separates this message from
                // the ignore one.
                msg.arg1 = 2;
                handler.dispatchMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * holder
     */
    class ViewHolder {
        View line;
        ImageView arrowImg;
        Button acceptBtn;
        Button ignoreBtn;
        HorizontalListView hListview;
        ImageView statusImg;
        TextView timeText;
        TextView contentText;
        TextView titleText;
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
        // The row position doubles as the item id, so an id names a slot in the list, not a
        // particular order.
        return position;
    }

}

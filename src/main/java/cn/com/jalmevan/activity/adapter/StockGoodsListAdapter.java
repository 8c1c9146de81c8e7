/*
 * Lists order records, showing each one's order id, amount, creation time and a status label. The
 * rows come from a list handed to setData, which replaces the list and redraws. A null list shows
 * no rows. The first row gets extra vertical padding.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.StockGoodsListBean;
import cn.com.jalmevan.common.util.TimeUtils;

import java.util.List;

public class StockGoodsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StockGoodsListBean.StockGoodsBean> list;
    public StockGoodsListAdapter(Context mContext) {
        context = mContext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Until setData is called the list is null, and the adapter reports zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null == list ? null : list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is simply its position.
        return arg0;
    }

    /**
     * Keeps the given list reference rather than a copy; later changes to that list appear at the
     * next refresh.
     */
    public void setData(List<StockGoodsListBean.StockGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The argument is not read; the call only triggers a redraw.
     */
    public void setVisible(boolean isShowLoayout) {

        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temple_manager_simple_item, null);
            holder = new ViewHolder();
            holder.root_layout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.order_id = (TextView) convertView.findViewById(R.id.order_id);
            holder.order_amount = (TextView) convertView.findViewById(R.id.order_amount);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.order_status = (TextView) convertView.findViewById(R.id.order_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Pads the first row by 5dp above and below, converted to pixels with rounding; at a
        // density of 2.0 this gives (int)(10.5) = 10 pixels.
        if (position == 0) {
            final float scale = context.getResources().getDisplayMetrics().density;
            int padding = (int) (5.0f * scale + 0.5f);
            holder.root_layout.setPadding(0, padding, 0, padding);
        }
        StockGoodsListBean.StockGoodsBean stockGoodsBean = list.get(position);
        holder.order_id.setText("订单号：" + stockGoodsBean.getOrder_id());
        holder.order_amount.setText("￥" + stockGoodsBean.getAmount());
        // create_time is in seconds, and appending "000" makes it milliseconds before parsing; for
        // example, "12" becomes 12000.
        holder.order_time.setText(TimeUtils.getTime(Long.valueOf(stockGoodsBean.getCreate_time() + "000")));
        holder.order_status.setText(getOrderStatusText(stockGoodsBean.getStatus_text()));
        return convertView;
    }

    /**
     * The four statuses listed below map to an empty label; any other status text is shown
     * unchanged.
     */
    private String getOrderStatusText(String statusText) {
        String str = "";
        String txt = statusText;
        if (txt.equals("已取消") || txt.equals("待付款") || txt.equals("提交中") || txt.equals("已完成")) {
            str = "";
        }else {
            str = txt;
        }
        return str;
    }

    static class ViewHolder {
        LinearLayout root_layout;
        TextView order_id;
        TextView order_amount;
        TextView order_time;
        TextView order_status;
    }

}

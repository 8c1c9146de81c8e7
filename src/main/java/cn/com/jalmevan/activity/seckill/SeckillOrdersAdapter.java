/*
 * Binds a list of order beans to the rows of the seckill order list. Each row shows the order id,
 * status text, service fee, creation time, paid amount and a horizontal strip of the order's
 * goods. The caller supplies data through setData, and the list view then pulls rows through
 * getCount and getView, recycling views through a ViewHolder kept as each view's tag. Tapping a
 * row's detail text opens the order detail screen, so the constructor's context must be an
 * Activity.
 */
package cn.com.jalmevan.activity.seckill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.adapter.OrderItemAdapter;
import cn.com.jalmevan.activity.order.beans.MyOrderBean;
import cn.com.jalmevan.common.util.TimeUtils;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.ArrayList;

public class SeckillOrdersAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<MyOrderBean> list = new ArrayList<MyOrderBean>();
	private Handler handler;

	public SeckillOrdersAdapter(Context context, Handler handler) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Stores the caller's list by reference rather than copying it, so later changes the caller
	 * makes to it appear on the next redraw; a null argument keeps the current list but still
	 * triggers a redraw.
	 */
	public void setData(ArrayList<MyOrderBean> list) {
		if (list != null) {
			this.list = list;

		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	/**
	 * Row ids are just positions, so they do not stay with an order when the data changes.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View v, ViewGroup arg2) {
		final MyOrderBean bean = list.get(position);
		ViewHolder vh;
		// Only a freshly inflated view looks up its children; a recycled view reuses the holder
		// kept in its tag.
		if (v == null) {
			vh = new ViewHolder();
			v = inflater.inflate(R.layout.seckill_orders_item, null);

			vh.order_number = (TextView) v.findViewById(R.id.order_number);
			vh.order_pay_tip = (TextView) v.findViewById(R.id.order_pay_tip);
			vh.statusText = (TextView) v.findViewById(R.id.order_status);

			vh.service_price = (TextView) v.findViewById(R.id.service_price);
			vh.pay_price = (TextView) v.findViewById(R.id.pay_price);
			vh.statusBtn = (TextView) v.findViewById(R.id.status_text);
			vh.detailLayout = (LinearLayout) v.findViewById(R.id.detail_layout);
			vh.detail_txt = (TextView) v.findViewById(R.id.detail_txt);
			vh.order_time = (TextView) v.findViewById(R.id.order_time);
			vh.stateText = (TextView) v.findViewById(R.id.state_text);
			vh.hlistview = (HorizontalListView) v.findViewById(R.id.hListview);

			v.setTag(vh);
		} else {
			vh = (ViewHolder) v.getTag();
		}

		// Status arrives as a string; a non-numeric value makes parseInt throw and the row fails
		// to bind.
		int status = Integer.parseInt(bean.getStatus());

		vh.order_number.setText(bean.getOrder_id());
		vh.statusText.setText(Constants.orderStatus(status));
		vh.service_price.setText("￥" + bean.getSr_fee());
		// create_time is in seconds; append "000" to get milliseconds
		vh.order_time.setText(TimeUtils.getTime(Long.valueOf(bean.getCreate_time()+"000")));
		vh.order_pay_tip.setVisibility(View.GONE);

		// A new goods adapter is set on every bind, so a recycled row never keeps the goods of the
		// order it showed before.
		OrderItemAdapter itemAdpter = new OrderItemAdapter(context);
		vh.hlistview.setVisibility(View.VISIBLE);
		itemAdpter.setData(bean.getGoods_info());
		vh.hlistview.setAdapter(itemAdpter);
		vh.stateText.setText("实付款：");
		vh.pay_price.setText("￥" + bean.getSettle_amount());
		vh.detail_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeckillOrderDetailActivity.show((Activity)context, bean.getOrder_id());
			}
		});
		return v;
	}

	/**
	 * Caches one row's child views so findViewById runs once per inflated view rather than on
	 * every bind.
	 */
	class ViewHolder {
		TextView order_number;
		TextView order_time;
		TextView order_pay_tip;
		TextView statusText;
		TextView service_price;
		TextView pay_price;
		TextView stateText;
		TextView statusBtn;
		TextView detail_txt;
		LinearLayout detailLayout;
		HorizontalListView hlistview;
	}

}

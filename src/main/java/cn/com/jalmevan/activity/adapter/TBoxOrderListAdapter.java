/*
 * Binds a list of order beans to rows that show the order number, the amount, a status label and,
 * for statuses 1 and 2, an action button. Each row also hosts a horizontal list of that order's
 * goods through a TBoxOrderGoodsAdapter. Taps on the action button and on any goods item are
 * reported to an optional ActionListener, together with the row position. setData replaces the
 * backing list and refreshes the view.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TboxOrderBean;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.ArrayList;

public class TBoxOrderListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount returns 0 until setData is called.
	 */
	private ArrayList<TboxOrderBean> list = new ArrayList<TboxOrderBean>();
	private Context context;
	private ActionListener actionListener;

	public TBoxOrderListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, and getCount calls size on it without a
	 * null check, so a non-null list is required.
	 */
	public void setData(ArrayList<TboxOrderBean> list) {
		this.list = list;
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
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row inflates its child views once and caches them in the tag; a recycled row
		// reuses that cached holder.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.tbox_orders_item, null);
			holder.order_id = (TextView) convertView.findViewById(R.id.order_id);
			holder.order_status = (TextView) convertView.findViewById(R.id.order_status);
			holder.order_amount = (TextView) convertView.findViewById(R.id.order_amount);
			holder.hListview = (HorizontalListView) convertView.findViewById(R.id.hListview);
			holder.layout_action_order = (LinearLayout) convertView.findViewById(R.id.layout_action_order);
			holder.btn_action_order = (TextView) convertView.findViewById(R.id.btn_action_order);
			holder.bottom_line = convertView.findViewById(R.id.bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TboxOrderBean bean = list.get(position);
		holder.order_id.setText("订单号：" + bean.getOrder_id());
		holder.order_amount.setText("￥" + bean.getAmount());
		holder.order_status.setText(getOrderStatusStr(bean.getOrder_status()));
		showActionBtn(context, holder, bean.getOrder_status());
		// The listeners are set again on every bind, so a recycled row reports the position and
		// bean it now shows, not the ones it was created for.
		holder.btn_action_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					// Only statuses 1 and 2 reach actionOrder, and these are the only statuses for
					// which showActionBtn makes the button visible; the current status is passed
					// as both arguments.
					if (bean.getOrder_status() == 1) {
						actionListener.actionOrder(position, bean.getOrder_status(), bean.getOrder_status());
					} else {
						if (bean.getOrder_status() == 2) {
							actionListener.actionOrder(position, bean.getOrder_status(), bean.getOrder_status());
						}
					}
				}
			}
		});
		// A fresh goods adapter is built on every bind. A tap anywhere in the nested list reports
		// the outer order position and ignores goodsPosition.
		TBoxOrderGoodsAdapter boxOrderGoodsAdapter = new TBoxOrderGoodsAdapter(context);
		boxOrderGoodsAdapter.setData(bean.getGoodsList());
		holder.hListview.setAdapter(boxOrderGoodsAdapter);
		holder.hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int goodsPosition, long id) {
				if (actionListener != null) {
					actionListener.itemClick(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Maps 0 to cancelled, 1 to awaiting delivery, 2 to in delivery and 3 to completed. Any other
	 * value, for example 5, gets the unknown-status label.
	 */
	private String getOrderStatusStr(int order_status) {
		String status_str = "";
		if (order_status == 0) {
			status_str = "已取消";
		} else if (order_status == 1) {
			status_str = "待配送";
		} else if (order_status == 2) {
			status_str = "配送中";
		} else if (order_status == 3) {
			status_str = "已完成";
		} else {
			status_str = "未知状态";
		}
		return status_str;
	}

	/**
	 * Status 1 shows a gray cancel-order button and status 2 a red confirm-receipt button. Every
	 * other status hides both the action row and the bottom divider. Each branch sets visibility
	 * explicitly, so a recycled row does not keep the previous order's button.
	 */
	private void showActionBtn(Context context, ViewHolder holder, int order_status) {
		if (order_status == 1) {
			holder.layout_action_order.setVisibility(View.VISIBLE);
			holder.btn_action_order.setText("取消订单");
			holder.btn_action_order.setTextColor(context.getResources().getColor(R.color.gray_light));
			holder.btn_action_order.setBackgroundResource(R.drawable.common_btn_bg_shap);
			holder.bottom_line.setVisibility(View.VISIBLE);
		} else if (order_status == 2) {
			holder.layout_action_order.setVisibility(View.VISIBLE);
			holder.btn_action_order.setText("确认收货");
			holder.btn_action_order.setTextColor(context.getResources().getColor(R.color.red));
			holder.btn_action_order.setBackgroundResource(R.drawable.common_btn_red_bg_shap);
			holder.bottom_line.setVisibility(View.VISIBLE);
		} else { // 已完成和已取消的订单都不处理
			holder.layout_action_order.setVisibility(View.GONE);
			holder.bottom_line.setVisibility(View.GONE);
		}
	}

	class ViewHolder {
		HorizontalListView hListview;
		TextView order_id;
		TextView order_amount;
		TextView order_status;
		LinearLayout layout_action_order;
		TextView btn_action_order;
		View bottom_line;
	}

	/**
	 * Implemented by the host screen. Both callbacks receive the order's index in the list passed
	 * to setData.
	 */
	public interface ActionListener {
		/**
		 * 订单的操作
		 * 
		 * @param position
		 * @param oldStatus
		 * @param newStatus
		 */
		public void actionOrder(int position, int oldStatus, int newStatus);

		/**
		 * 点击某个订单
		 * 
		 * @param position
		 */
		public void itemClick(int position);
	}

	public ActionListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

}

/*
 * Lists the user's orders; each row shows the order number, status text, service fee, a nested
 * horizontal list of the order's goods, a pay amount and, for some statuses, an action button. The
 * status is parsed from the bean's string and decides both which action label shows and whether
 * the order total or the settled amount is displayed. Tapping the action passes the row position
 * to the given handler. Tapping the detail area opens the order detail screen, which needs the
 * adapter's context to be an Activity.
 */
package cn.com.jalmevan.activity.adapter;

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

public class MyOrdersAdapter extends BaseAdapter {

	/**
	 * Starts empty so no rows show until setData gets a non-null list.
	 */
	private ArrayList<MyOrderBean> list = new ArrayList<MyOrderBean>();
	private LayoutInflater inflater;
	private Handler handler;
	private Context context;

	public MyOrdersAdapter(Context context, Handler handler) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
	}

	public void setData(ArrayList<MyOrderBean> list) {

		// A null list is not taken, so the old rows stay; an empty list clears the rows.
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final MyOrderBean bean = list.get(position);
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.my_orders_item, null);

			holder.orderIDText = (TextView) view.findViewById(R.id.order_number);
			holder.statusText = (TextView) view.findViewById(R.id.order_status);
			holder.servicePrice = (TextView) view.findViewById(R.id.service_price);
			holder.payPrice = (TextView) view.findViewById(R.id.pay_price);
			holder.statusBtn = (TextView) view.findViewById(R.id.status_text);
			holder.detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
			holder.statusLayout = (LinearLayout) view.findViewById(R.id.status_layout);
			holder.stateText = (TextView) view.findViewById(R.id.state_text);
			holder.hlistview = (HorizontalListView) view.findViewById(R.id.hListview);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The status must be a decimal integer string; anything else makes parseInt throw
		// NumberFormatException while the row is drawn.
		int status = Integer.parseInt(bean.getStatus());

		holder.orderIDText.setText(bean.getOrder_id());
		holder.statusText.setText(Constants.orderStatus(status));
		holder.servicePrice.setText(bean.getSr_fee());

		// A fresh goods adapter is built on every binding, so a recycled row never keeps the
		// previous order's goods.
		OrderItemAdapter adapter = new OrderItemAdapter(context);
		holder.hlistview.setVisibility(View.VISIBLE);
		adapter.setData(bean.getGoods_info());
		holder.hlistview.setAdapter(adapter);

		// Statuses 5, 6 and 8 get no action button and their listener is cleared; below 5 the
		// label reads cancel order and at 7 it reads confirm receipt.
		if (status != 5 && status != 6 && status != 8) {

			holder.statusLayout.setVisibility(View.VISIBLE);

			if (status < 5) {
				holder.statusBtn.setText("取消订单");
			} else if (status == 7) {
				holder.statusBtn.setText("确定收货");
			}

			holder.statusLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = position;
					// dispatchMessage runs the handler's code at once during the click; msg.what
					// carries the row position so the handler can find the order.
					handler.dispatchMessage(msg);
				}
			});
		} else {
			holder.statusLayout.setVisibility(View.GONE);
			holder.statusLayout.setOnClickListener(null);
		}

		// Below 7 the row shows the order total from the amount field; from 7 up it shows the
		// amount actually paid from the settle amount field. For example, status 6 shows the total
		// with no action, and status 7 shows the paid amount with the confirm receipt button.
		if (status < 7) {
			holder.stateText.setText("订单总额：");
			holder.payPrice.setText(bean.getAmount());
		} else {
			holder.stateText.setText("实付款：");
			holder.payPrice.setText(bean.getSettle_amount());
		}

		holder.detailLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The constructor's context is cast to Activity here, so an adapter built with a
				// non-Activity context throws ClassCastException on this click.
				OrderDetailActivity.show((Activity) context, bean.getOrder_id());
			}
		});

		return view;
	}

	class ViewHolder {
		TextView orderIDText, statusText, servicePrice, statusBtn, payPrice, stateText;
		LinearLayout detailLayout, statusLayout;
		HorizontalListView hlistview;
	}
}

/*
 * Lists nearby delivery orders with recipient, order number, amount, address, creation time and
 * delivery mode. When an order's check flag is set, its goods appear in a nested horizontal list
 * fed by a fresh OrderItemAdapter; otherwise that list is hidden. Tapping a row's image passes the
 * row position to the handler given to the constructor, so the owning screen decides what happens
 * to that order.
 */
package cn.com.jalmevan.activity.adapter;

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
import cn.com.jalmevan.activity.order.beans.NearbyOrderBean;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.HorizontalListView;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<NearbyOrderBean> list = new ArrayList<NearbyOrderBean>();
	private Handler handler;

	public OrderListAdapter(Context context,Handler handler) {
		// The inflater is built once from the context and reused for every row getView inflates.
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Only a non-empty list replaces the current one. An empty list leaves the old rows on screen.
	 * The argument must be non-null, because size() is called on it directly.
	 */
	public void setData(ArrayList<NearbyOrderBean> list) {
		if (list.size() >0) {
			this.list = list;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		NearbyOrderBean bean = list.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_order_name);
			holder.orderNum = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_order_price);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_order_dd_time);
			holder.orderTime = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_order_address);
			holder.getImage = (ImageView) convertView
					.findViewById(R.id.get_image);
			holder.yuyueText = (TextView) convertView
					.findViewById(R.id.yuyue_text);
			holder.hlistview = (HorizontalListView) convertView.findViewById(R.id.hListview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name.setText(bean.getAddressee());
		holder.orderNum.setText("订单号："+bean.getOrder_id());
		holder.price.setText("￥ "+bean.getAmount());
		holder.address.setText(bean.getSend_range()+" "+bean.getAddress());
		long time;
		try {
			// create_time is read as seconds and multiplied by 1000 before going to
			// Tools.CountTime; for example, 1500000000 becomes 1500000000000. If parsing fails,
			// the stack trace is printed and orderTime keeps whatever text the view already had.
			time = Long.parseLong(bean.getCreate_time())*1000;
			holder.orderTime.setText(Tools.CountTime(time));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any sendtime other than "1" shows the reservation badge with the 29-minute express text.
		// Exactly "1" hides the badge and shows the chosen-time text. sendtime must be non-null
		// for equals to run.
		if (!bean.getSendtime().equals("1")) {
			holder.yuyueText.setVisibility(View.VISIBLE);
			holder.time.setText("预约送达时间：极速29分钟送到手");
		} else {
			holder.yuyueText.setVisibility(View.GONE);
			holder.time.setText("预约送达时间：指定送达时间");
		}

		if(bean.isCheck()){
			holder.hlistview.setVisibility(View.VISIBLE);
			// A new OrderItemAdapter is built on every bind of an expanded row, so the nested list
			// always shows this bean's goods and not those of the row that was recycled.
			OrderItemAdapter adapter = new OrderItemAdapter(context);
			adapter.setData(bean.getGoodsList());
			holder.hlistview.setAdapter(adapter);
		} else {
			holder.hlistview.setVisibility(View.GONE);
		}
		// The listener is attached again on every bind so that it captures this call's position. A
		// recycled view would otherwise report its earlier row.
		holder.getImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// msg.what carries the row index. dispatchMessage handles it immediately on the
				// calling thread instead of queueing it.
				msg.what = position;
				handler.dispatchMessage(msg);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name, orderNum, price, time, address, orderTime, yuyueText;
		ImageView getImage;
		HorizontalListView hlistview;
	}
}

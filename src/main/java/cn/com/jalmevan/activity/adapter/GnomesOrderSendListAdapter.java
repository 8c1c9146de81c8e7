/*
 * Lists delivery orders in one of three modes set at construction: orderType 1 shows a send
 * button, 2 shows the time the order was sent, any other value shows the order's income. Every row
 * shows addressee, address, amount, a fixed delivery slogan and how long ago the order was
 * created. setData replaces the list and refreshes it. A tap on the send button passes the row
 * position to the OrderGoToSendListener, if one is set.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SendOrderListBean.SendOrderBean;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.common.util.TimeUtils;

import java.util.List;

public class GnomesOrderSendListAdapter extends BaseAdapter{

	private Context context;
	private List<SendOrderBean> list;
	private LayoutInflater inflater;
	/**
	 * Fixed for the adapter's lifetime; 1 and 2 pick their own modes and every other value picks
	 * the income mode.
	 */
	private int orderType;
	/**
	 * May stay null; the click handler checks it at tap time, so it can be set after the rows are
	 * bound.
	 */
	private OrderGoToSendListener goToSendListener;
	
	public GnomesOrderSendListAdapter(Context mContext,int orderType){
		this.context = mContext;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orderType = orderType;
	}
	
	@Override
	public int getCount() {
		// Before setData the list is null and the adapter reports no rows.
		return list != null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list == null? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The list is stored as given, null included, and the view is refreshed.
	 */
	public void setData(List<SendOrderBean> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * The flag is not used; the call only refreshes the rows.
	 */
	public void setVisible(boolean isShowLoayout) {
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.gnomes_send_order_list_item, null);
			
			holder = new ViewHolder();
			holder.root_layout = (LinearLayout)convertView.findViewById(R.id.root_layout);
			holder.order_list_user_name = (TextView)convertView.findViewById(R.id.order_list_user_name);
			holder.order_list_amount = (TextView)convertView.findViewById(R.id.order_list_amount);
			holder.order_list_huo_txt = (TextView)convertView.findViewById(R.id.order_list_huo_txt);
			holder.order_list_address = (TextView)convertView.findViewById(R.id.order_list_address);
			holder.order_list_start_time = (TextView)convertView.findViewById(R.id.order_list_start_time);
			
			holder.order_list_send_view = (ImageView)convertView.findViewById(R.id.order_list_send_view);
			
			holder.order_list_sending_view = (LinearLayout)convertView.findViewById(R.id.order_list_sending_view);
			holder.order_list_sending_time = (TextView)convertView.findViewById(R.id.order_list_sending_time);
			
			holder.order_list_income_view = (LinearLayout)convertView.findViewById(R.id.order_list_income_view);
			holder.order_list_income_back_name = (TextView)convertView.findViewById(R.id.order_list_income_back_name);
			holder.order_list_income_back_amount = (TextView)convertView.findViewById(R.id.order_list_income_back_amount);
			holder.order_list_income_line = convertView.findViewById(R.id.white_dashed_line);
			holder.order_list_income_suc_name = (TextView)convertView.findViewById(R.id.order_list_income_suc_name);
			holder.order_list_income_suc_amount = (TextView)convertView.findViewById(R.id.order_list_income_suc_amount);
			
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Only the first row gets padding: 5 dp turned into pixels, rounded. At density 2.0 that
		// is 5*2+0.5 = 10.5, cast to 10 px.
		if(position == 0){
			float scale = context.getResources().getDisplayMetrics().density;
			int padding = (int) (5.0f*scale + 0.5f);
			holder.root_layout.setPadding(padding, padding, padding, padding);
		}
		
		SendOrderBean orderBean = list.get(position);
		holder.order_list_user_name.setText(orderBean.getAddressee());
		// Same fixed text on every row.
		holder.order_list_huo_txt.setText("极速8分钟送到手");
		holder.order_list_address.setText(orderBean.getAddress());
		holder.order_list_amount.setText(orderBean.getAmount() + "");
		
		// create_time is in seconds; appending "000" turns it into milliseconds, so "1500000000"
		// becomes 1500000000000. A value that is not a number makes parseLong throw
		// NumberFormatException.
		holder.order_list_start_time.setText(TimeUtils.getSimpleTimeAgo(Long.parseLong(orderBean.getCreate_time()+"000")));
		
		// Each branch sets all three section visibilities, because a reused row may still show a
		// section from an earlier bind.
		if(orderType == 1){//待送单
			holder.order_list_send_view.setVisibility(View.VISIBLE);
			holder.order_list_sending_view.setVisibility(View.GONE);
			holder.order_list_income_view.setVisibility(View.GONE);
			// The new listener holds this bind's final position, so a reused row always reports
			// its current position.
			holder.order_list_send_view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(goToSendListener != null){
						goToSendListener.sendOrder(position);
					}
				}
			});
		}else if(orderType == 2){//配送中
			holder.order_list_send_view.setVisibility(View.GONE);
			holder.order_list_sending_view.setVisibility(View.VISIBLE);
			holder.order_list_income_view.setVisibility(View.GONE);
			
			// Same seconds-to-milliseconds conversion, applied to send_time.
			holder.order_list_sending_time.setText(TimeUtils.getSimpleTimeAgo(Long.parseLong(orderBean.getSend_time()+"000")));
		}else{//今日收益
			holder.order_list_send_view.setVisibility(View.GONE);
			holder.order_list_sending_view.setVisibility(View.GONE);
			holder.order_list_income_view.setVisibility(View.VISIBLE);
			
			// Float.valueOf runs only when isEmpty is false. Zero or empty hides the back part,
			// and a value that is not a number makes it throw NumberFormatException.
			if(TextUtils.isEmpty(orderBean.getBack_amount()) || Float.valueOf(orderBean.getBack_amount()) == 0){
				
				holder.order_list_income_back_name.setVisibility(View.GONE);
				holder.order_list_income_back_amount.setVisibility(View.GONE);
				holder.order_list_income_line.setVisibility(View.GONE);

				// With only the success amount shown, its texts use larger sizes (14 and 10 sp)
				// than when both amounts share the space (9 and 7 sp).
				holder.order_list_income_suc_name.setTextSize(14);
				holder.order_list_income_suc_amount.setTextSize(10);
				
				holder.order_list_income_suc_amount.setText("￥" + orderBean.getSuccess_amount());
				
			}else{
				holder.order_list_income_back_name.setVisibility(View.VISIBLE);
				holder.order_list_income_back_amount.setVisibility(View.VISIBLE);
				holder.order_list_income_line.setVisibility(View.VISIBLE);

				holder.order_list_income_suc_name.setTextSize(9);
				holder.order_list_income_suc_amount.setTextSize(7);
				
				holder.order_list_income_back_amount.setText("￥" + orderBean.getBack_amount());
				holder.order_list_income_suc_amount.setText("￥" + orderBean.getSuccess_amount());
			}
			
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		LinearLayout root_layout;
		
		TextView order_list_user_name;
		TextView order_list_amount;
		TextView order_list_huo_txt;
		TextView order_list_address;
		TextView order_list_start_time;
		
		ImageView order_list_send_view;
		
		LinearLayout order_list_sending_view;
		TextView order_list_sending_time;
		
		LinearLayout order_list_income_view;
		TextView order_list_income_back_name;
		TextView order_list_income_back_amount;
		View order_list_income_line;
		TextView order_list_income_suc_name;
		TextView order_list_income_suc_amount;
		
	}
	
	public OrderGoToSendListener getGoToSendListener() {
		return goToSendListener;
	}

	public void setGoToSendListener(OrderGoToSendListener goToSendListener) {
		this.goToSendListener = goToSendListener;
	}

	/**
	 * Implemented by the host to act on the send button; it receives the adapter position.
	 */
	public interface OrderGoToSendListener{
		public void sendOrder(int position);
	}

}

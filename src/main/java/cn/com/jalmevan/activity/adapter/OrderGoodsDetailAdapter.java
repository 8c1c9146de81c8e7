/*
 * Renders an order's price breakdown as label and value rows built from CouponData items. getView
 * chooses how to format each value from the label text. Labels containing 次数 (a count) show an
 * integer clamped at zero. Other labels try to read a number and prefix the yuan sign, falling
 * back to the raw text. The label containing 实付款 (amount actually paid) is drawn in red.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.OrderCouponBean;

import java.util.ArrayList;

public class OrderGoodsDetailAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<OrderCouponBean.CouponData> coupon_data=new ArrayList<OrderCouponBean.CouponData>();
	
	public OrderGoodsDetailAdapter(Context context){
		this.context=context;
	}
	/**
	 * Null leaves the current rows in place. Any other list replaces them and redraws.
	 */
	public void setData(ArrayList<OrderCouponBean.CouponData> coupon_data){
		if(coupon_data!=null){
			this.coupon_data=coupon_data;
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return coupon_data.size();
	}

	@Override
	public Object getItem(int position) {
		return coupon_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		OrderCouponBean.CouponData couponData=coupon_data.get(position);
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.order_goodsdetaillist_item, null);
			holder.nameTv=(TextView) convertView.findViewById(R.id.tv_order_goodsdetail_name);
			holder.contentTv=(TextView) convertView.findViewById(R.id.tv_order_goodsdetail_content);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.nameTv.setText(couponData.getTxt());
		if(couponData.getTxt().contains("次数")){
			// Count rows clamp negatives: a value of -3 shows as 0, and 5 shows as 5.
			int num = Integer.parseInt(couponData.getVal());
			holder.contentTv.setText(num>=0?""+num:"0");
		}else{
			try {
				// Parsing through double normalises the text, so "12" shows as ¥12.0 and "3.50" as
				// ¥3.5. Text that is not a number reaches the catch and is shown unchanged.
				double newNum = Double.parseDouble(couponData.getVal());
				holder.contentTv.setText("\u00A5"+newNum);
			} catch (Exception e) {
				holder.contentTv.setText(couponData.getVal());
			}
		}
		// Color is set on both branches because a recycled row would otherwise keep the previous
		// row's red or black.
		if(couponData.getTxt().contains("实付款")){
			holder.contentTv.setTextColor(Color.parseColor("#ff4a3a"));
		}else{
			holder.contentTv.setTextColor(Color.parseColor("#000000"));
		}
		return convertView;
	}

	class ViewHolder{
		TextView nameTv;
		TextView contentTv;
	}
	
}

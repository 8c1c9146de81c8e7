/*
 * Backs a list of the discounts applied to an order. setData swaps in a new list and asks the list
 * to redraw. getView fills a recycled coupon row with the discount's name and icon. Every row gets
 * the checked image, so this list only displays discounts and offers no way to toggle them.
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
import cn.com.jalmevan.activity.beans.OrderCouponBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 使用优惠Adapter
 */
public class OrderDiscountAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Starts as an empty list, so getCount returns 0 until setData is called. After setData it
	 * holds the caller's list itself, so later edits to that list appear only once
	 * notifyDataSetChanged runs.
	 */
	private ArrayList<OrderCouponBean.DiscountInfo> discounts=new ArrayList<OrderCouponBean.DiscountInfo>();
	
	protected DisplayImageOptions options1 ;
	
	public OrderDiscountAdapter(Context context){
		this.context=context;
	}
	/**
	 * A null argument is ignored and the current rows stay. Any non-null list, even an empty one,
	 * replaces them and triggers a redraw.
	 */
	public void setData(ArrayList<OrderCouponBean.DiscountInfo> discounts){
		if(discounts!=null){
			this.discounts=discounts;
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return discounts.size();
	}

	@Override
	public Object getItem(int position) {
		return discounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across setData calls.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		OrderCouponBean.DiscountInfo coupon=discounts.get(position);
		// Inflates a row only when there is no view to recycle, and stores the looked-up children
		// in a holder kept as the view's tag. Recycled views reuse that holder, so each bound
		// field below must be set again for every position.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.order_couponlist_item, null);
			holder.checkIv=(ImageView) convertView.findViewById(R.id.iv_coupon_list_check);
			holder.imgIv=(ImageView) convertView.findViewById(R.id.iv_coupon_list_img);
			holder.textTv=(TextView) convertView.findViewById(R.id.tv_coupon_list_text);
			holder.imgLayout=(LinearLayout) convertView.findViewById(R.id.llyt_coupon_list_check);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.textTv.setText(coupon.getPromotion_name());
		ImageLoader.getInstance().displayImage(coupon.getIcon(), holder.imgIv,options1);
		holder.checkIv.setImageResource(R.drawable.choose_focus); // 恒为已选
		return convertView;
	}

	class ViewHolder{
		ImageView checkIv;
		ImageView imgIv;
		TextView textTv;
		LinearLayout imgLayout;
	}
	
}

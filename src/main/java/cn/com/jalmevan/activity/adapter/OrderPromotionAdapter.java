/*
 * Shows the promotions returned for a settled order as coupon-style rows, each with a name and an
 * icon and each marked as chosen. It follows the same pattern as the discount list adapter, but it
 * reads PromotionBean items from the settle-order response and accepts any List, not only an
 * ArrayList.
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
import cn.com.jalmevan.activity.beans.TboxSettleOrderResponseBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用优惠Adapter
 */
public class OrderPromotionAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Starts empty, so getCount is 0 before data arrives.
	 */
	private List<TboxSettleOrderResponseBean.PromotionBean> discounts = new ArrayList<>();
	
	protected DisplayImageOptions options1 ;
	
	public OrderPromotionAdapter(Context context){
		this.context=context;
	}
	/**
	 * A null argument keeps the current promotions. Otherwise the caller's list itself becomes the
	 * backing list, and the view redraws.
	 */
	public void setData(List<TboxSettleOrderResponseBean.PromotionBean> discounts){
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
		// The position serves as the id, so ids shift whenever the list is replaced.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		TboxSettleOrderResponseBean.PromotionBean coupon=discounts.get(position);
		// A row is inflated only when nothing is recycled. Its children are cached in a holder in
		// the view's tag, and each field is rebound on every call.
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
		// The promotion icon address is used exactly as received, with no base image path added,
		// unlike the gift adapters.
		ImageLoader.getInstance().displayImage(coupon.getPromotion_icon(), holder.imgIv,options1);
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

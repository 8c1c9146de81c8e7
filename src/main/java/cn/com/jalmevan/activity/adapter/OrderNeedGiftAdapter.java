/*
 * Lists the gifts an order qualifies for and lets the user pick them. Each row shows the promotion
 * name, an image built from the stored base image path plus the gift's relative path, and a
 * checked or unchecked mark taken from the gift's is_use flag. Tapping the check area only posts
 * the row position to the handler. The adapter changes no state itself, so the owner must update
 * is_use and call setData or notifyDataSetChanged before the mark changes.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GiftBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 满足条件的赠品Adapter
 */
public class OrderNeedGiftAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Empty until setData runs, giving zero rows at first.
	 */
	private ArrayList<GiftBean> needGiftData=new ArrayList<GiftBean>();
	
	/**
	 * Receives the tapped row's position as the message what.
	 */
	private Handler handler;
	
	protected DisplayImageOptions options1 ;
	
	public OrderNeedGiftAdapter(Context context,Handler handler){
		this.context=context;
		this.handler=handler;
	}
	/**
	 * Null is ignored. A non-null list replaces the current gifts and triggers a redraw.
	 */
	public void setData(ArrayList<GiftBean> needGiftData){
		if(needGiftData!=null){
			this.needGiftData=needGiftData;
			this.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public int getCount() {
		return needGiftData.size();
	}

	@Override
	public Object getItem(int position) {
		return needGiftData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		GiftBean giftBean=needGiftData.get(position);
		
		if(convertView==null){
			holder=new ViewHolder();
			// Reuses the coupon row layout from the discount lists, with the same child ids, so
			// the check area here is that layout's check container.
			convertView=LayoutInflater.from(context).inflate(R.layout.order_couponlist_item, null);
			holder.checkIv=(ImageView) convertView.findViewById(R.id.iv_coupon_list_check);
			holder.imgIv=(ImageView) convertView.findViewById(R.id.iv_coupon_list_img);
			holder.textTv=(TextView) convertView.findViewById(R.id.tv_coupon_list_text);
			holder.imgLayout=(LinearLayout) convertView.findViewById(R.id.llyt_coupon_list_check);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.textTv.setText(giftBean.getPromotion_name());
		
		// The base path is read again on every bind and joined directly to the gift's relative
		// image path.
		String base_iamge_url = PersonSharePreference.getBaseImagePath();
        ImageLoader.getInstance().displayImage(base_iamge_url+giftBean.getTitle_image_path(), holder.imgIv,options1);
		
		// Only an is_use of exactly 1 counts as chosen; 0 or any other value shows the normal
		// mark. Both branches set the image because recycled rows keep the old one.
		if(giftBean.getIs_use()==1){
			holder.checkIv.setImageResource(R.drawable.choose_focus);
		}else{
			holder.checkIv.setImageResource(R.drawable.choose_nomal);
		}
		// Attached again on each bind so the posted position matches the row now shown.
		// sendEmptyMessage queues the message on the handler's looper rather than running it
		// inline.
		holder.imgLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(position);
			}
		});
		
		return convertView;
	}

	class ViewHolder{
		ImageView checkIv;
		ImageView imgIv;
		TextView textTv;
		LinearLayout imgLayout;
	}
}

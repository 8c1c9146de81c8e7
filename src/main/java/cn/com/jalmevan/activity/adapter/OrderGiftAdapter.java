/*
 * Shows the gifts attached to an order, one row each with picture, title and quantity. setData
 * replaces the backing list and redraws. getView recycles rows through a holder stored in the
 * view's tag. It builds each picture address by putting the stored base image path in front of the
 * gift's relative image path.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GiftBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 礼品Adapter
 */
public class OrderGiftAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Empty until setData supplies a list, so the list starts with zero rows.
	 */
	private ArrayList<GiftBean> giftBeans=new ArrayList<GiftBean>();
	
	public OrderGiftAdapter(Context context){
		this.context=context;
	}
	/**
	 * Null is ignored and keeps the old gifts. A non-null list, including an empty one, replaces
	 * them.
	 */
	public void setData(ArrayList<GiftBean> giftBeans){
		if(giftBeans!=null){
			this.giftBeans=giftBeans;
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return giftBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return giftBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.order_gift_item, null);
			holder.picIv=(ImageView) convertView.findViewById(R.id.order_gift_pic);
			holder.nameTv=(TextView) convertView.findViewById(R.id.order_gift_name);
			holder.numTv=(TextView) convertView.findViewById(R.id.order_gift_num);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		GiftBean gift=giftBeans.get(position);
		// Read again on every bind, so a changed base path takes effect the next time a row is
		// drawn. The gift's title_image_path is appended directly, so it must be relative to this
		// base.
		String base_iamge_url = PersonSharePreference.getBaseImagePath();
        ImageLoader.getInstance().displayImage(base_iamge_url+gift.getTitle_image_path(), holder.picIv);
		
		holder.nameTv.setText(gift.getTitle());
		// Prefixes the count with x, so a gift_num of 2 shows as x2.
		holder.numTv.setText("x"+gift.getGift_num());
		return convertView;
	}

	class ViewHolder{
		ImageView picIv;
		TextView nameTv;
		TextView numTv;
	}
}

/*
 * Adapter for the editable photo list of an item being sold: each SellBitmapBean is shown as a
 * thumbnail with a delete button, and when hasDefaultAdd is true the last entry is an add tile
 * instead. Taps go to the owner's Handler as Messages, with arg1 1 for delete or 2 for add and
 * what set to the position. Beans without a bitmap are loaded through xUtils BitmapUtils from
 * their name, rotated by their orientation, and the result is stored back in the bean.
 */
package cn.com.jalmevan.activity.sell.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.beans.SellBitmapBean;
import cn.com.jalmevan.common.util.ImageUtil;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.ArrayList;

public class EditCommodityAdapter extends BaseAdapter {
	private ArrayList<SellBitmapBean> list=new ArrayList<>();
	private LayoutInflater inflater;
	private boolean hasDefaultAdd=true;
	private Handler handler;
	private BitmapUtils bu;

	public EditCommodityAdapter(Context context,Handler handler) {
		inflater=LayoutInflater.from(context);
		this.handler=handler;
		bu = new BitmapUtils(context);
		// Loaded bitmaps are scaled down to at most 300 by 300 pixels.
		bu.configDefaultBitmapMaxSize(300,300);
	}
	/**
	 * The caller's list is kept by reference, not copied. With hasDefaultAdd, the caller must
	 * already include the add entry as the final element, because getCount counts it.
	 */
	public void setPhotoList(ArrayList<SellBitmapBean> list,boolean hasDefaultAdd) {
		this.list=list;
		this.hasDefaultAdd=hasDefaultAdd;
		notifyDataSetChanged();

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final SellBitmapBean item=list.get(position);
		ViewHolder holder=null;
		if(view==null){
			holder=new ViewHolder();
			view=inflater.inflate(R.layout.edit_commodity_item, null);
			holder.deleteImg=(ImageView) view.findViewById(R.id.delete_img);
			holder.goodsImg=(ImageView) view.findViewById(R.id.image);
			view.setTag(holder);

		}else{
			holder=(ViewHolder) view.getTag();
		}
		// the trailing "add" item has no delete button
		if(hasDefaultAdd&&position==list.size()-1){
			holder.deleteImg.setVisibility(View.GONE);
			// Rows are recycled, so the listener from the other case is cleared; otherwise a
			// former photo row's delete action could still fire on the add tile.
			holder.deleteImg.setOnClickListener(null);
			holder.goodsImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg=new Message();
					msg.arg1=2;
					msg.what=position;
					// dispatchMessage calls the handler synchronously on the UI thread instead of
					// queuing the message.
					handler.dispatchMessage(msg);
				}
			});
		}else{
			holder.goodsImg.setOnClickListener(null);
			holder.deleteImg.setVisibility(View.VISIBLE);
			holder.deleteImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg=new Message();
					msg.arg1=1;
					msg.what=position;
					handler.dispatchMessage(msg);
				}
			});
		}

		// Once a load completes, the bitmap is kept in the bean, so later calls for the same
		// position skip BitmapUtils.
		if(item.getBitmap() != null){
			holder.goodsImg.setImageBitmap(item.getBitmap());
		}else{
			final ImageView image = holder.goodsImg;
			bu.display(image, item.getName(), new BitmapLoadCallBack<View>() {
				@Override
				public void onLoadCompleted(View view, String s1, Bitmap loadedImage, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
					item.setBitmap(ImageUtil.orientationImage(item.getOrientation(), loadedImage));
					image.setImageBitmap(item.getBitmap());
				}

				@Override
				public void onLoadFailed(View view, String s, Drawable drawable) {
				}
			});
		}

		return view;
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

	class ViewHolder {
		ImageView goodsImg;
		ImageView deleteImg;
	}

}

/*
 * Displays goods search results. Each row shows a thumbnail, either a sold-out marker or an add
 * button depending on stock, the title, the price, the sales count and the quantity already in the
 * cart. Cart quantities are read from the shared TboxDataCenter map, keyed by the goods id as a
 * string. Tapping add updates that data center through changeTBoxGoods and then notifies the
 * GoodsActionListener. Images load through Universal Image Loader with a placeholder and fade in
 * the first time a URI completes. getCount and getItem tolerate a null list, so no rows are drawn
 * before setData.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TBoxSearchAdapter extends BaseAdapter {

	private Handler handler;
	private List<TBoxGoodsBean> list;
	private LayoutInflater inflater;
	private Context context;
	private GoodsActionListener listener;
	/**
	 * Shared fade-in listener that is handed to every displayImage call of this adapter.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Shows the default frame icon while loading, for an empty URI and on failure, and caches
	 * images both in memory and on disc.
	 */
	protected DisplayImageOptions options1;

	private DbUtils dbUtils;

	public TBoxSearchAdapter(Context context, DbUtils dbUtils) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.dbUtils = dbUtils;
		options1 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_frame_icon).showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).build();
	}

	public void setData(List<TBoxGoodsBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setVisible(boolean isShowLoayout) {
		this.notifyDataSetChanged();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.tbox_goods_search_item, null);
			holder.iv_goods_img = (ImageView) convertView.findViewById(R.id.iv_goods_img);
			holder.goods_sell_out_img = (ImageView) convertView.findViewById(R.id.goods_sell_out_img);
			holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.sell_count = (TextView) convertView.findViewById(R.id.sell_count);
			holder.iv_goods_add = (ImageView) convertView.findViewById(R.id.iv_goods_add);
			holder.tv_goods_select_count = (TextView) convertView.findViewById(R.id.tv_goods_select_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TBoxGoodsBean boxGoodsBean = list.get(position);
		// A non-empty path is prefixed with the static SMALLIMAGEPATH. getBaseImagePath is called
		// just before, and its return value is discarded. A null or empty path shows the default
		// icon directly, without the loader.
		String url_img = boxGoodsBean.getImage_path();
		if (!TextUtils.isEmpty(url_img)) {
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			PersonSharePreference.getBaseImagePath();
			ImageLoader.getInstance().displayImage(PersonSharePreference.SMALLIMAGEPATH + url_img, holder.iv_goods_img,
					options1, animateFirstListener);
		} else {
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			holder.iv_goods_img.setImageResource(R.drawable.default_frame_icon);
		}
		// Stock of 0 or less swaps the add button for the sold-out marker, so that row offers no
		// add action.
		if (boxGoodsBean.getStock() > 0) {// 还有库存
			holder.iv_goods_add.setVisibility(View.VISIBLE);
			holder.goods_sell_out_img.setVisibility(View.GONE);
		} else {
			holder.goods_sell_out_img.setVisibility(View.VISIBLE);
			holder.iv_goods_add.setVisibility(View.GONE);
		}
		holder.tv_goods_title.setText(boxGoodsBean.getGoods_name());
		holder.goods_price.setText("" + boxGoodsBean.getPrice());
		holder.sell_count.setText("已售 " + boxGoodsBean.getSales_hit() + " 件");
		// Looks up the cart entry by the goods id as a string. A missing map, a missing entry or a
		// buy count of 0 or less each show "0". Example: id 42 with buy_num 3 reads key "42" and
		// shows 3.
		if (TboxDataCenter.getInstance().getTboxListGoods() != null
				&& TboxDataCenter.getInstance().getTboxListGoods().get("" + boxGoodsBean.getGoods_id()) != null) {
			if (TboxDataCenter.getInstance().getTboxListGoods().get("" + boxGoodsBean.getGoods_id())
					.getBuy_num() > 0) {
				holder.tv_goods_select_count.setText("" + TboxDataCenter.getInstance().getTboxListGoods()
						.get("" + boxGoodsBean.getGoods_id()).getBuy_num());
			} else {
				holder.tv_goods_select_count.setText("0");
			}
		} else {
			holder.tv_goods_select_count.setText("0");
		}

		// The count badge is shown and the active cart icon is used only when an entry exists with
		// a nonzero buy count. Otherwise the badge is hidden and the inactive icon is shown.
		if (TboxDataCenter.getInstance().getTboxListGoods() != null
				&& TboxDataCenter.getInstance().getTboxListGoods().containsKey("" + boxGoodsBean.getGoods_id())
				&& TboxDataCenter.getInstance().getTboxListGoods().get("" + boxGoodsBean.getGoods_id())
						.getBuy_num() != 0) {
			holder.tv_goods_select_count.setVisibility(View.VISIBLE);
			holder.iv_goods_add.setImageResource(R.drawable.iv_main_lv_addtocart);
		} else {
			holder.tv_goods_select_count.setVisibility(View.GONE);
			holder.iv_goods_add.setImageResource(R.drawable.iv_main_lv_addtocart_un);
		}

		// Without a listener the tap does nothing. With one, the data center is changed first and
		// selectCount(position, 1) runs afterwards.
		holder.iv_goods_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					TboxDataCenter.getInstance().changeTBoxGoods(context, boxGoodsBean, dbUtils, 1);
					listener.selectCount(position, 1);
				}
			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		ImageView iv_goods_img;
		ImageView goods_sell_out_img;
		TextView tv_goods_title;
		TextView goods_price;
		TextView sell_count;
		ImageView iv_goods_add;
		TextView tv_goods_select_count;
	}

	/**
	 * The URI list is static and synchronized, so every adapter instance shares it. A URI fades in
	 * over 500 ms only on its first successful load in the process. Loading the same URI again,
	 * for example when scrolling back, shows the image without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Sends a message with what set to 6 and the bean as obj to the handler given to setHandler.
	 * It does nothing if no handler was set.
	 */
	class LayoutOnClick implements View.OnClickListener {
		private TBoxGoodsBean gbean;

		public LayoutOnClick(TBoxGoodsBean gbean) {
			this.gbean = gbean;
		}

		@Override
		public void onClick(View v) {
			if (handler != null) {
				Message message = new Message();
				message.what = 6;
				message.obj = gbean;
				handler.sendMessage(message);
			}
		}
	}

	public GoodsActionListener getListener() {
		return listener;
	}

	public void setGoodsActionListener(GoodsActionListener listener) {
		this.listener = listener;
	}

	/**
	 * count is 1 to add and -1 to subtract; this adapter only ever sends 1.
	 */
	public interface GoodsActionListener {
		/**
		 * 添加或减少商品的购买数量
		 * 
		 * @param position
		 * @param count
		 *            1 加 -1 减
		 */
		public void selectCount(int position, int count);
	}

}

/*
 * Binds PointGoodsBean items to point_market_list_item rows for the point-market list, using a
 * ViewHolder so that recycled rows skip findViewById. setData supplies the list and the adapter
 * keeps it by reference, so later changes by the caller show after the next notifyDataSetChanged.
 * Each image loads through Universal Image Loader from the stored base image path plus the item's
 * title image path. A placeholder drawable covers the loading, empty-URI and failure cases, and an
 * image fades in only the first time its URI finishes loading.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PointMarketListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<PointGoodsBean> list;

	public PointMarketListAdapter(Context mContext) {
		this.context = mContext;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		// 初始化图片加载方式
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_frame_icon)
				.showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// Until setData is called, the list is null and the adapter reports no rows.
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

	public void setData(List<PointGoodsBean> list) {
		this.list = list;
		this.notifyDataSetChanged();

	}

	/**
	 * Ignores its argument and only asks the list to redraw.
	 */
	public void setVisible(boolean isShowLoayout) {
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.point_market_list_item, null);
			holder = new ViewHolder();
			holder.point_goods_img = (ImageView) convertView
					.findViewById(R.id.point_goods_img);
			holder.goods_sell_out_img = (ImageView) convertView
					.findViewById(R.id.goods_sell_out_img);
			holder.point_goods_name = (TextView) convertView
					.findViewById(R.id.point_goods_name);
			holder.point_goods_info = (TextView) convertView
					.findViewById(R.id.point_goods_info);
			holder.point_goods_point = (TextView) convertView
					.findViewById(R.id.point_goods_point);
			holder.point_goods_stock = (TextView) convertView
					.findViewById(R.id.point_goods_stock);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PointGoodsBean goodsBean = list.get(position);
		String img_path = goodsBean.getTitle_image_path();
		// For an empty path, any pending load on this recycled ImageView is cancelled so that an
		// earlier row's image cannot land on it, and the placeholder is shown.
		if (!TextUtils.isEmpty(img_path)) {
			holder.point_goods_img.setVisibility(View.VISIBLE);
			String base_iamge_url = PersonSharePreference
					.getBaseImagePath();
			// The URL is the plain concatenation of the base path and the item path, so any
			// separator between them has to come from one of the two.
			ImageLoader.getInstance().displayImage(base_iamge_url + img_path,
					holder.point_goods_img, options, animateFirstListener);
		} else {
			holder.point_goods_img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().cancelDisplayTask(holder.point_goods_img);
			holder.point_goods_img.setImageResource(R.drawable.default_frame_icon);
		}
		holder.point_goods_name.setText(goodsBean.getTitle());
		holder.point_goods_info.setText(goodsBean.getKeyword());
		holder.point_goods_point.setText(goodsBean.getPrice() + "积分");
		holder.point_goods_stock.setText("仅剩： " + goodsBean.getRest_stock_num());

		return convertView;
	}

	static class ViewHolder {
		ImageView point_goods_img;// 商品图片
		ImageView goods_sell_out_img;// 售罄所需图片
		 
		TextView point_goods_name;// 商品标题
		TextView point_goods_info;// 商品信息
		TextView point_goods_point;// 商品积分
		TextView point_goods_stock;// 商品库存
	}

	protected DisplayImageOptions options;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * This list is static and synchronized, so every adapter instance shares the set of URIs
		 * that have already faded in. It keeps that set for the life of the process, and the shown
		 * code only ever adds to it.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI seen before is shown without animation, so scrolling back to a row does
				// not replay the 500 ms fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}

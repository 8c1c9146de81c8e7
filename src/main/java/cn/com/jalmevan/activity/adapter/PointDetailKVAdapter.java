/*
 * Feeds an endless image carousel for a ViewPager from a list of PointGoodsImageBean. getCount
 * reports Integer.MAX_VALUE, and instantiateItem maps any page position onto the list by taking it
 * modulo the list size, so paging wraps around. Each page inflates goods_detail_vp_item, loads the
 * bean's large image through ImageLoader with placeholder drawables and memory and disk caching,
 * and adds the view to the container; destroyItem removes it again.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.pointmarket.PointGoodsDetailListBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * @Description 商品详情页无限轮播
 */
public class PointDetailKVAdapter extends PagerAdapter {
	List<PointGoodsDetailListBean.PointGoodsImageBean> listKv = new ArrayList<PointGoodsDetailListBean.PointGoodsImageBean>();
	Context context;
	DisplayImageOptions options;

	private LayoutInflater inflater;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public PointDetailKVAdapter(Context context, List<PointGoodsDetailListBean.PointGoodsImageBean> listKv) {
		super();
		this.context = context;
		this.listKv = listKv;
		inflater = LayoutInflater.from(context);
		// The same default_frame_icon is shown while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon).showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A nominally endless count; the real pages come from the modulo in instantiateItem.
		return Integer.MAX_VALUE;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		return v == object;
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// With 3 images, position 7 shows index 7 % 3 = 1. The list must not be empty, because a
		// size of 0 makes the modulo divide by zero.
		final PointGoodsDetailListBean.PointGoodsImageBean bean = listKv.get(position % listKv.size());
		RelativeLayout view_child = (RelativeLayout) inflater.inflate(R.layout.goods_detail_vp_item, null);
		ImageView imageView = (ImageView) view_child.findViewById(R.id.top_viewpager_imageview);

		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		String imageUrl = base_iamge_url + bean.getLargepath();
		// The value from getLargepath is passed to ImageLoader as given.
		ImageLoader.getInstance().displayImage(bean.getLargepath(), imageView, options, animateFirstListener);
		container.addView(view_child);
		return view_child;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every instance of this adapter in the process; it only grows,
		 * and a URI already in it is never faded in again.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Only a successfully decoded bitmap counts; the first display of each URI fades in
			// over 500 ms.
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
}

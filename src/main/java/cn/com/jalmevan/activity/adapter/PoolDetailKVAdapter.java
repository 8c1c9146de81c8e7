/*
 * Feeds an endless image carousel for a group-buy goods page from a list of PoolGoodsImageBean.
 * getCount reports Integer.MAX_VALUE, and instantiateItem takes the position modulo the list size,
 * so paging wraps around the images. Each page inflates goods_detail_vp_item, loads its image
 * through ImageLoader with placeholder drawables and caching, and adds the view to the container;
 * destroyItem removes it again.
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
import cn.com.jalmevan.activity.beans.PoolGoodsDetailListBean;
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
 * @Description 拼团无限轮播
 */
public class PoolDetailKVAdapter extends PagerAdapter {
	List<PoolGoodsDetailListBean.PoolGoodsImageBean> listKv = new ArrayList<PoolGoodsDetailListBean.PoolGoodsImageBean>();
	Context context;
	DisplayImageOptions options;

	private LayoutInflater inflater;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public PoolDetailKVAdapter(Context context, List<PoolGoodsDetailListBean.PoolGoodsImageBean> listKv) {
		super();
		this.context = context;
		this.listKv = listKv;
		inflater = LayoutInflater.from(context);
		// The same default_frame_icon covers loading, an empty URI and failure; images are cached
		// in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon).showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// Effectively endless; the real image count only shows up in the modulo in
		// instantiateItem.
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

		// For example, 4 images at position 10 use index 10 % 4 = 2. The list must hold at least
		// one image, because an empty list makes the modulo divide by zero.
		final PoolGoodsDetailListBean.PoolGoodsImageBean bean = listKv.get(position % listKv.size());
		RelativeLayout view_child = (RelativeLayout) inflater.inflate(R.layout.goods_detail_vp_item, null);
		ImageView imageView = (ImageView) view_child.findViewById(R.id.top_viewpager_imageview);

		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		base_iamge_url = PersonSharePreference.LARGEIMAGEPATH;
		// The URL used is LARGEIMAGEPATH followed by the bean's image path.
		String url = base_iamge_url + bean.getImage_path();
		ImageLoader.getInstance().displayImage(url, imageView, options, animateFirstListener);
		container.addView(view_child);
		return view_child;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every instance of this adapter in the process and only ever
		 * grows.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// The fade-in of 500 ms happens only the first time a given URI loads
				// successfully.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}

/*
 * Feeds a ViewPager with goods images that appear to repeat without end: the page count is
 * Integer.MAX_VALUE, and each position maps back into the image list by modulo. Each page inflates
 * its own layout, loads the large image from the stored base image path, and adds itself to the
 * container, and destroyItem removes it again. A shared listener fades each image in only the
 * first time its URI finishes loading in the process.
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
import cn.com.jalmevan.activity.beans.GoodsDetailListBean;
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

public class DetailKVAdapter extends PagerAdapter {
	List<GoodsDetailListBean.GoodsImageBean> listKv = new ArrayList<GoodsDetailListBean.GoodsImageBean>();
	Context context;

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private LayoutInflater inflater;
	DisplayImageOptions options;

	public DetailKVAdapter(Context context, List<GoodsDetailListBean.GoodsImageBean> listKv) {
		this.context = context;
		this.listKv = listKv;
		inflater = LayoutInflater.from(context);
		// Loading, an empty URI and a failed load all show the same default frame drawable. Images
		// are cached in memory and on disk, so swiping back to a page can reuse a loaded image.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_frame_icon)
				.showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		// Reporting the largest int lets the pager keep scrolling forward in practice, and
		// instantiateItem picks the real image by position modulo list size.
		return Integer.MAX_VALUE;
	}

	/**
	 * Removes the page view that instantiateItem returned as that page's key.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		// Each page is keyed by its own root view, which instantiateItem returns.
		return v == object;
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with 3 images, position 7 shows image 7 % 3 = 1. An empty list makes the
		// modulo throw ArithmeticException.
		GoodsDetailListBean.GoodsImageBean bean = listKv.get(position % listKv.size());
		RelativeLayout view_child = (RelativeLayout) inflater.inflate(
				R.layout.goods_detail_vp_item, null);
		ImageView imageView = (ImageView) view_child
				.findViewById(R.id.top_viewpager_imageview);
		 String base_iamge_url = PersonSharePreference.getBaseImagePath();
		 String url = base_iamge_url + bean.getLargepath();
			ImageLoader.getInstance().displayImage(url, imageView, options,
					animateFirstListener);  
		// The view must be added to the container before it is returned. The returned view is also
		// the key that isViewFromObject and destroyItem compare against.
		container.addView(view_child);
		return view_child;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Being static and synchronized, this record of shown URIs is shared by every adapter
		 * instance and every loader callback, and entries are only ever added to it.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap skips the fade. The first successful load of a URI fades in over 500
			// ms, and later loads of the same URI appear without the animation.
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

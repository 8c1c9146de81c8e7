/*
 * Pages banner items in a ViewPager. Each page loads its image from the stored base image path
 * plus the bean's title image path, and fades it in the first time a URI is shown. A tap logs an
 * analytics event, then opens the linked goods detail page, or a web page if the bean has an ad
 * URL; the web page needs login first. The clickable flag decides whether taps do anything.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.commodity.GoodsDetailActivity;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.sell.SellCommonData;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HomeKVAdapter extends PagerAdapter {

	Context context;
	/**
	 * Replaced by the constructor's list; the page count follows that list's size.
	 */
	List<PubliciseListBean.KVBean> listKv = new ArrayList<PubliciseListBean.KVBean>();
	private LayoutInflater inflater;
	DisplayImageOptions options;
	/**
	 * 0 lets banner taps act; any other value makes them do nothing. It is read at tap time.
	 */
	private int clickable = 0;
	/**
	 * One listener instance handles all pages of this adapter.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public HomeKVAdapter(Context context, List<PubliciseListBean.KVBean> listKv) {
		this.context = context;
		this.listKv = listKv;
		inflater = LayoutInflater.from(context);
		// The same placeholder is used while loading, for an empty URI and on failure, and images
		// are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon).showImageForEmptyUri(R.drawable.default_frame_icon).showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		return listKv.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		// instantiateItem returns the page view itself, so the key object is compared by identity.
		return v == object;
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// The index wraps with a modulo, so with 3 items position 4 maps to item 1.
		final PubliciseListBean.KVBean bean = listKv.get(position % listKv.size());
		View view_child = inflater.inflate(R.layout.main_kv_item, null);
		ImageView imageView = (ImageView) view_child.findViewById(R.id.top_viewpager_imageview);
		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		String url = base_iamge_url + bean.getTitle_image_path();
		ImageLoader.getInstance().displayImage(url, imageView, options, animateFirstListener);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickable == 0) {
					final HashMap<String, String> map = new HashMap<String, String>();
					map.put("goods_id", bean.getAbout_goods_id());
					map.put("ad_id", bean.getAd_id());
					MobclickAgent.onEvent(context, "clickBanner", map);

					final String url = bean.getAd_url();

					// No ad URL means the tap opens the goods detail page, but only if a goods id
					// exists. If both are empty, the tap does nothing after the event is logged.
					// The context must be an Activity for these casts.
					if (TextUtils.isEmpty(url)) {
						if (!TextUtils.isEmpty(bean.getAbout_goods_id())) {
							SellCommonData.getInstance().setADClick(true);
							GoodsDetailActivity.show((Activity) context, bean.getAbout_goods_id());
						}
					} else {
						// A logged-out user goes to login first; on success an "ad" event is
						// logged and the same URL opens.
						if (PersonSharePreference.isLogin()) {
							WebViewActivity.show((Activity) context, url, "活动", false);
						} else {
							LoginActivity.show((Activity) context, new LoginActivity.LoginCallback() {
								public void success() {
									MobclickAgent.onEventValue(context, "ad", map, 0);

									WebViewActivity.show((Activity) context, url, "活动", false);
								}
							});
						}
					}
				}
			}
		});

		// The page must be added to the container before it is returned, or the pager shows
		// nothing for it.
		container.addView(view_child);

		return view_child;
	}

	public int getClickable() {
		return clickable;
	}

	public void setClickable(int clickable) {
		this.clickable = clickable;
	}

	/**
	 * The URI list is static and synchronized, so every adapter shares it. A URI gets the 500 ms
	 * fade only on its first successful load while the process runs.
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

}

/*
 * Feeds the mall home banner carousel from a list of KVBean, one page per entry, each showing the
 * image at the stored base image path plus the bean's title image path. Tapping a banner while
 * clickable is 0 logs a Umeng event and then routes by the bean's fields. A related goods id with
 * a numeric ad url opens the goods detail screen; otherwise an ad url containing http opens a web
 * page, behind a login prompt for guests. Pages are added to and removed from the ViewPager
 * container directly.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.pointmarket.PointGoodsDetailActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;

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

/**
 * 
 * @Description 商城首页轮播
 */
public class PointHomeKVAdapter extends PagerAdapter {
	List<PubliciseListBean.KVBean> listKv = new ArrayList<PubliciseListBean.KVBean>();
	Context context;
	DisplayImageOptions options;
	/**
	 * 0 enables banner taps; any other value makes onClick do nothing.
	 */
	private int clickable = 0;// 默认可以点击
	private LayoutInflater inflater;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public PointHomeKVAdapter(Context context, List<PubliciseListBean.KVBean> listKv) {
		super();
		this.context = context;
		this.listKv = listKv;
		inflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon).showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// A finite count, unlike the detail carousels; position always stays below the size, so
		// the modulo in instantiateItem leaves it unchanged.
		return listKv.size();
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
		final PubliciseListBean.KVBean bean = listKv.get(position % listKv.size());
		View view_child = inflater.inflate(R.layout.main_kv_item, null);
		ImageView imageView = (ImageView) view_child.findViewById(R.id.top_viewpager_imageview);

		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		// This url is only for the image; the click handler uses the bean's ad url instead.
		final String url = base_iamge_url + bean.getTitle_image_path();
		ImageLoader.getInstance().displayImage(url, imageView, options, animateFirstListener);

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(clickable == 0){
					final HashMap<String, String> map = new HashMap<String, String>();
					map.put("goods_id", bean.getAbout_goods_id());
					map.put("ad_id",bean.getAd_id());
					// The event is logged before routing, so it counts every tap, including taps
					// that end up opening nothing.
					MobclickAgent.onEvent(context,"clickBanner",map);

					final String url = bean.getAd_url();
					String goodsId = bean.getAbout_goods_id();//关联商品,响应规则：进入商品详情，两个参数
					if (!TextUtils.isEmpty(goodsId)) {//goodsId不为空,代表跳转到商品详情
						int id = 0;
						// isNumeric alone returns true for an empty string, hence the emptiness
						// check first. For example, "123" goes on to parse, while "12a" is
						// skipped.
						if ((!TextUtils.isEmpty(url)) && isNumeric(url)) {
							try {
								// A digit string too large for int, such as "99999999999", throws
								// here; the catch leaves id at 0.
								id = Integer.valueOf(url);
							} catch (Exception e) {

							}
							// An id of 0, from "0" or from a failed parse, opens nothing.
							if(id != 0) {
								Intent intent = new Intent(context, PointGoodsDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("id", id);
								bundle.putInt("goodsId", Integer.valueOf(goodsId));
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
						}
					} else if ((!TextUtils.isEmpty(url)) && url.contains("http")) {//goodsId为空,代表跳转到一个活动的web页面
						if (PersonSharePreference.isLogin()) {//已经登录
							// The context passed to the constructor must be an Activity for this
							// cast to succeed.
							WebViewActivity.show((Activity) context, url, "活动", false);
						} else {//跳转到登录界面
							LoginActivity.show((Activity) context, new LoginActivity.LoginCallback() {
								@Override
								public void success() {
									// Recorded only on the login path, with value 0, just before
									// the page opens.
									MobclickAgent.onEventValue(context, "ad", map, 0);
									WebViewActivity.show((Activity) context, url, "活动", false);
								}
							});
						}
					}
				}

			}
		});
		container.addView(view_child);
		return view_child;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared across all instances of this adapter; a URI fades in over 500 ms
		 * only the first time it loads successfully.
		 */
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
	 * Returns true only when every char passes Character.isDigit, so an empty string yields true.
	 */
	public static boolean isNumeric(String str){
		for (int i = 0; i < str.length(); i++){
			if (!Character.isDigit(str.charAt(i))){
				return false;
			}
		}
		return true;
	}

	public int getClickable() {
		return clickable;
	}

	/**
	 * Read at tap time, so a change also applies to pages that were already created.
	 */
	public void setClickable(int clickable) {
		this.clickable = clickable;
	}
}

/*
 * Shows a banner header above the sell home screen. The banner row stays hidden until setBanner
 * gets a non-empty list. That list feeds image URLs to a BannerAdapter, sizes the dot indicator
 * and starts the pager far from page zero. The adapter reports back through the shared handler,
 * where arg1 picks either a banner click (what is the banner position) or a height reset. The
 * banners field keeps the list that click lookups index into.
 */
package cn.com.jalmevan.activity.sell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.adapter.BannerAdapter;
import cn.com.jalmevan.activity.sell.beans.BannerBean;
import cn.com.jalmevan.activity.sell.views.SellHomeViewPager;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.ScrollPoints;

import java.util.ArrayList;

/**
 * @description：交易二手headview
 */

public class SellHomeHeadView extends LinearLayout {
	private SellHomeViewPager viewpager;
	private ScrollPoints scrollpoint;
	private BannerAdapter adapter;
	private LinearLayout bannerLayout;
	private RelativeLayout imageLayout;

	/**
	 * Read by the handler on clicks; an empty setBanner call leaves the previous list here.
	 */
	private ArrayList<BannerBean> banners = new ArrayList<BannerBean>();

	public SellHomeHeadView(Context context) {
		super(context);
		initview();
	}

	public SellHomeHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	private void initview() {
		// Inflates into this view itself, so the children found below live under this
		// LinearLayout.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.sell_home_headview, this);
		viewpager = (SellHomeViewPager) view.findViewById(R.id.viewpager);
		scrollpoint = (ScrollPoints) view.findViewById(R.id.scrollpoint);
		bannerLayout = (LinearLayout) view.findViewById(R.id.branner_layout);
		bannerLayout.setVisibility(View.GONE);
		imageLayout = (RelativeLayout) view.findViewById(R.id.image_layout);
		mathHeight();
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				scrollpoint.changeSelectedPoint(arg0);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private void mathHeight() {
		// The cast requires imageLayout to sit directly in a LinearLayout; the height is read from
		// the static value in SellHomeFragment, so it reflects whatever that holds at call time.
		LinearLayout.LayoutParams params = (LayoutParams) imageLayout.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = SellHomeFragment.viewpagerHeight;
		imageLayout.setLayoutParams(params);
	}

	public void setBanner(ArrayList<BannerBean> bans) {
		// bans must be non-null; an empty list only hides the banner row and keeps any earlier
		// banners and adapter.
		if (bans.size() < 1) {
			bannerLayout.setVisibility(View.GONE);
		} else {
			banners = bans;
			bannerLayout.setVisibility(View.VISIBLE);

			final ArrayList<String> urls = new ArrayList<String>();
			for (int i = 0; i < bans.size(); i++) {
				urls.add(bans.get(i).getImg());
			}
			scrollpoint.initPoints(getContext(), urls.size(), 0);

			adapter = new BannerAdapter(getContext(), urls, handler);
			viewpager.setAdapter(adapter);
			// Starts at 100 times the banner count, e.g. 3 banners gives page 300, leaving many
			// pages on both sides while the indicator was set to dot 0.
			viewpager.setCurrentItem(urls.size() * 100);
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				int index = msg.what;
				if (!TextUtils.isEmpty(banners.get(index).getUrl())) {
					if (PersonSharePreference.isLogin()) {
						// getContext must be an Activity for these casts; a click only acts when
						// the banner has a URL, and a logged-in user gets that URL in a web page
						// titled as a promotion.
						WebViewActivity.show((Activity) getContext(), banners.get(index).getUrl(), "促销活动", false);
					} else {
						CommonDialogActivity.show((Activity) getContext(), "请先登录",
								new CommonDialogActivity.ClickCallBack() {

									@Override
									public void callback(int index) {
										// Only choice 1 from the login prompt opens the login
										// screen.
										if (index == 1) {
											LoginActivity.show((Activity) getContext(), true);
										}

									}
								});
					}
				}
			} else if (msg.arg1 == 2) {
				// arg1 2 re-applies the height, picking up any later change to
				// SellHomeFragment.viewpagerHeight.
				mathHeight();
			}
		};
	};

}

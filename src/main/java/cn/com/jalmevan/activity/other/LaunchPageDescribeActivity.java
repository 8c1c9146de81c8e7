/*
 * Shows the guide pages as seven full-screen images in a ViewPager, with a row of dots that marks
 * the current page. setupViews marks the guide as shown, so the launch screen skips it on later
 * starts, and initView builds the pages and the dots. Tapping the last image opens school
 * selection when no school is stored, otherwise the main screen, and then finishes. The back key
 * is consumed, so the last page is the only way out.
 */
package cn.com.jalmevan.activity.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 
 */
public class LaunchPageDescribeActivity extends BasicActivity implements View.OnClickListener{
	private ViewPager viewPager = null;
	private List<View> pageViews = null;
	private LinearLayout dianView = null;
	private static final String TAG = "LaunchPageDescribeActivity";
	// 小圆点ImageView的数组
	private ArrayList<ImageView> imageViews = null;
	private static final String POSTER_PIC = "poster_pic";

	private Bitmap poster_pic;
	
	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_lanuch_page);
		PersonSharePreference.setFirstShow(true);
	}
	
	@Override
	protected void initView() {
		init();
	}


	@Override
	public void onClick(View arg0) {
		
	}

	/**
	 * 初始化页面信息
	 */
	private void init() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Each page change redraws all dots so that only the selected position is highlighted.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				drawPoint(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		dianView = (LinearLayout) findViewById(R.id.dianView);
		pageViews = new ArrayList<View>();
		final ImageView view = new ImageView(this);
		view.setImageDrawable(getResources().getDrawable(R.drawable.lanuch_page1));
		// FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(view);

		final ImageView view1 = new ImageView(this);
		view1.setImageDrawable(getResources().getDrawable(
				R.drawable.lanuch_page2));
		view1.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(view1);

		final ImageView view2 = new ImageView(this);
		view2.setImageDrawable(getResources().getDrawable(
				R.drawable.lanuch_page2s));
		view2.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(view2);

		final ImageView view3 = new ImageView(this);
		view3.setImageDrawable(getResources().getDrawable(
				R.drawable.lanuch_page3));
		view3.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(view3);

		final ImageView view4 = new ImageView(this);
		view4.setImageDrawable(getResources().getDrawable(
				R.drawable.lanuch_page4));
		view4.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(view4);

		final ImageView view5 = new ImageView(this);
		view5.setImageDrawable(getResources().getDrawable(
				R.drawable.lanuch_page5));
		view5.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(view5);

		final ImageView view6 = new ImageView(this);
		view6.setImageDrawable(getResources().getDrawable(
				R.drawable.lanuch_page6));
		view6.setScaleType(ImageView.ScaleType.FIT_XY);
		pageViews.add(view6);
		
		// Only the last image, index 6, has a click handler, so the user reaches it by swiping
		// through the earlier pages.
		view6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 if (TextUtils.isEmpty(PersonSharePreference.getUserSchoolID())) {
						SelectSchoolActivity.show(mActivity);
					} else {
						MainActivity.show(mActivity);
					}
					finish();
			}
		});

		ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);

		initPoint();
	}

	/**
	 * 初始化小圆点
	 */
	private void initPoint() {

		// 载入小圆点图片
		imageViews = new ArrayList<ImageView>();
		// Builds one dot per page, so dot i pairs with page i.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(this);
			ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(5, 5);
			imageView.setLayoutParams(lp);
			imageView.setImageResource(R.drawable.launch_default);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// LayoutParams margins are in pixels, so each dot gets 18 px on each side.
			layoutParams.leftMargin = 18;
			layoutParams.rightMargin = 18;
			dianView.addView(imageView, layoutParams);
			// The first dot starts selected to match the pager's initial page 0.
			if (i == 0) {
				imageView.setImageResource(R.drawable.launch_selected);
			}
			imageViews.add(imageView);
		}
	}

	/**
	 * 改变小圆点状态
	 * 
	 * @param positon
	 *            改变的位置
	 * 
	 */
	public void drawPoint(int positon) {
		// Does nothing before initPoint has built the dots. A position outside 0 to 6 leaves every
		// dot in the default state.
		if (imageViews != null) {
			for (int i = 0; i < imageViews.size(); i++) {
				if (positon == i) {
					imageViews.get(i).setImageResource(
							R.drawable.launch_selected);
				} else {
					imageViews.get(i).setImageResource(
							R.drawable.launch_default);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as handled, so the guide cannot be dismissed with it. Every other key
		// returns false as unhandled, without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the bitmap if one is set and clears the field so the recycled bitmap is not
		// touched again.
		if (poster_pic != null) {
			poster_pic.recycle();
			poster_pic = null;
		}
	}
}

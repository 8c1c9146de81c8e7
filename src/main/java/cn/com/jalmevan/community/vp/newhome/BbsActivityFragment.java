/*
 * Shows the activity page: a school header with a location icon, a banner slider, and tabs over a
 * pager covering seven days starting today. The fragment is the view for ActivityPresenter, which
 * is created in onCreate and started at the end of initView. The presenter reports results through
 * setLocationResult, which builds the pager on success and otherwise shows the empty text with a
 * refresh icon. View creation, view destruction and detach are forwarded to the presenter, and a
 * login change runs the school lookup again.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.activities.ActivityDate;
import cn.com.jalmevan.community.vp.activities.FragmentAdapter;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.takeout.main.widget.TakeoutCstComomSliderView;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BbsActivityFragment extends BaseFragment
		implements IActivityContact.IView {
	private ImageView ivLocation;
	private TextView tvLocation;
	/**
	 * Filled once in initView with seven days; each new pager adapter reuses it.
	 */
	private List<ActivityDate> mActivityDateList = new ArrayList<>();
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private FragmentAdapter mFragmentAdapter;

	private IActivityContact.IPresenter presenter;
	/**
	 * School id from the last successful lookup, exposed through getSchoolId.
	 */
	private String schoolId;
	private TextView tvEmpty;
	private TakeoutCstComomSliderView sliderview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ActivityPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_bbs_activity;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		ivLocation = findViewById(R.id.img_select_school);
		tvLocation = findViewById(R.id.tv_location_result);
		tvEmpty = findViewById(R.id.tvEmpty);
		mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		sliderview = findViewById(R.id.sliderview);
		// 设置数据
		List<Date> date = dateToWeek(new Date());
		// Index 0 is labelled today, index 1 tomorrow, and indexes 2 to 6 get the weekday prefix
		// plus the character from getDay.
		for (int i = 0; i < date.size(); i++) {
			ActivityDate activityDate = new ActivityDate();
			// The stored date uses year-month-day, and the tab text uses month.day only.
			activityDate.setDate(new SimpleDateFormat("yyyy-MM-dd").format(date.get(i)));
			activityDate.setShowDate(new SimpleDateFormat("MM.dd").format(date.get(i)));
			if (i == 0) {
				activityDate.setDay("今天");
			} else if (i == 1) {
				activityDate.setDay("明天");
			} else {
				activityDate.setDay("周" + getDay(date.get(i)));
			}
			mActivityDateList.add(activityDate);
		}
		mTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.black));
		// The lookup runs after the views are bound, because setLocationResult writes to them.
		presenter.requestSchool();
	}

	/**
	 * 从给定日期起连续七天的日期
	 */
	private List<Date> dateToWeek(Date date) {

		List<Date> dateList = new ArrayList<>();

		// Each pass copies the given date and moves it i days forward, for i from 0 to 6.
		for (int i = 0; i < 7; i++) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// Holds the day of year; setting it past the year's last day rolls
			// into the next year, e.g. day 365 + 3 becomes the year's third day following.
			int dayOfYear = c.get(Calendar.DAY_OF_YEAR);

			c.set(Calendar.DAY_OF_YEAR, dayOfYear + i);

			dateList.add(c.getTime());
		}

		return dateList;

	}

	private String getDay(Date date){
		String week = null;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one maps Sunday to
		// case 0. For example, Wednesday is 4 and gives case 3.
		switch (c.get(Calendar.DAY_OF_WEEK)-1){
			case 0:
				week="日";
				break;
			case 1:
				week="一";
				break;
			case 2:
				week="二";
				break;
			case 3:
				week="三";
				break;
			case 4:
				week="四";
				break;
			case 5:
				week="五";
				break;
			case 6:
				week="六";
				break;
		}
		return week;
	}

	@Override
	public void startLocationAnim(Animation animation) {
		ivLocation.startAnimation(animation);
	}

	@Override
	public void stopLocationAnim() {
		// The null check lets the presenter call this before the views are bound.
		if (ivLocation != null) {
			ivLocation.clearAnimation();
		}
	}

	@Override
	public void setLocationResult(String locationResult, boolean locationFail, String schoolId) {
		setTextView(tvLocation, locationResult);

		// On failure the pager is hidden and the empty text shown; on success it is the other way
		// round.
		setVisible(mViewPager,!locationFail);

		setVisible(tvEmpty,locationFail);

		if (locationFail) {
			ivLocation.setImageResource(R.drawable.icon_select_school_refresh);
		} else {
			this.schoolId = schoolId;
			ivLocation.setImageResource(R.drawable.icon_select_school_location);
			// Each success builds a new adapter and rebinds the tabs, so the pager returns to
			// today.
			mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mActivityDateList);
			mViewPager.setAdapter(mFragmentAdapter);
			mViewPager.setCurrentItem(0);
			mTabLayout.setupWithViewPager(mViewPager);
		}
	}

	public String getSchoolId() {
		return schoolId;
	}

	@Override
	public void setAnimPic() {
		ivLocation.setImageResource(R.drawable.icon_select_school_loding);
	}

	@Override
	public void setLoctionPic() {
		ivLocation.setImageResource(R.drawable.icon_select_school_location);

	}

	@Override
	public void showBanner(List<BannerBean> list) {
		sliderview.setData(list);
	}

	@Override
	public CstAutoSlideBaseView getSideBaseView() {
		return sliderview;
	}

	@Override
	public void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		// The presenter restarts the spinner if a lookup is still running. Registration here is
		// paired with the unregister in onDestroyView.
		presenter.onFragmentCreateView();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		presenter.oFragmentnDestoryView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Stops location updates once the fragment leaves its activity.
		presenter.onFragmentDettach();
	}

	/**
	 * Delivered on the main thread because the lookup updates views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginChange(LoginChangeEvent event) {
		presenter.requestSchool();
	}

}

/*
 * Hosts a two-tab pager for one posting type, given by the type_id extra that show() packs into
 * the launch Intent. Tab 0 holds PartTimeJob and tab 1 holds StudentFragment, both created for
 * that type. Taps on the header areas and swipes of the pager both go through switchViewLineLeft
 * and switchViewLineRight, so the highlighted tab matches the page. The right text of the top bar
 * opens ScreenActivity with the same type_id. A receiver for the "shaixuanyong" action, kept from
 * setupViews until onDestroy, pushes a chosen category id into both fragments.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ResumeFragmentAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.PartBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.PartTimeJob;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.StudentFragment;
import cn.com.jalmevan.views.TopView;

import java.util.HashMap;
import java.util.List;

public class PartActivity extends BasicActivity implements
		View.OnClickListener {

	/**
	 * These values match the pager indexes used in initFragment: 0 for the job list and 1 for the
	 * student list.
	 */
	public static final int TAB_SHOP = 0;
	public static final int TAB_STUDENT = 1;

	private TopView topview;
	private String type_id;
	private ViewPager menuViewPage;

	private Fragment[] fragments;

	private RelativeLayout rlTitle;
	private RelativeLayout rlClassmate;

	private View iv_titleIcon;
	private View iv_student;
	private TextView tv_student2;
	private TextView tv_jianzhi;

	private String categoryTitle;
	private String categoryId;

	/**
	 * Registered in setupViews and unregistered in onDestroy; the two calls must stay paired so
	 * the receiver does not outlive the activity.
	 */
	private MyBroadcastReceiver myBroadcastReceiver;

	List<PartBean> partList;
	HashMap<String, String> map;

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kj_sx);
		myBroadcastReceiver = new MyBroadcastReceiver();
		// 注册
		IntentFilter intentFilter = new IntentFilter("shaixuanyong");
		registerReceiver(myBroadcastReceiver, intentFilter);
	}

	/**
	 * Static launcher: callers pass the posting type, and onInitParams reads it back from the
	 * extras under the same "type_id" key.
	 */
	public static void show(Activity activity, String type_id) {
		Intent intent = new Intent(activity, PartActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type_id", type_id);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		type_id = bundle.getString("type_id");
	}

	@Override
	protected void initView() {
		rlTitle = (RelativeLayout) findViewById(R.id.layout_title);
		rlClassmate = (RelativeLayout) findViewById(R.id.rl_classmate);
		rlTitle.setOnClickListener(this);
		rlClassmate.setOnClickListener(this);
		iv_student = findViewById(R.id.iv_student);
		tv_student2 = (TextView) findViewById(R.id.tv_student2);
		iv_titleIcon = findViewById(R.id.iv_titleIcon);
		tv_jianzhi = (TextView) findViewById(R.id.tv_jianzhi);
		initFragment();
		initTopView();
	}

	private void initTopView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.getAppTitle().setTextColor(0xffffffff);
		// Maps type_id to a label used as the top-bar title and as the prefix of both tab
		// captions; for type_id "6" the title is the first label, and the captions are that label
		// followed by the job and talent suffixes.
		map = new HashMap<String, String>();
		map.put("6", "兼职");
		map.put("7", "实习");
		map.put("8", "求职");
		// tv_jianzhi and tv_student2 are looked up in initView before this method is called, so
		// initTopView has to stay after those lookups.
		tv_jianzhi.setText(map.get(type_id) + "岗位");
		tv_student2.setText(map.get(type_id) + "人才");
		topview.setAppTitle(map.get(type_id));
		topview.getLeftImg().setImageDrawable(
				getResources().getDrawable(R.drawable.kj_fanhui));
		topview.setRightTextViewText("筛选");
		TextView topRight = topview.getRightTextView();
		topview.getRightTextView().setTextColor(0xffffffff);
		// No result is read back from ScreenActivity here; new category ids arrive only through
		// MyBroadcastReceiver.
		topRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("type_id", type_id);
				intent.setClass(PartActivity.this, ScreenActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initFragment() {
		menuViewPage = (ViewPager) findViewById(R.id.viewpager);
		fragments = new Fragment[2];
		// Order matters: the receiver casts fragments[0] and fragments[1] to RefreshData, and
		// pages 0 and 1 are the ones switchViewLineLeft and switchViewLineRight highlight.
		PartTimeJob ptj = PartTimeJob.newInstance(type_id);
		StudentFragment rif = StudentFragment.newInstance(type_id);
		fragments[0] = ptj;
		fragments[1] = rif;
		ResumeFragmentAdapter mAdapetr = new ResumeFragmentAdapter(
				getSupportFragmentManager(), fragments);
		menuViewPage.setAdapter(mAdapetr);
		menuViewPage.setCurrentItem(0);

		menuViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				switch (i) {
					case 0:
						switchViewLineLeft(true);
						switchViewLineRight(false);
						break;
					case 1:
						switchViewLineRight(true);
						switchViewLineLeft(false);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 *
	 * @param isClicked
	 *            true 表示被点击，false表示没有被点击
	 */
	private void switchViewLineRight(boolean isClicked) {
		// The selected tab gets a green underline and green text; the other tab returns to a white
		// underline and dark gray text.
		iv_student.setBackgroundColor(getResources().getColor(
				isClicked ? R.color.kj_bg_green : R.color.white));
		tv_student2.setTextColor(getResources().getColor(
				isClicked ? R.color.kj_bg_green : R.color.gray_dark));
	}

	private void switchViewLineLeft(boolean isClicked) {
		iv_titleIcon.setBackgroundColor(getResources().getColor(
				isClicked ? R.color.kj_bg_green : R.color.white));
		tv_jianzhi.setTextColor(getResources().getColor(
				isClicked ? R.color.kj_bg_green : R.color.gray_dark));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myBroadcastReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title:
			// Colours are set first, then the pager moves; when the page actually changes,
			// onPageSelected repeats the same colouring.
			switchViewLineLeft(true);
			switchViewLineRight(false);
			menuViewPage.setCurrentItem(0);
			break;

		case R.id.rl_classmate:
			switchViewLineLeft(false);
			switchViewLineRight(true);
			menuViewPage.setCurrentItem(1);
			break;
		}
	}

	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// categoryTitle is stored, but only categoryId is passed on to the fragments.
			categoryTitle = intent.getStringExtra("categoryTitle");
			categoryId = intent.getStringExtra("categoryId");
			// The right label changes to show that a filter is applied; both fragments must
			// implement RefreshData, or the casts below throw ClassCastException.
			topview.setRightTextViewText("筛选结果");
			((RefreshData) fragments[0]).initData(categoryId);
			((RefreshData) fragments[1]).initData(categoryId);
		}
	}

	/**
	 * Contract for the pager fragments, so the receiver can reload them with a new category id
	 * without knowing their concrete types.
	 */
	public interface RefreshData {
		void initData(String categoryId);
	}
}

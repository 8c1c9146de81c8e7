/*
 * Shows the sell market home screen: a row of category tabs above a ViewPager that holds one
 * SellHomeFragment per category. On start it adds a local "全部" entry with an empty class id and
 * requests the category list from the server. Only when that request succeeds does it build the
 * fragments, the tab titles and the first selected page, using the typeID passed to show. The
 * field index is shared by the tab strip, the page listener, the resume refresh and the EventBus
 * handler, and holds the page whose fragment gets reloaded. Header icons open search, the user
 * center, publishing and school selection, with login checks where needed.
 */
package cn.com.jalmevan.activity.sell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.adapter.SellFragmentPagerAdapter;
import cn.com.jalmevan.activity.sell.beans.CommodityTypeBean;
import cn.com.jalmevan.activity.sell.order.SellSearchActivity;
import cn.com.jalmevan.activity.sell.order.SellStep1Activity;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.activity.sell.views.SellHomeTabView;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.UserInfoActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.events.HomeRefresh;
import cn.com.jalmevan.views.LoadingView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class SellHomeActivity extends BasicActivity implements View.OnClickListener {

	private ViewPager mViewPager;// 页卡内容
	private HorizontalScrollView scrollView;
	private SellFragmentPagerAdapter mAdapter;
	private SellHomeTabView tabview;
	/**
	 * Position of the selected tab and page. It stays 0 until typeLogic finds the requested type,
	 * and tab clicks and page swipes update it.
	 */
	private int index = 0;
	private TextView smallTitleText;
	private LoadingView loadingview;
	private String type = "";// 跳转过来要展示的类别的id
	/**
	 * Category list behind both the tabs and the fragments: entry i is tab i and fragment i. Entry
	 * 0 is the local "全部" item added in initView.
	 */
	private ArrayList<CommodityTypeBean> typeList = new ArrayList<CommodityTypeBean>();
	/**
	 * One fragment per typeList entry, rebuilt by initFragment. It stays empty until the category
	 * request succeeds, so callers check its size before indexing.
	 */
	private ArrayList<SellHomeFragment> fragments = new ArrayList<SellHomeFragment>();

	/**
	 * Starts this screen. typeLogic matches typeID against the class ids to choose the opening
	 * tab; an empty string matches the "全部" entry, and an id with no match also opens tab 0.
	 */
	public static void show(Activity activity, String typeID) {
		Intent intent = new Intent(activity, SellHomeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("typeID", typeID);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		type = bundle.getString("typeID");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.sell_home_layout);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		smallTitleText = (TextView) findViewById(R.id.title_small_text);
		findViewById(R.id.back_img).setOnClickListener(this);
		findViewById(R.id.issue_img).setOnClickListener(this);
		findViewById(R.id.user_icon).setOnClickListener(this);
		findViewById(R.id.search_icon).setOnClickListener(this);
		findViewById(R.id.topMiddleLayout).setOnClickListener(this);
		scrollView = (HorizontalScrollView) findViewById(R.id.hscrollview);
		tabview = (SellHomeTabView) findViewById(R.id.sellhometabview);
		loadingview = (LoadingView) findViewById(R.id.loadingview);
		// Tapping the loading view sends the category request again.
		loadingview.setLoadingClickListener(new LoadingView.LoadingClickListener() {

			@Override
			public void onClick(View v) {
				getTypeTask();
			}
		});
		initViewPager();
		// Paired with the unregister in onDestroy; HomeRefresh events arrive in onEventMainThread.
		EventBus.getDefault().register(this);// 在初始一定要注册
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title shows the stored sell city, or "全国" when none is stored.
		if (TextUtils.isEmpty(PersonSharePreference.getUserSellCity())) {
			smallTitleText.setText("全国");
		} else {
			smallTitleText.setText(PersonSharePreference.getUserSellCity());
		}
		// Reloads the current category each time the screen comes back to the foreground. refresh
		// touches the fragment's views, so an exception from a fragment that is not yet set up is
		// caught and only logged.
		try {
			if (fragments.size() > 0) {
				fragments.get(index).refresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onEvent(String aa) {

	}

	public void onEventMainThread(HomeRefresh homeRefresh) {
		if (homeRefresh.isRefresh()) {
			// 刷新首页活动
			if (homeRefresh.getIndex() == 2) {
				// Index 2 jumps to a fixed category, "15" when the event type is "1" and "29"
				// otherwise. If that class id is not in typeList, the tab strip's current index is
				// kept. This local index shadows the field, and the field catches up through
				// onPageSelected when the page actually changes.
				int index = tabview.getCurrentIndex();
				String typeID = "15";
				if (!homeRefresh.getType().equals("1")) {
					typeID = "29";
				}
				for (int i = 0; i < typeList.size(); i++) {

					if (typeList.get(i).getClass_id().equals(typeID)) {
						index = i;
						break;
					}
				}
				try {
					tabview.setActionTab(index);
					mViewPager.setCurrentItem(index);
					fragments.get(index).getTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Fragments stay empty until the type request succeeds, so the index is checked
				// first.
				if (index < fragments.size()) {
					fragments.get(index).getTask();
				}
			}
		}
	}

	private void initFragment() {
		fragments.clear();
		for (int i = 0; i < typeList.size(); i++) {
			// Each fragment gets class id "0", so it sends no category_id, and it gets the
			// category's id as parentId.
			fragments.add(SellHomeFragment.instance("0", typeList.get(i).getClass_id()));
		}

		mAdapter.appendList(fragments);
	}

	@Override
	protected void initView() {
		CommodityTypeBean allType = new CommodityTypeBean();
		allType.setC_name("全部");
		allType.setClass_id("");
		// Local catch-all tab at position 0. Its empty class id is what an empty typeID matches in
		// typeLogic.
		typeList.add(allType);
		getTypeTask();
	}

	private void initViewPager() {
		mAdapter = new SellFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// Keeps one page on each side alive, so neighbouring fragments keep their loaded lists
		// during swipes.
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setOnPageChangeListener(pageListener);
	}

	private void typeLogic() {
		initFragment();
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < typeList.size(); i++) {
			titles.add(typeList.get(i).getC_name());
			// When several entries match, the last one wins; no match leaves index unchanged.
			if (typeList.get(i).getClass_id().equals(type)) {
				index = i;
			}
		}

		tabview.setTitles(titles);
		tabview.setActionTab(index);
		tabview.setTabsViewOnClickListener(new SellHomeTabView.TabsViewOnClickListener() {
			@Override
			public void onClick(int tabIndex) {
				index = tabIndex;
				mViewPager.setCurrentItem(index);
			}
		});

		mViewPager.setCurrentItem(index);
		// ViewPager does not call onPageSelected when the requested item is already the current
		// one, so page 0 would never load through the listener and is loaded here instead. For
		// other positions, the page change fires onPageSelected, which refreshes that fragment.
		if (index == 0) {
			fragments.get(index).getTask();
		}
	}

	/** 获取商品分类并初始化标签页 **/
	private void getTypeTask() {

		// Sends the category request with an empty body. With flag "1", the parsed categories are
		// appended after the existing entries, so the size check passes and the tabs are built.
		// Any other flag, a parse error or a network failure puts the loading view into its result
		// state, where its click listener retries.
		VolleyTask task = new VolleyTask(Constants.URL_SEARCH_CLASSIFY);
		task.initPOST(new JSONObject(), true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject json = new JSONObject(data);
					if (json.getString("flag").equals("1")) {
						ObjectMapper mapper = new ObjectMapper();
						ArrayList<CommodityTypeBean> types = mapper.readValue(json.getString("data"), new TypeReference<ArrayList<CommodityTypeBean>>() {
						});
						typeList.addAll(types);
						if (typeList.size() > 0) {
							loadingview.hidden();
							typeLogic();
						} else {
							loadingview.setLoadingError("数据为空");
						}
					} else {
						loadingview.setLoadingResult();
					}

				} catch (Exception e) {
					loadingview.setLoadingResult();
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				loadingview.setLoadingResult();
			}
		});
	}

	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps index, the tab highlight and the tab strip's scroll in step with swipes, and
			// reloads page 1 of each newly shown category.
			index = position;
			mViewPager.setCurrentItem(index);
			tabview.setActionTab(index);
			fragments.get(index).refresh();
			LinearLayout layout = tabview.getView();
			getMaxWidth(layout, index);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_icon) {// 搜索
			SellSearchActivity.show(this);
		} else if (v.getId() == R.id.user_icon) {// 个人中心

			// Without a login, a dialog asks the user to log in. Choosing button 1 opens login,
			// and a successful login goes on to the user center.
			if (!PersonSharePreference.isLogin()) {
				CommonDialogActivity.show(this, "请先登录", new CommonDialogActivity.ClickCallBack() {

					@Override
					public void callback(int index) {
						if (index == 1) {
							LoginActivity.show(SellHomeActivity.this, new LoginActivity.LoginCallback() {

								@Override
								public void success() {
									UserInfoActivity.show(SellHomeActivity.this, false);
								}
							});
						}
					}
				});
			} else {
				UserInfoActivity.show(this, false);
			}
		} else if (v.getId() == R.id.back_img) {// 返回
			finish();
		} else if (v.getId() == R.id.issue_img) {// 发布
			// Publishing needs a login. After a successful login, or straight away when already
			// logged in, the shared IsuseData is set to non-edit mode before the first publish
			// step opens.
			if (!PersonSharePreference.isLogin()) {
				Tips.showTips(this, "请先登录");
				LoginActivity.show(this, new LoginActivity.LoginCallback() {

					@Override
					public void success() {
						IsuseData.getInstance().setEdit(false);
						SellStep1Activity.show(SellHomeActivity.this);
					}
				});
			} else {
				// 每次都是new的做初始化
				IsuseData.getInstance().setEdit(false);
				SellStep1Activity.show(SellHomeActivity.this);
			}
		} else if (v.getId() == R.id.topMiddleLayout) {// 换学校
			SelectSchoolActivity.show(this, true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * @param layout
	 * @param position(根据左侧pos位置移动水平View)
	 */
	private void getMaxWidth(LinearLayout layout, int position) {
		// Scrolls the tab strip so the selected tab moves toward the middle. moveWidth is half of
		// the screen width plus the width of child 1, and the scroll target is the summed width of
		// the tabs left of position minus moveWidth, or 0 when that is not positive. Example: a
		// 1080 screen and a 200-wide child 1 give 640; three 300-wide tabs before position 3 sum
		// to 900, so it scrolls to 260.
		View v = layout.getChildAt(1);
		int moveWidth = (DeviceUtil.getScreenPixelsWidth() + v.getMeasuredWidth()) / 2;
		int maxWidth = 0;
		for (int i = 0; i < position; i++) {
			View view = layout.getChildAt(i);
			int childWidth = view.getMeasuredWidth();
			maxWidth += childWidth;

		}
		if (maxWidth > moveWidth) {
			scrollView.smoothScrollTo(maxWidth - moveWidth, 0);
		} else {

			scrollView.smoothScrollTo(0, 0);

		}
	}
}

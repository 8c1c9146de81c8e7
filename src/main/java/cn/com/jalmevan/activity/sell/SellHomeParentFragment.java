/*
 * Shows the sell home screen as top-level category tabs over a pager of each category's
 * sub-category pages. onViewCreated registers with EventBus and posts a request for the category
 * list. A good reply replaces typeList, is shared through IsuseData and goes to typeLogic, which
 * builds the tabs and fills the pager. Tab clicks, HomeRefresh events and reflushAddress all
 * rebuild the pager through updateViewPager from the stored index, which must point into typeList
 * whenever it runs. The loading view covers the screen until the list arrives and retries when
 * clicked.
 */
package cn.com.jalmevan.activity.sell;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.adapter.SellPagerAdapter;
import cn.com.jalmevan.activity.sell.beans.CommodityType;
import cn.com.jalmevan.activity.sell.order.SellSearchActivity;
import cn.com.jalmevan.activity.sell.order.SellStep1Activity;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.activity.sell.views.PagerSlidingTabStrip;
import cn.com.jalmevan.activity.sell.views.SellHomeTabView;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.events.HomeRefresh;
import cn.com.jalmevan.views.LoadingView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description：交易二手主界面
 */

public class SellHomeParentFragment extends Fragment implements View.OnClickListener {
	private SellHomeTabView tabview;
	private ViewPager mViewPager;
	private SellPagerAdapter sellPagerAdapter;
	private LoadingView loadingview;
	/**
	 * Position of the selected category in typeList, shared by tab clicks, refresh events and
	 * reflushAddress.
	 */
	private int index = 0;
	/**
	 * class_id that typeLogic looks for to choose the first tab; when none matches, index keeps
	 * its value.
	 */
	private String type = "";
	private ArrayList<CommodityType> typeList = new ArrayList<CommodityType>();
	/**
	 * Reused by updateViewPager, which clears and refills it on each rebuild.
	 */
	private List<CommodityType.ChildType> childTypes = new ArrayList<CommodityType.ChildType>();
	private PagerSlidingTabStrip pagerSlidingTabStrip;
	private TextView smallTitleText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null root means the layout's root parameters are not resolved against a
		// parent.
		return inflater.inflate(R.layout.sell_home_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
		smallTitleText = (TextView) view.findViewById(R.id.title_small_text);
		setCity();
		view.findViewById(R.id.back_img).setOnClickListener(this);
		view.findViewById(R.id.issue_img).setOnClickListener(this);
		view.findViewById(R.id.user_icon).setOnClickListener(this);
		view.findViewById(R.id.search_icon).setOnClickListener(this);
		view.findViewById(R.id.topMiddleLayout).setOnClickListener(this);
		tabview = (SellHomeTabView) view.findViewById(R.id.sellhometabview);
		loadingview = (LoadingView) view.findViewById(R.id.loadingview);
		pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.hscrollview_child);
		// A click on the error state repeats the category request.
		loadingview.setLoadingClickListener(new LoadingView.LoadingClickListener() {
			@Override
			public void onClick(View v) {
				SellHomeParentFragment.this.getTypeTask();
			}
		});
		// Replaces the listener set above, so back clicks go to MainActivity.onLeftBtnClick and
		// never reach this fragment's onClick; under any other host the click does nothing.
		view.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (getActivity() instanceof MainActivity) {
					MainActivity mainActivity = (MainActivity) getActivity();
					mainActivity.onLeftBtnClick();
				}

			}
		});
		// Registered once per created view and unregistered in onDestroyView, keeping the two
		// balanced when the view is recreated.
		EventBus.getDefault().register(this);
		getTypeTask();
	}

	public void onEvent(String event) {

	}

	/**
	 * Delivered on the main thread by EventBus; events whose isRefresh is false are ignored.
	 */
	public void onEventMainThread(HomeRefresh event) {
		if (event.isRefresh()) {
			if (event.getIndex() == 2) {
				// Falls back to the currently shown tab when no category matches the chosen
				// class_id.
				int index = tabview.getCurrentIndex();
				// Event type "1" looks for class_id "15" and any other type for "29"; e.g. with
				// class_ids ["3", "15"] and type "1", index becomes 1.
				String type1 = "15";
				if (!event.getType().equals("1")) {
					type1 = "29";
				}
				for (int i = 0; i < typeList.size(); i++) {
					if (typeList.get(i).getClass_id().equals(type1)) {
						index = i;
						break;
					}
				}
				this.index = index;
				// Exceptions from the tab or pager update are printed and swallowed here.
				try {
					tabview.setActionTab(index);
					updateViewPager(index);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return;
			}
			// This uses the stored index, which index 2 refreshes also update, and is skipped if
			// categories have not loaded.
			if (!typeList.isEmpty()) {
				updateViewPager(this.index);
			}
		}
	}

	public void reflushAddress() {
		// Refreshes the city label and rebuilds the pager for the current category; typeList must
		// already hold index.
		setCity();
		updateViewPager(index);
	}

	private void setCity() {
		// An empty stored city falls back to the nationwide label.
		if (TextUtils.isEmpty(PersonSharePreference.getUserSellCity())) {
			smallTitleText.setText("全国");
		} else {
			smallTitleText.setText(PersonSharePreference.getUserSellCity());
		}
	}

	/** 根据type（分类的class_id）设置标签及选中位置 **/
	private void typeLogic() {
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < typeList.size(); i++) {
			titles.add(typeList.get(i).getClass_name());
			// If several class_ids equal type, the last match wins.
			if (typeList.get(i).getClass_id().equals(type)) {
				index = i;
			}
		}
		tabview.setTitles(titles);
		tabview.setActionTab(index);
		// The listener stores the tapped position before rebuilding, so later refreshes reuse it.
		tabview.setTabsViewOnClickListener(new SellHomeTabView.TabsViewOnClickListener() {

			@Override
			public void onClick(int index) {
				SellHomeParentFragment.this.index = index;
				updateViewPager(SellHomeParentFragment.this.index);

			}

		});
		// updateViewPager is called here for the selected index, so the pager is filled right
		// away.
		updateViewPager(index);

	}

	/** 设置ViewPager对象 **/
	private void updateViewPager(int index) {
		// Throws if index is outside typeList, so callers need the categories loaded first.
		List<CommodityType.ChildType> childTypesTmp = typeList.get(index).getChild_list();
		childTypes.clear();
		// Page 0 is a ChildType built from the parent class_id, placed ahead of the real
		// sub-categories; e.g. two children give three pages.
		childTypes.add(0, new CommodityType.ChildType(typeList.get(index).getClass_id()));
		childTypes.addAll(childTypesTmp);
		// A new adapter is created on every rebuild and is also handed the parent class_id.
		mViewPager.setAdapter(
				new SellPagerAdapter(getChildFragmentManager(), childTypes, typeList.get(index).getClass_id()));
		// ViewPager treats limits below 1 as 1, so one page on each side is still kept.
		mViewPager.setOffscreenPageLimit(0); // 设置预加载数量
		pagerSlidingTabStrip.setViewPager(mViewPager);
	}

	/**
	 * @Description 数据请求，获取分类类别
	 */
	private void getTypeTask() {
		VolleyTask task = new VolleyTask(Constants.URL_SEARCH_CLASSIFY);
		// Posts an empty JSON body; the reply is parsed with Jackson as a SuperBean wrapping a
		// category list.
		task.initPOST(new JSONObject(), true, new DataTaskListener() {
			@Override
			public void success(String data) {
				SuperBean<List<CommodityType>> bean;
				try {
					bean = new ObjectMapper().readValue(data, new TypeReference<SuperBean<List<CommodityType>>>() {
					});

					// Any flag other than 1 shows the retryable loading state.
					if (bean != null && bean.getFlag() == 1) {
						// A null or empty list shows an error message instead of tabs and leaves
						// typeList unchanged.
						if (bean.getData() != null && bean.getData().size() != 0) {
							IsuseData.getInstance().setCommodityTypes(bean.getData());
							// Replaces any earlier list, so a reload does not duplicate
							// categories.
							typeList.clear();
							typeList.addAll(bean.getData());
							loadingview.hidden();
							typeLogic();
						} else {
							loadingview.setLoadingError("数据为空");
						}
					} else {
						loadingview.setLoadingResult();
					}
				} catch (Exception e) {
					// A parse error, or any exception thrown while typeLogic builds the tabs,
					// falls back to the retryable state.
					loadingview.setLoadingResult();
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				// A network failure also shows the retryable state.
				loadingview.setLoadingResult();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_icon) {
			SellSearchActivity.show(getActivity());
		} else if (v.getId() == R.id.user_icon) {
			// 判断是否登录，已登录进入搜索，否则弹框登录
			if (!PersonSharePreference.isLogin()) {
				// Choice 1 from the dialog opens login, and a successful login goes straight on to
				// search.
				CommonDialogActivity.show(getActivity(), "请先登录", new CommonDialogActivity.ClickCallBack() {

					@Override
					public void callback(int index) {
						if (index == 1) {
							LoginActivity.show(getActivity(), new LoginActivity.LoginCallback() {

								@Override
								public void success() {
									SellSearchActivity.show(getActivity());
								}
							});
						}

					}
				});
			} else {
				SellSearchActivity.show(getActivity());
			}
		} else if (v.getId() == R.id.back_img) {
			// 返回按钮由单独的监听处理
		} else if (v.getId() == R.id.issue_img) {
			if (!PersonSharePreference.isLogin()) {
				// Here login opens directly after a tip, without the dialog used for user_icon.
				Tips.showTips(getActivity(), "请先登录");
				LoginActivity.show(getActivity(), new LoginActivity.LoginCallback() {
					@Override
					public void success() {
						// The shared edit flag is reset to false before step 1 opens, on both the
						// login and already-logged-in paths.
						IsuseData.getInstance().setEdit(false);
						SellStep1Activity.show(getActivity());
					}
				});
			} else {
				IsuseData.getInstance().setEdit(false);
				SellStep1Activity.show(getActivity());
			}
		}else if(v.getId()==R.id.topMiddleLayout){
			SelectSchoolActivity.show(getActivity(), true);
		}
	}

	private void turnUserInfo() {
		// Does nothing unless hosted by MainActivity.
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).goToSellUserInfo();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops event delivery once the view, and the tabview the handler touches, are gone.
		EventBus.getDefault().unregister(this);
	}
}

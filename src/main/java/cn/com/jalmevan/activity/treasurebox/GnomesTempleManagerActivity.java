/*
 * Hosts five management tabs in a ViewPager joined to a TabPageIndicator. Only the third tab, a
 * TempleManagerPoolFragment, is driven by the activity. A category menu, opened from the top-right
 * image that shows only on that tab, is filled by a category request sent from initView. Picking a
 * category, submitting a keyword or receiving a sort message from the HomeHeadView handler each
 * call poolFragment.searchLoadData. These calls share the cid and tbox_sort_id state. A new intent
 * carrying FLAG_ACTIVITY_CLEAR_TOP can switch the visible tab through its "flag" extra.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PoolCategoryListBean;
import cn.com.jalmevan.activity.commodity.views.HomeHeadView;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.indicator.TabPageIndicator;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 宝箱－土地公－土地庙管理
 */
public class GnomesTempleManagerActivity extends BasicActivity implements
		View.OnClickListener {
	/**
	 * Tab order here fixes the positions that getItem, onNewIntent and onPageSelected rely on, so
	 * reordering titles needs matching changes there.
	 */
	private static final String[] TITLE = new String[] { "在售中", "未上架", "进货",
			"待付款", "进货单" };
	private ViewPager gnomes_temple_manager_pager;
	private TabPageIndicator gnomes_temple_manager_indicator;
	private TopView topview;
	private Button btn_pool_search;
	private LinearLayout search_layout, sort_layout;
	private TableLayout search_tablelayout;
	private View search_empty_layout;
	private EditText pool_sourch_key;
	/**
	 * Mirrors search_layout visibility, so the toggle in the top-right image listener and the
	 * empty-area click stay in step.
	 */
	private boolean isSearchShow = false;
	private String keyword = "";
	private TempleManagerPoolFragment poolFragment;
	private boolean isFirstLoad = true;
	private HomeHeadView tboxHomeHeadView;
	/**
	 * Kept across category clicks, so a new category loads with the last chosen sort. A keyword
	 * search resets it to 0.
	 */
	private int tbox_sort_id = 0;
	/**
	 * Holds the last clicked category id, and is set to -1 when a keyword search is made.
	 */
	private int cid;
	/**
	 * Stays empty until the category request succeeds, and the top-right toggle refuses to open
	 * the menu while it is empty.
	 */
	private List<PoolCategoryListBean.PoolCategoryBean> categoryBeans = new ArrayList<PoolCategoryListBean.PoolCategoryBean>();
	ArrayList<String> keyList = new ArrayList<String>();

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gonmes_temple_manager);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents with FLAG_ACTIVITY_CLEAR_TOP are handled: flag 1 selects tab 4 (进货单), flag
		// 2 selects tab 3 (待付款), and any other flag leaves the current tab.
		if ((Intent.FLAG_ACTIVITY_CLEAR_TOP & intent.getFlags()) != 0) {
			int flag = intent.getExtras().getInt("flag");
			switch (flag) {
			case 1:
				gnomes_temple_manager_indicator.setCurrentItem(4);
				break;
			case 2:
				gnomes_temple_manager_indicator.setCurrentItem(3);
				break;
			default:
				break;
			}

		}
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("土地庙管理");
		topview.setRightImageDrawable(R.drawable.temple_manager_more);
		topview.getRightImg().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening also requires loaded categories. Closing always works, and the
				// empty-area click in onClick closes it as well.
				if (!isSearchShow) {
					if (categoryBeans.size() > 0) {
						search_layout.setVisibility(View.VISIBLE);
						isSearchShow = true;
					}

				} else {
					search_layout.setVisibility(View.GONE);
					isSearchShow = false;
				}

			}
		});
		// Hidden at start because page 0 shows first. onPageSelected later shows it only for
		// position 2.
		topview.getRightImg().setVisibility(View.GONE);
		gnomes_temple_manager_indicator = (TabPageIndicator) findViewById(R.id.gnomes_temple_manager_indicator);
		gnomes_temple_manager_pager = (ViewPager) findViewById(R.id.gnomes_temple_manager_pager);
		search_layout = (LinearLayout) findViewById(R.id.search_layout);
		pool_sourch_key = (EditText) findViewById(R.id.pool_sourch_key);
		btn_pool_search = (Button) findViewById(R.id.btn_pool_search);
		search_tablelayout = (TableLayout) findViewById(R.id.search_tablelayout);
		search_empty_layout = findViewById(R.id.search_empty_layout);
		sort_layout = (LinearLayout) findViewById(R.id.sort_layout);
		btn_pool_search.setOnClickListener(this);
		search_empty_layout.setOnClickListener(this);
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		// A limit of 4 with 5 tabs keeps every page alive. This means poolFragment, which is
		// assigned in getItem and instantiateItem, is built early and stays set.
		gnomes_temple_manager_pager.setOffscreenPageLimit(4);
		gnomes_temple_manager_pager.setAdapter(adapter);
		gnomes_temple_manager_indicator
				.setViewPager(gnomes_temple_manager_pager);
		gnomes_temple_manager_indicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// 搜索按钮只在进货页显示
						if (position == 2) {
							topview.getRightImg().setVisibility(View.VISIBLE);
						} else {
							topview.getRightImg().setVisibility(View.GONE);
						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
		tboxHomeHeadView = new HomeHeadView(this);
		tboxHomeHeadView.setHandler(tboxHeadviewHandler);
		tboxHomeHeadView.hideViewPager();
		tboxHomeHeadView.hideArrangeLayout();
		sort_layout.addView(tboxHomeHeadView);
		initSearchKey();
	}

	@SuppressLint("HandlerLeak")
	private Handler tboxHeadviewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Maps HomeHeadView message codes to sort ids: 2 to 0, 3 to 2, 4 to 4, 30 to 1 and 40
			// to 3. Each match reloads with the current cid and an empty keyword, and any other
			// code is ignored.
			int index = msg.what;
			switch (index) {
			case 2:
				tbox_sort_id = 0;
				poolFragment.searchLoadData(cid, "", tbox_sort_id);
				break;
			case 3:
				tbox_sort_id = 2;
				poolFragment.searchLoadData(cid, "", tbox_sort_id);
				break;
			case 4:
				tbox_sort_id = 4;
				poolFragment.searchLoadData(cid, "", tbox_sort_id);
				break;
			case 30:
				tbox_sort_id = 1;
				poolFragment.searchLoadData(cid, "", tbox_sort_id);
				break;
			case 40:
				tbox_sort_id = 3;
				poolFragment.searchLoadData(cid, "", tbox_sort_id);
				break;
			}

		}
	};

	private void initSearchKey() {
		JSONObject jobj = new JSONObject();
		try {
			// A non-numeric user or school id makes Integer.valueOf throw. The exception is
			// printed and the request still goes out with whatever fields were already put.
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getChoiceBuildSelectId();
			int school_id = Integer
					.valueOf(PersonSharePreference.getUserSchoolID());
			jobj.put("uid", uid);
			jobj.put("build_id", build_id);
			jobj.put("school_id", school_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_GOODSMASTER_GETCATEGORY);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					PoolCategoryListBean categoryListBean = new ObjectMapper()
							.readValue(data, PoolCategoryListBean.class);
					if (categoryListBean != null
							&& categoryListBean.getData() != null) {
						// The loaded list replaces categoryBeans, and the menu is rebuilt from it.
						// Until then the menu toggle stays inert.
						categoryBeans = categoryListBean.getData();
						setSearchTableLayout(mActivity, search_tablelayout);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	private void getBuildId() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_EARTHGOD_GETBUILDID);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	// 设置搜索菜单
	private void setSearchTableLayout(Context context, TableLayout table) {
		// Lays categories out two per row. For example, 5 categories give 5/2+1 = 3 rows, and the
		// last row's right text is left unset.
		int dataSize = categoryBeans.size();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int numColumns = 2;
		int numRows;
		if (dataSize % numColumns == 0) {
			numRows = dataSize / numColumns;
		} else {
			numRows = dataSize / numColumns + 1;
		}
		// 添加表格内容
		table.removeAllViews();
		for (int i = 0; i < numRows; i++) {
			// 获取行布局
			View rowView = inflater.inflate(
					R.layout.temple_manager_pool_search_layout, null);
			TextView leftView = (TextView) rowView
					.findViewById(R.id.left_text);
			TextView rightView = (TextView) rowView
					.findViewById(R.id.right_text);
			// 最后一行的右边view可能为空
			for (int j = i * numColumns; j < (i + 1) * numColumns
					&& j < dataSize; j++) {
				PoolCategoryListBean.PoolCategoryBean categoryBean = categoryBeans
						.get(j);
				if (j % 2 == 0) {
					setSearchItemContent(leftView, categoryBean, j);
				} else if (j % 2 == 1) {
					setSearchItemContent(rightView, categoryBean, j);
				}
			}
			table.addView(rowView);
		}

	}

	/**
	 * Each category click stores its id in cid and reloads with an empty keyword and the current
	 * sort id. The menu itself stays open.
	 */
	private void setSearchItemContent(TextView view,
			final PoolCategoryListBean.PoolCategoryBean categoryBean,
			final int position) {
		view.setText(categoryBean.getCategory_name());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cid = categoryBean.getCategory_id();
				poolFragment.searchLoadData(cid, "", tbox_sort_id);
			}
		});
	}

	/**
	 * PagerAdapter
	 * 
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Positions follow TITLE, and position 4 and anything above fall to the stock-table
			// fragment.
			if (position == 0) {
				fragment = new TempleManagerGroundFragment();
			} else if (position == 1) {
				fragment = new TempleManagerSoldoutFragment();
			} else if (position == 2) {
				// Keeps a reference so the handler, category clicks and keyword search can reach
				// the pool tab directly.
				poolFragment = new TempleManagerPoolFragment();
				fragment = poolFragment;
			} else if (position == 3) {
				fragment = new TempleManagerObligationFragment();
			} else {
				fragment = new TempleManagerStockTableFragment();
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter reuses an already attached fragment without calling getItem,
			// for example after recreation, so poolFragment is refreshed here to point at the
			// instance actually shown.
			Object item = super.instantiateItem(container, position);
			if (position == 2) {
				poolFragment = (TempleManagerPoolFragment) item;
			}
			return item;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside the array.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_empty_layout:
			if (isSearchShow) {
				search_layout.setVisibility(View.GONE);
				isSearchShow = false;
			}
			break;
		case R.id.btn_pool_search:
			// A blank trimmed keyword only shows a hint. Otherwise the search runs across all
			// categories with cid -1, resets the sort to 0 and calls setTextType(1) on the head
			// view before loading.
			String key = pool_sourch_key.getText().toString().trim();
			if (TextUtils.isEmpty(key)) {
				DialogOrWindowUtil.showAppHintWindow(this, "请输入关键字", true,
						"我知道了", "", null);
			} else {
				cid = -1;
				tbox_sort_id = 0;
				tboxHomeHeadView.setTextType(1);
				poolFragment.searchLoadData(cid, key, tbox_sort_id);
			}
			break;
		default:
			break;
		}
	}

}

/*
 * Searches goods by keyword. On start it requests six hot keywords for a grid and loads saved
 * search history from the local database. Every search goes through search(), whether typed,
 * picked from the grid or history, or started by a pull gesture; it saves the keyword, posts
 * school id, keyword, page and page size, and appends the returned goods to allGoods. page and
 * allGoods are shared state: a fresh search clears the list and resets page to 1 first, while
 * pull-up calls search() directly so the next page is appended. The bottom bar totals the globally
 * held goods, and goods taps come back from the results adapter as handler messages.
 */
package cn.com.jalmevan.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.GoodsScreenAdapter;
import cn.com.jalmevan.activity.adapter.HomeRightAdapter;
import cn.com.jalmevan.activity.adapter.SearchHistoryAdapter;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.HistoryKeyBean;
import cn.com.jalmevan.activity.beans.SearchHotBean;
import cn.com.jalmevan.activity.sell.SellCommonData;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.DbUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchGoodsActivity extends BasicActivity implements
		View.OnClickListener, HomeRightLIstItemViewClick {

	/**
	 * Static launcher with no extras, so the screen always opens with an empty keyword and no
	 * results.
	 */
	public static void Show(Activity activity) {
		Intent intent = new Intent(activity, SearchGoodsActivity.class);
		activity.startActivity(intent);
	}

	private TextView searchTv;
	private LinearLayout lvBottomView;
	private EditText et_search_mes;
	private RelativeLayout rl_sc_back;
	private GoodsScreenAdapter gsAdapter;
	private GridView gv_select_hot;
	private ListView lv_search_goods;
	private HomeRightAdapter rightAdapter;
	private PullToRefreshListView plv_search_goods;
	private ListView lv_search_history;
	private TextView clearHistoryTv;
	private ImageView clearHistoryIv;
	private SearchHistoryAdapter shAdapter;
	private Button btn_tab_home_buy;
	private TextView tv_tab_home_count;
	private TextView tv_tab_home_amount;

	/**
	 * Receives messages from the results adapter and handles only what == 6, whose obj must be a
	 * GoodsBean; it clears the ad-click flag before opening that goods' detail page.
	 */
	@SuppressLint("HandlerLeak")
	private Handler headviewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 6) {
				SellCommonData.getInstance().setADClick(false);
				GoodsListBean.GoodsBean gbean = (GoodsListBean.GoodsBean) msg.obj;
				GoodsDetailActivity.show(SearchGoodsActivity.this,
						gbean.getGoods_id());
			}
		}
	};

	/**
	 * initHistoryData replaces this with the database result, which the code allows to be null.
	 */
	List<HistoryKeyBean> hislist = new ArrayList<HistoryKeyBean>();

	/**
	 * Current keyword, set by checkInput, a hot keyword or a history row and read by search().
	 */
	private String s_mes;
	/**
	 * 1-based page for the next request; search() advances it only when a non-empty page arrives.
	 */
	private int page = 1;
	private int pagesize = 10;

	/**
	 * Results gathered across pages; after every response the whole list is handed to the adapter.
	 */
	private List<GoodsListBean.GoodsBean> allGoods = new ArrayList<GoodsListBean.GoodsBean>();
	/**
	 * Total quantity in the global cart, recomputed by updateBottomView and checked by the buy
	 * button.
	 */
	private int all_count = 0;

	@Override
	protected void onInitParams(Bundle bundle) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_seach_goods);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initView() {

		// Footer of the history list that works as a clear-all button; it is inflated with no
		// parent because addFooterView attaches it.
		lvBottomView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.search_history_lv_bottomview, null);

		clearHistoryTv = (TextView) lvBottomView
				.findViewById(R.id.tv_search_history_bottomview);
		clearHistoryIv = (ImageView) lvBottomView
				.findViewById(R.id.iv_search_history_bottomview);

		rl_sc_back = (RelativeLayout) findViewById(R.id.rl_sc_back);
		et_search_mes = (EditText) findViewById(R.id.et_search_mes);
		searchTv = (TextView) findViewById(R.id.tv_search_goods);

		plv_search_goods = (PullToRefreshListView) findViewById(R.id.plv_search_goods);
		lv_search_goods = plv_search_goods.getRefreshableView();

		lv_search_history = (ListView) findViewById(R.id.lv_search_history);
		// The footer is added before setAdapter, which older ListView versions require.
		lv_search_history.addFooterView(lvBottomView);
		shAdapter = new SearchHistoryAdapter(this);
		lv_search_history.setAdapter(shAdapter);

		tv_tab_home_count = (TextView) findViewById(R.id.tv_tab_home_count);
		tv_tab_home_amount = (TextView) findViewById(R.id.tv_tab_home_amount);
		btn_tab_home_buy = (Button) findViewById(R.id.btn_tab_home_buy);

		// The adapter gets this activity as its item callback, so quantity changes come back
		// through itemViewClickListener.
		rightAdapter = new HomeRightAdapter(this, dbutils, this);
		rightAdapter.setHandler(headviewHandler);
		lv_search_goods.setAdapter(rightAdapter);

		gv_select_hot = (GridView) findViewById(R.id.gv_select_hot);
		gsAdapter = new GoodsScreenAdapter(this);
		gv_select_hot.setAdapter(gsAdapter);

		searchTv.setOnClickListener(this);
		rl_sc_back.setOnClickListener(this);

		gv_select_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				SearchHotBean.KeyWordsBean kwBean = (SearchHotBean.KeyWordsBean) gsAdapter
						.getItem(position);
				// A fresh search clears old results and restarts at page 1, so goods from the
				// previous keyword are not mixed in.
				if (kwBean != null) {
					allGoods.clear();
					page = 1;
					et_search_mes.setText(kwBean.getKeywords());
					s_mes = kwBean.getKeywords();
					search();
				}
			}
		});

		plv_search_goods
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// 下拉刷新
						allGoods.clear();
						page = 1;
						search();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 上拉加载
						search();

					}

				});

		// Must run after shAdapter and the footer views exist, because it either fills the adapter
		// or relabels the footer.
		initHistoryData();

		lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				HistoryKeyBean keyWBean = shAdapter
						.getItem(position);
				s_mes = keyWBean.getHistorykey();
				search();

			}
		});

		btn_tab_home_buy.setOnClickListener(this);

		lvBottomView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Deletes every stored history row, then the in-memory list, then hides the
					// list; if the database call throws, the list stays as it was.
					dbutils.deleteAll(HistoryKeyBean.class);
					hislist.clear();
					shAdapter.notifyDataSetChanged();
					lv_search_history.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Hot keywords are requested last, once all listeners are in place.
		initData();

	}

	private void initHistoryData() {
		try {
			// Creates dbutils here if it is still null, so the later save in search() has a
			// database.
			if (dbutils == null) {
				dbutils = DbUtils.create(this);
			}
			hislist = dbutils.findAll(HistoryKeyBean.class);
			if (hislist != null && hislist.size() > 0) {
				shAdapter.setList(hislist);
			} else {
				// With no history, the footer becomes a "no records" label without the clear icon.
				clearHistoryIv.setVisibility(View.GONE);
				clearHistoryTv.setText("暂无搜索记录");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sc_back:
			finish();
			break;
		case R.id.tv_search_goods:
			// checkInput also copies the trimmed text into s_mes, so it must run before search().
			if (checkInput()) {
				allGoods.clear();
				page = 1;
				search();
				SoftKeyboardUtil.hidenInputMethod(SearchGoodsActivity.this);
			}
			break;
		case R.id.btn_tab_home_buy:
			// 判断购物车是否为空
			if (all_count == 0) {
				Tips.showTips(
						getString(R.string.homeactivity_empty_shopcar),
								this);
			} else {
				// With a non-empty cart, returns to MainActivity with flag 1, clearing activities
				// above it, and closes this screen.
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("flag", 1);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}

	}

	private void initData() {
		// On success the grid is filled only when the keyword list is non-empty, but the bottom
		// bar is refreshed either way.
		VolleyTask tv = new VolleyTask(Constants.GOODS_HOTSEARCHWORD);
		try {
			JSONObject jso_data = new JSONObject();
			jso_data.put("limit", 6);
			tv.initPOST(jso_data, true, new DataTaskListener() {
				@Override
				public void success(String data) {

					ObjectMapper mapper = new ObjectMapper();
					try {
						SearchHotBean shBean = mapper.readValue(data,
								SearchHotBean.class);
						if (shBean != null) {
							if (shBean.getData() != null
									&& shBean.getData().size() > 0) {
								gsAdapter.setData(shBean.getData());
							}
							updateBottomView();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					dismissProgressDialog();
				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(SearchGoodsActivity.this, error.getMessage());
					dismissProgressDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog is shown after the request is queued; both callbacks dismiss it.
		showProgressDialog();

	}

	private void search() {

		// Any search hides the history list so the results take its place.
		lv_search_history.setVisibility(View.GONE);
		JSONObject jso_data = new JSONObject();
		try {
			String schoolId = PersonSharePreference.getUserSchoolID();
			jso_data.put("school_id", schoolId);
			jso_data.put("keyword", s_mes);
			jso_data.put("page", page);
			jso_data.put("pagesize", pagesize);

			// The keyword is saved as a history row before the request is sent; an exception here
			// is only logged, and the request still goes out.
			HistoryKeyBean kwBean = new HistoryKeyBean();
			kwBean.setHistorykey(s_mes);
			dbutils.save(kwBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.GOODS_SEARCH);
		tv.initPOST(jso_data, true, new DataTaskListener() {
			@Override
			public void success(String data) {

				ObjectMapper mapper = new ObjectMapper();
				try {

					GoodsListBean glistBean = mapper.readValue(data,
							GoodsListBean.class);
					List<GoodsListBean.GoodsBean> list = glistBean.getData();
					// Example: page 2 returning 10 items appends them and moves page to 3; an
					// empty page leaves page at 2, so the next pull-up asks for it again.
					if (list != null && list.size() > 0) {
						allGoods.addAll(list);
						page++;
					}
					rightAdapter.setData(allGoods);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// In finally, so the pull indicator stops even when parsing fails.
					plv_search_goods.onRefreshComplete();
				}
				dismissProgressDialog();
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(SearchGoodsActivity.this, error.getMessage());
				dismissProgressDialog();
				plv_search_goods.onRefreshComplete();
			}
		});
		showProgressDialog();
	}

	private boolean checkInput() {
		// Stores the trimmed text in s_mes as a side effect; whitespace-only input counts as
		// empty.
		s_mes = et_search_mes.getText().toString().trim();
		if (TextUtils.isEmpty(s_mes)) {
			Tips.showTips(this,
					getString(R.string.searchgoodsactivity_no_searchword));
			return false;
		}
		return true;
	}

	// 修改商品的购物车数量；
	@Override
	public void itemViewClickListener(int calculate) {
		// The calculate value is not used; the list and totals are redrawn from the global cart.
		updateListView();
	}

	private void updateListView() {
		rightAdapter.notifyDataSetChanged();
		updateBottomView();
	}

	/**
	 * Sums quantity, and quantity times parsed price, over every entry in the shared goods map.
	 * Example: 2 at 3.5 and 1 at 10 give count 3 and amount 17. A price that fails to parse ends
	 * the loop, keeping the totals reached so far.
	 */
	private void updateBottomView() {
		all_count = 0;
		double price = 0;
		try {
			for (String key : ProjectDataManage.getInstance().getListGoods()
					.keySet()) {
				GoodsListBean.GoodsBean goodsBean = ProjectDataManage.getInstance()
						.getListGoods().get(key);
				all_count += goodsBean.getGoodsCount();
				if (goodsBean.getPrice() != null) {
					double d_price = Double
							.parseDouble(goodsBean.getPrice());
					price += goodsBean.getGoodsCount() * d_price;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_tab_home_count.setText(all_count + "");
		// Formats with at most two decimals in the device locale, so 3.456 shows as 3.46.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		tv_tab_home_amount.setText(nf.format(price) + "元");
		if (all_count == 0) {
			nf.setMaximumFractionDigits(2);
			tv_tab_home_amount.setText(nf.format(price) + "元");
			btn_tab_home_buy.setText("0元起送");
		} else {
			btn_tab_home_buy.setText("立即下单");
		}
	}
}

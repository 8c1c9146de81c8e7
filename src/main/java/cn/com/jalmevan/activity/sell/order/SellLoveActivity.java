/*
 * Shows the user's saved goods (the "俺收藏的" screen) in a pull-to-refresh list, loaded a page at a
 * time from URL_SELL_MY_INTEREST. initView wires up the adapter, the row-tap listener and the pull
 * listeners, and onResume loads the first page. initLoveGoodsList posts uid, page and the
 * encrypted login token, then merges the parsed page into the shared list and hands it to the
 * adapter. The pull callbacks and the network callbacks share pageNum and list: pull-down goes
 * back to page 1 and replaces the rows, while pull-up moves to the next page and appends. Tapping
 * a row opens the goods detail only when the row's status is 9.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.adapter.LoveGoodsAdapter;
import cn.com.jalmevan.activity.sell.beans.LoveGoodsBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sell 收藏
 * 
 */
public class SellLoveActivity extends BasicActivity {
	private SellTopView topView = null;
	private PullToRefreshListView listView = null;

	private LoveGoodsAdapter adapter = null;
	/**
	 * The one backing list passed to the adapter on every load. A refresh clears it before filling
	 * it again, and load-more appends to it. Row clicks index into it.
	 */
	private List<LoveGoodsBean.dataBean> list = new ArrayList<LoveGoodsBean.dataBean>();
	/**
	 * A 1-based page number, read when the request body is built. Pull-up raises it before the
	 * request, and fail() lowers it again.
	 */
	private int pageNum = 1;

	/**
	 * Starts the screen with no extras, so onInitParams has nothing to read.
	 */
	public static void show(Activity mActivity) {
		mActivity.startActivity(new Intent(mActivity, SellLoveActivity.class));
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		// SellPublishActivity uses the same layout, so both screens rely on the view ids topview
		// and sell_love_goods_listview.
		setContentView(R.layout.activity_sell_love_goods);
	}

	@Override
	protected void initView() {
		topView = (SellTopView) findViewById(R.id.topview);
		topView.setAppTitle("俺收藏的");
		listView = (PullToRefreshListView) findViewById(R.id.sell_love_goods_listview);

		adapter = new LoveGoodsAdapter(SellLoveActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyOnItemClickListener());

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always asks for page 1 and passes bFlag true, so the new page replaces
				// the existing rows.
				pageNum = 1;
				initLoveGoodsList(false, true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Raised before the request so the body asks for the next page. If pageNum is 2,
				// pull-up requests page 3, and a failure sets it back to 2.
				pageNum++;
				initLoveGoodsList(false, false);
			}

		});
	}

	@Override
	protected void onResume() {
		// Reloads page 1 with a progress dialog every time the screen comes back to the front, so
		// the list stays current after returning from a detail page. pageNum is reset to 1 here.
		pageNum = 1;
		initLoveGoodsList(true, true);
		super.onResume();
	}

	/**
	 * 
	 * @param bLoading
	 *            是否弹出dialog
	 * @param bFlag
	 *            是否清空
	 */
	private void initLoveGoodsList(boolean bLoading, boolean bFlag) {
		// Only onResume passes true. Pull gestures rely on the list's own refresh indicator
		// instead of a dialog.
		if (bLoading)
			showProgressDialog();

		JSONObject jobj = new JSONObject();
		try {
			// If a put or the encryption throws, the exception is printed and the request is still
			// sent with whatever fields were already set.
			jobj.put("uid", PersonSharePreference.getUserID());
			jobj.put("page", pageNum);
			// The stored user token is encrypted with AES256Cipher under a fixed key string before
			// it is sent.
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.URL_SELL_MY_INTEREST);
		tv.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					LoveGoodsBean loveGoodsBean = mapper.readValue(data, LoveGoodsBean.class);
					// An empty page leaves both the rows and the pull mode unchanged. A null data
					// list throws here, and the catch below handles it.
					if (loveGoodsBean != null && loveGoodsBean.getData().size() > 0) {

						if (bFlag) {
							list.clear();
						}
						list.addAll(loveGoodsBean.getData());
						// The same list instance is handed over each time, so the adapter sees the
						// merged rows.
						adapter.setList(list);
						// A page with fewer than 20 items is treated as the last one, so pull-up
						// is turned off. For example, 7 items switches to PULL_FROM_START, while
						// 20 keeps BOTH.
						if (loveGoodsBean.getData().size() < 20) {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs after the try/catch, so the dialog closes and the refresh indicator stops
				// even when parsing fails.
				dismissProgressDialog();
				listView.onRefreshComplete();
			}

			@Override
			public void fail(VolleyTaskError error) {
				// Only a load-more request (bFlag false) rolls the page back, so the next pull-up
				// asks for the same page again.
				if (!bFlag) {
					pageNum--;
				}
				dismissProgressDialog();
				listView.onRefreshComplete();
				Tips.showTips(error.getMessage(), 1, SellLoveActivity.this);

				if (list != null && list.size() == 1) {
					list.clear();
					adapter.setList(list);
				}
			}
		});
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// the list view's header occupies position 0
			position = position - 1;

			if (position >= 0 && position < list.size()) {
				// Only rows with status 9 open the detail page. For any other status, the row's
				// status_explain text is shown as a tip.
				if (list.get(position).getStatus() == 9) {
					SellGoodsDetailActivity.show(SellLoveActivity.this, list.get(position).getGoods_id());
				} else {
					Tips.showTips(list.get(position).getStatus_explain(), 1, SellLoveActivity.this);
				}
			}
		}

	}
}

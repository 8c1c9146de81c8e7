/*
 * Shows the goods the user has published (the "俺发布的" screen) in a pull-to-refresh list, loaded
 * page by page from URL_PUBLISH_REQUEST. It follows the same flow as the saved-goods screen and
 * shares its layout, adapter and bean. onResume reloads page 1 with a dialog, pull-down replaces
 * the rows, and pull-up appends the next page. initLoveGoodsList posts uid, page and the encrypted
 * token, then merges the parsed page into list. A row tap opens the goods detail only for status
 * 9, and otherwise shows the row's status explanation.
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
 * Sell 我发布的
 * 
 * 
 */
public class SellPublishActivity extends BasicActivity {

	private SellTopView topView = null;
	private PullToRefreshListView listView = null;

	private LoveGoodsAdapter adapter = null;
	/**
	 * The single list shown by the adapter. A refresh clears it before adding the new page, and
	 * load-more appends to it.
	 */
	private List<LoveGoodsBean.dataBean> list = new ArrayList<LoveGoodsBean.dataBean>();
	/**
	 * The page to request next, starting at 1. It is raised before a load-more request and lowered
	 * again if that request fails.
	 */
	private int pageNum = 1;

	/**
	 * Launches the screen with no extras.
	 */
	public static void show(Activity mActivity) {
		mActivity.startActivity(new Intent(mActivity, SellPublishActivity.class));
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sell_love_goods);
	}

	@Override
	protected void initView() {
		topView = (SellTopView) findViewById(R.id.topview);
		topView.setAppTitle("俺发布的");
		listView = (PullToRefreshListView) findViewById(R.id.sell_love_goods_listview);

		adapter = new LoveGoodsAdapter(SellPublishActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyOnItemClickListener());

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reset to page 1 with bFlag true, so the reply replaces every row.
				pageNum = 1;
				initLoveGoodsList(false, true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// For example, from page 2 this requests page 3. On failure pageNum drops back to
				// 2.
				pageNum++;
				initLoveGoodsList(false, false);
			}

		});
	}

	@Override
	protected void onResume() {
		// Reloads page 1 each time the screen resumes, so changes made elsewhere are shown.
		// pageNum is reset to 1 first.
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
		// The dialog is shown only for the onResume load. Pull gestures already display the list's
		// own indicator.
		if (bLoading)
			showProgressDialog();

		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", PersonSharePreference.getUserID());
			jobj.put("page", pageNum);
			// The user token goes out AES-encrypted under a fixed key string. Any exception here
			// is printed, and the request proceeds with the fields set so far.
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.URL_PUBLISH_REQUEST);
		tv.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					LoveGoodsBean loveGoodsBean = mapper.readValue(data, LoveGoodsBean.class);
					// When the page comes back empty, the list and the pull mode stay as they
					// were.
					if (loveGoodsBean != null && loveGoodsBean.getData().size() > 0) {

						if (bFlag) {
							list.clear();
						}
						list.addAll(loveGoodsBean.getData());
						adapter.setList(list);
						// A short page, with fewer than 20 items, disables pull-up. For example,
						// 12 items switches to PULL_FROM_START.
						if (loveGoodsBean.getData().size() < 20) {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs on both the parsed path and the failed-parse path, so the pull indicator
				// never stays spinning.
				listView.onRefreshComplete();

				dismissProgressDialog();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				listView.onRefreshComplete();
				// Rolling back only for load-more keeps pageNum pointing at the last page that
				// actually arrived.
				if (!bFlag) {
					pageNum--;
				}
				Tips.showTips(error.getMessage(), 1, SellPublishActivity.this);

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
				// Status 9 is the only value that opens SellGoodsDetailActivity. Any other status
				// shows that row's explanation as a tip instead.
				if (list.get(position).getStatus() == 9) {
					SellGoodsDetailActivity.show(SellPublishActivity.this, list.get(position).getGoods_id());
				} else {
					Tips.showTips(list.get(position).getStatus_explain(), 1, SellPublishActivity.this);
				}
			}
		}

	}
}

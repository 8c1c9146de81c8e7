/*
 * Shows the user a paged list of orders they can grab. The list is loaded from the server by POST,
 * a row can be expanded to fetch its goods, and a grab request goes out when the adapter posts a
 * message to handler. pageNO is the shared state: pull-down, the refresh icon and the "robList"
 * broadcast set it to 1, and pull-up increments it. getListTask reads pageNO to decide whether to
 * replace or append to list. The handler's msg.what picks a row whose order id is stored in
 * orderID, and robOrderTask and its success dialog both read that field.
 */
package cn.com.jalmevan.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsBean;
import cn.com.jalmevan.activity.order.adapter.OrderListAdapter;
import cn.com.jalmevan.activity.order.beans.NearbyOrderBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderListActivity extends BasicActivity implements View.OnClickListener {
	private TopView topview;
	private PullToRefreshListView listview;
	/**
	 * Backs the adapter. Page 1 replaces its contents and later pages append to it. Each item's
	 * check flag marks the expanded row.
	 */
	private ArrayList<NearbyOrderBean> list = new ArrayList<>();
	private OrderListAdapter adapter;
	/**
	 * 1-based page number sent to the server; success also uses it to choose between clearing and
	 * appending to list.
	 */
	private int pageNO = 1;
	/**
	 * Set by handler just before robOrderTask, then read again in the success dialog's callback to
	 * open that order's detail.
	 */
	private String orderID;
	private OrderListRefreshReceiver receiver;
	private TextView tv_show_mes;

	/**
	 * Starts the activity with an empty extras bundle, so nothing is passed in.
	 */
	public static void show(Activity activity) {
		Intent intent = new Intent(activity, OrderListActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.order_list_layout);

		// Lets any sender of a "robList" broadcast force a reload from page 1. It is paired with
		// unregisterReceiver in onDestroy.
		receiver = new OrderListRefreshReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("robList");
		registerReceiver(receiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the registration in setupViews; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("俺来抢单");
		topview.setRightImageDrawable(R.drawable.refresh_bg);
		topview.getRightImg().setVisibility(View.VISIBLE);
		topview.getRightImg().setOnClickListener(this);
		listview = (PullToRefreshListView) findViewById(R.id.listview);
		// The adapter gets handler so that a row action can post a message whose what is that
		// row's index in list.
		adapter = new OrderListAdapter(OrderListActivity.this, handler);
		listview.setAdapter(adapter);
		tv_show_mes = (TextView) findViewById(R.id.tv_show_mes);

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// With pageNO back at 1, success clears list instead of appending to it.
				pageNO = 1;
				getListTask();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// pageNO is advanced before the request and is rolled back on failure, so a
				// failed load-more asks for the same page on the next pull.
				pageNO++;
				getListTask();
			}

		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the pull-to-refresh header occupies the first row
				int index = position - 1;
				// Leaves at most one row checked: the clicked row toggles and every other row is
				// cleared. Example: tapping position 3 (index 2) while it is unchecked checks it;
				// tapping it again unchecks it.
				for (int i = 0; i < list.size(); i++) {
					if (index == i) {
						list.get(i).setCheck(!list.get(i).isCheck());
					} else {
						list.get(i).setCheck(false);
					}
				}
				// Only a newly checked row fetches goods, and that request's success notifies the
				// adapter, so the notify here covers a collapse.
				if (list.get(index).isCheck()) {
					getGoodsTask(list.get(index).getOrder_id(), index);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		});

		// First load of page 1, once the views exist.
		getListTask();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// msg.what is used directly as an index into list.
			orderID = list.get(msg.what).getOrder_id();
			robOrderTask();

		};

	};

	private void getListTask() {

		// Both success and fail hide this waiting tip.
		Tips.showWaitingTips(this);
		JSONObject obj = new JSONObject();
		try {
			obj.put("page", pageNO);
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("school_id", PersonSharePreference.getUserSchoolID());
			
			// The user token goes out encrypted with AES256Cipher; the goods request sends no
			// token.
			obj.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(),
					"AES_KEY_PLACEHOLDER"));
			
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_ROBLIST);
		task.initPOST(obj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				Tips.hiddenWaitingTips(OrderListActivity.this);
				try {
					JSONObject job = new JSONObject(data);
					ObjectMapper mapper = new ObjectMapper();
					ArrayList<NearbyOrderBean> tmp = mapper.readValue(
							job.getString("data"),
							new TypeReference<ArrayList<NearbyOrderBean>>() {
							});
					// On page 1, an empty result shows the empty layout instead of the list. Later
					// pages append whatever arrives, even nothing, and keep the list visible.
					if (pageNO == 1) {
						list.clear();
						if (tmp.size() < 1) {
							listview.setVisibility(View.GONE);
							findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
						} else {
							list.addAll(tmp);
							listview.setVisibility(View.VISIBLE);
							findViewById(R.id.empty_layout).setVisibility(View.GONE);
							adapter.setData(list);
						}
					} else {
						list.addAll(tmp);
						listview.setVisibility(View.VISIBLE);
						findViewById(R.id.empty_layout).setVisibility(View.GONE);
						adapter.setData(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {

						// Reached when the body has no parsable "data" array. On page 1 the
						// server's "message" text is shown in the empty layout; later pages only
						// log the error.
						if (pageNO == 1) {
							listview.setVisibility(View.GONE);
							findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
							JSONObject json = new JSONObject(data);
							String mes = json.optString("message");
							tv_show_mes.setText(mes);
						}
					} catch (Exception exception) {
						e.printStackTrace();
					}
				}
				// Both outcomes end the refresh animation and restore Mode.BOTH so pulling works
				// in either direction again.
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);

			}

			@Override
			public void fail(VolleyTaskError error) {

				if (pageNO == 1) {
					listview.setVisibility(View.GONE);
					findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
					tv_show_mes.setText(error.getMessage());
				} else {
					// The page advanced by pull-up is undone. A page-1 failure instead shows the
					// error text in the empty layout.
					pageNO--;
				}
				Tips.showTips(OrderListActivity.this, error.getMessage());

				Tips.hiddenWaitingTips(OrderListActivity.this);
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);
			}
		});
	}

	/**
	 * position is final so the async callback attaches goods to the row that was tapped.
	 */
	private void getGoodsTask(String orderID, final int position) {
		Tips.showWaitingTips(this);
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("order_id", orderID);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_GOODS);
		task.initPOST(obj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject job = new JSONObject(data);
					ObjectMapper mapper = new ObjectMapper();
					ArrayList<GoodsBean> goods = mapper.readValue(
							job.getString("data"),
							new TypeReference<ArrayList<GoodsBean>>() {
							});
					// Stores the goods on that row, then redraws so the expanded row can show
					// them.
					list.get(position).setGoodsList(goods);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Tips.hiddenWaitingTips(OrderListActivity.this);
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(OrderListActivity.this, error.getMessage());
				Tips.hiddenWaitingTips(OrderListActivity.this);
			}
		});
	}

	private void robOrderTask() {
		Tips.showWaitingTips(this);
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("order_id", orderID);
			obj.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(),
					"AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_ROB);
		task.initPOST(obj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				Tips.hiddenWaitingTips(OrderListActivity.this);
				try {
					JSONObject job = new JSONObject(data);
					// A "flag" of "1" means the grab succeeded and any other value shows a failure
					// tip. A missing flag throws a JSONException, which is caught and printed.
					if (job.getString("flag").equals("1")) {
						CommonDialogActivity.show(OrderListActivity.this, "抢单",
								"恭喜你，抢单成功！", "查看订单", "继续抢", new CommonDialogActivity.ClickCallBack() {

									@Override
									public void callback(int arg) {
										// Either dialog button reloads the list using the current
										// pageNO. arg 1, the "查看订单" choice, also opens the detail
										// for orderID.
										getListTask();
										if (arg == 1) {
											CloudOrderDetailActivity.show(
													OrderListActivity.this,
													orderID);
										}
									}
								});
					}

					else {
						Tips.showTips(OrderListActivity.this, "抢单失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(OrderListActivity.this, error.getMessage());
				Tips.hiddenWaitingTips(OrderListActivity.this);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The refresh icon reloads from page 1, the same as pull-down.
		if (v == topview.getRightImg()) {
			pageNO = 1;
			getListTask();
		}

	}

	/**
	 * Declared as a non-static inner class so onReceive can reset pageNO and call getListTask on
	 * this activity.
	 */
	public class OrderListRefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			pageNO = 1;
			getListTask();
		}
	}

}

/*
 * Shows a paged feed of order messages for the user, where each row can be ignored or grabbed.
 * getTask posts the user id and current page and appends the parsed reply to the shared list;
 * pulling down restarts from page 1 and pulling up asks for the next page. Rows report back
 * through handler, which records the row index and order id in fields before calling ignoreTask or
 * robOrderTask. Those tasks and the purchase screen read the fields, so the handler must run
 * first. A successful grab offers a dialog that opens PurchaseActivity for the recorded order.
 */
package cn.com.jalmevan.activity.user.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.PurchaseActivity;
import cn.com.jalmevan.activity.order.adapter.CompeteOrderMsgAdapter;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.mine.beans.OrderMessageBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 消息提醒
 */
public class OrderMessageActivity extends BasicActivity {

	private TopView topview;
	private PullToRefreshListView listview;
	private CompeteOrderMsgAdapter adapter;
	private ArrayList<OrderMessageBean> list = new ArrayList<OrderMessageBean>();
	private LoadingView loadingview;
	/**
	 * Page number, starting at 1, sent with each fetch; the pull listeners move it and fail steps
	 * it back.
	 */
	private int pageNO = 1;
	/**
	 * Together with index, holds the order id of the last row the adapter reported through
	 * handler; ignoreTask, robOrderTask and the dialogs read it later.
	 */
	private String orderID;// 抢单订单号
	private int index = 0;

	public static void show(Activity context) {
		Intent intent = new Intent(context, OrderMessageActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.order_message_layout);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("消息提醒");
		listview = (PullToRefreshListView) findViewById(R.id.listview);
		adapter = new CompeteOrderMsgAdapter(this, handler);
		listview.setAdapter(adapter);
		loadingview = (LoadingView) findViewById(R.id.loadingview);
		// Retrying from the loading view refetches the current pageNO and appends the reply to
		// whatever list already holds.
		loadingview.setLoadingClickListener(new LoadingView.LoadingClickListener() {

			@Override
			public void onClick(View v) {
				getTask();
			}
		});
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Clearing before resetting pageNO makes the page 1 reply replace the rows instead
				// of being appended to old ones.
				list.clear();
				adapter.setData(list);
				pageNO = 1;
				getTask();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Example: after page 2 has loaded, a pull up asks for page 3; if that fails, fail
				// steps pageNO back to 2, so the next pull up asks for 3 again.
				pageNO++;
				getTask();
			}
		});
		getTask();
	}

	/** 忽略任务 */
	private void ignoreTask() {
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", orderID);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.URL_CLEAR_ORDER_MSG);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				String msg = "已忽略";
				try {
					JSONObject obj = new JSONObject(data);
					if (obj.getString("flag").equals("1")) {
						// Removes the row recorded by handler, so index must still point at that
						// row when the reply arrives.
						list.remove(index);// 删除一条记录
						adapter.setData(list);
					}
					// The server's message replaces the default "已忽略" text; if the reply cannot be
					// parsed, the default is shown.
					msg = obj.getString("message");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Tips.showTips(OrderMessageActivity.this, msg);
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(OrderMessageActivity.this, error.getMessage());
			}
		});
	}

	/** 获取数据 */
	private void getTask() {
		JSONObject data = new JSONObject();
		try {
			// The user id is sent under cloud_id here, while the other two requests use the uid
			// key.
			data.put("cloud_id", PersonSharePreference.getUserID());
			data.put("page", pageNO);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.URL_ORDER_MSG);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					// This endpoint replies with a bare JSON array, not a flag/data wrapper; a
					// parse failure shows an error in the loading view and leaves list unchanged.
					ArrayList<OrderMessageBean> msgs = new ObjectMapper()
							.readValue(
									data,
									new TypeReference<ArrayList<OrderMessageBean>>() {
									});
					list.addAll(msgs);
					adapter.setData(list);
					loadingview.hidden();
				} catch (Exception e) {
					loadingview.setLoadingError("数据获取失败");
					e.printStackTrace();
				}
				// Both outcomes end the pull animation and re-enable pulling in both directions.
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);
			}

			@Override
			public void fail(VolleyTaskError error) {
				// pageNO is never stepped below 1.
				if (pageNO > 1) {
					pageNO--;
				}
				loadingview.setLoadingError(error.getMessage());
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);
			}
		});
	}

	/** 抢单 */
	private void robOrderTask() {
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", orderID);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_ROB);
		task.initPOSTips(this, data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				// The server message is shown as a tip after every successful reply; it stays
				// empty only if the reply cannot be read.
				String msg = "";
				try {
					JSONObject obj = new JSONObject(data);
					msg = obj.getString("message");
					if (obj.getString("flag").equals("1")) {
						// Only flag "1" offers the dialog. Choice 1 ("去采购") opens the purchase
						// screen for orderID, and any other choice just closes it.
						CommonDialogActivity.show(OrderMessageActivity.this,
								"接单", msg, "去采购", "算了", new CommonDialogActivity.ClickCallBack() {

									@Override
									public void callback(int arg) {
										if (arg == 1) {// 采购
											PurchaseActivity.show(
													OrderMessageActivity.this,
													orderID);
										}
									}
								});
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				Tips.showTips(OrderMessageActivity.this, msg);
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(OrderMessageActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * Handles row actions from CompeteOrderMsgAdapter by overriding dispatchMessage. msg.what is
	 * the row position, and msg.arg1 == 1 means ignore, which asks for confirmation first; any
	 * other arg1 grabs the order at once.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			index = msg.what;
			orderID = list.get(index).getOrder_id();
			if (msg.arg1 == 1) {
				CommonDialogActivity.show(OrderMessageActivity.this, "确定忽略？",
						new CommonDialogActivity.ClickCallBack() {

							@Override
							public void callback(int index) {
								if (index == 1) {
									ignoreTask();
								}
							}
						});
			} else {// 抢单
				robOrderTask();
			}

		}
	};

	/**
	 * msg.what == 1 opens the purchase screen for the order last recorded by handler; other values
	 * do nothing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler robHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {// 跳转采购
				PurchaseActivity.show(OrderMessageActivity.this, orderID);
			}
		}
	};
}

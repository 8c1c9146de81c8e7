/*
 * Shows one purchase order's details and goods list, and lets the user record purchased
 * quantities, cancel the grab, or start delivery. On setup, initView wires the views and calls
 * getPayWay and getGoodsList. A successful getPayWay then calls getOrderDetail, because the
 * detail's numeric payway is shown by looking up its name in the loaded pay-way list. Order detail
 * fills the header, footer, price rows and the action button, whose label then decides what a
 * click does. Quantity changes post to the server and reload goods and detail; the refresh icon
 * and a "memberCenter" broadcast rerun the pay-way and goods loads.
 */
package cn.com.jalmevan.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PayWayListBean;
import cn.com.jalmevan.activity.order.adapter.PurchaseAdapter;
import cn.com.jalmevan.activity.order.adapter.PurchaseResultAdapter;
import cn.com.jalmevan.activity.order.beans.PurchaseListBean;
import cn.com.jalmevan.activity.order.beans.PurchaseResultBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseActivity extends BasicActivity {

	/**
	 * Created and registered in setupViews and unregistered in onDestroy, so it lives exactly as
	 * long as the activity.
	 */
	private PurchaseRefreshReceiver receiver;
	private TopView topView = null;
	private ListView listView01 = null;
	private ListView listView02 = null;
	private Button btnAction = null;
	private PurchaseAdapter purchaseAdapter = null;
	private PurchaseResultAdapter purchaseResultAdapter = null;

	private TextView headNameTv = null;
	private TextView headPayWayTv = null;
	private TextView headSendWayTv = null;
	private TextView headAddressTv = null;
	private TextView headRemarkTv = null;
	private ImageView headPhoneIv = null;
	private TextView footerOrderIdTv = null;
	private TextView footerCreateOrderTv = null;
	private TextView footerReceiveOrderTv = null;

	/**
	 * Read from the launching intent in onInitParams and sent with every request this screen
	 * makes.
	 */
	private String order_id = "";
	// 获取所有的支付方式
	private PayWayListBean payWayList = new PayWayListBean();
	/**
	 * Filled from the detail's "tel" field; while it is empty, tapping the phone icon does
	 * nothing.
	 */
	private String receivePhone = "";

	/**
	 * Reused across detail loads: cleared before each refill and handed to the result adapter, so
	 * rows never pile up between refreshes.
	 */
	private List<PurchaseResultBean> list = new ArrayList<PurchaseResultBean>();

	/**
	 * The "order_id" key must match the one onInitParams reads back.
	 */
	public static void show(Activity mActivity, String order_id) {
		Intent intent = new Intent(mActivity, PurchaseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("order_id", order_id);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		// Bundle.getString gives null when the key is absent, which replaces the empty default.
		order_id = bundle.getString("order_id");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_purchase_layout);

		receiver = new PurchaseRefreshReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("memberCenter");
		// The receiver only fires for broadcasts sent with this exact action string.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setRightImageDrawable(R.drawable.refresh_bg);
		topView.getRightImg().setVisibility(View.VISIBLE);
		topView.setAppTitle("采购");
		// Refreshes goods directly and order detail indirectly, since getPayWay calls
		// getOrderDetail on success.
		topView.getRightImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPayWay();
				getGoodsList();
			}
		});

		// 通过btn_name 来判断当前按钮能处于什么状态
		btnAction = (Button) findViewById(R.id.btn_purchase);
		btnAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sBtnName = btnAction.getText().toString();
				// 刚开始是取消抢单
				if (sBtnName.equals("取消抢单")) {
					cancelOrder();
				} // 配送
				else if (sBtnName.equals("采购完成")) {
					// Only a callback argument of 1 counts as confirmation; any other value closes
					// the dialog without starting delivery.
					CommonDialogActivity.show(PurchaseActivity.this, "配送", "你确定要开始配送吗？", "确定", "取消",
							new CommonDialogActivity.ClickCallBack() {
								@Override
								public void callback(int arg) {
									if (arg == 1) {
										purchaseDone();
									}
								}
							});
				}
			}
		});
		listView01 = (ListView) findViewById(R.id.purchase_listView01);
		listView02 = (ListView) findViewById(R.id.purchase_listView02);
		listView01.setDividerHeight(0);
		listView02.setDividerHeight(0);

		// Header and footer are attached before setAdapter, which older ListView versions require.
		listView01.addHeaderView(this.initHeadView());
		listView02.addFooterView(this.initFooterView());

		purchaseAdapter = new PurchaseAdapter(this);
		listView01.setAdapter(purchaseAdapter);
		// The adapter reports a goods id and its new purchased count, which are posted to the
		// server at once.
		purchaseAdapter.setCallBack(new PurchaseAdapter.CallBackListener() {
			@Override
			public void callBack(String goodsId, int currNum) {
				choosedPurchase(goodsId, currNum);
			}
		});

		purchaseResultAdapter = new PurchaseResultAdapter(this);
		listView02.setAdapter(purchaseResultAdapter);

		getPayWay();
		getGoodsList();
	}

	/**
	 * The views found here are cached in fields so that getOrderDetail can fill them after each
	 * load.
	 */
	private View initHeadView() {
		View headView = LayoutInflater.from(PurchaseActivity.this).inflate(
				R.layout.purchase_head, null);

		headNameTv = (TextView) headView.findViewById(R.id.purchase_name);
		headPayWayTv = (TextView) headView.findViewById(R.id.purchase_method);
		headSendWayTv = (TextView) headView.findViewById(R.id.purchase_send);
		headAddressTv = (TextView) headView.findViewById(R.id.purchase_address);
		headRemarkTv = (TextView) headView.findViewById(R.id.purchase_remark);
		headPhoneIv = (ImageView) headView.findViewById(R.id.purchase_phone);
		headPhoneIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(receivePhone)) {
					// ACTION_DIAL opens the dialer with the number filled in; it does not place
					// the call.
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel://" + receivePhone));
					startActivity(intent);
				}
			}
		});
		return headView;
	}

	private View initFooterView() {
		View footerView = LayoutInflater.from(PurchaseActivity.this).inflate(
				R.layout.purchase_footer, null);

		footerOrderIdTv = (TextView) footerView
				.findViewById(R.id.purchase_footer_order_id);
		footerCreateOrderTv = (TextView) footerView
				.findViewById(R.id.purchase_footer_post_order);
		footerReceiveOrderTv = (TextView) footerView
				.findViewById(R.id.purchase_footer_receive_order);

		return footerView;
	}

	private void getPayWay() {
		JSONObject data = new JSONObject();
		try {
			data.put("school_id", PersonSharePreference.getUserSchoolID());
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", order_id);
			// This is the only request here that adds an encrypted login token alongside the user
			// and school ids.
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference
					.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_PAYWAYENUM);
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					payWayList = mapper.readValue(data, PayWayListBean.class);
					// Detail is fetched only when at least one pay way came back, so with an empty
					// list the header and button stay as they were.
					if (payWayList.getData().size() > 0) {
						getOrderDetail();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(error.getMessage());
			}
		});
	}

	private void getOrderDetail() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", order_id);
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_DETAIL);
		task.initPOST(data, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// A body that fails to parse leaves jsonObject null, and the whole screen update
				// is skipped.
				if (jsonObject != null) {
					String addressee = jsonObject.optString("addressee");
					String full_school_name = jsonObject
							.optString("full_school_name");
					long sendtime = jsonObject.optLong("sendtime");
					int payway = jsonObject.optInt("payway");
					receivePhone = jsonObject.optString("tel");
					String remark = jsonObject.optString("remark");

					headNameTv.setText(addressee);
					headAddressTv.setText(full_school_name);
					headRemarkTv.setText(remark);

					// A sendtime of 1 marks express delivery; any other value is taken as epoch
					// seconds and multiplied by 1000 for milliseconds, e.g. 1500000000 becomes
					// 1500000000000.
					if (sendtime == 1) {
						headSendWayTv.setText("极速29分钟送到手");
					} else {
						DateTime dateTime = new DateTime(1000 * sendtime);
						headSendWayTv.setText("定时送达:"
								+ dateTime.toString("yyyy年MM月dd日HH时mm分"));
					}

					// The numeric payway is matched against each bean's val; with no match the
					// text view keeps whatever it showed before.
					if (payWayList != null && payWayList.getData().size() > 0) {
						for (PayWayListBean.PayWayBean bean : payWayList.getData()) {
							if (bean.getVal() == payway) {
								String sPayway = bean.getName();
								headPayWayTv.setText(sPayway);
								break;
							}
						}
					}

					footerOrderIdTv.setText(order_id);
					// optLong returns 0 for a missing field, so an absent time shows as the epoch
					// start in the device's time zone.
					long create_time = jsonObject.optLong("create_time");
					long rob_time = jsonObject.optLong("rob_time");
					footerCreateOrderTv.setText(new DateTime(1000
							* create_time).toString("yyyy-MM-dd HH:mm:ss"));
					footerReceiveOrderTv.setText(new DateTime(1000 * rob_time)
							.toString("yyyy-MM-dd HH:mm:ss"));

					String price_info = jsonObject.optString("price_info");

					ObjectMapper mapper = new ObjectMapper();
					try {
						// price_info arrives as a JSON string inside the response and is parsed
						// again as a tree. findValuesAsText collects every "txt" and every "val"
						// in document order, and row i pairs the i-th of each:
						// [{"txt":"A","val":"1"},{"txt":"B","val":"2"}] gives rows (A,1) and
						// (B,2).
						JsonNode nameNode = mapper.readValue(price_info,
								JsonNode.class);

						list.clear();
						for (int i = 0; i < nameNode.size(); i++) {
							PurchaseResultBean purchaseResult = new PurchaseResultBean();
							purchaseResult.setTxt(nameNode.findValuesAsText(
									"txt").get(i));
							purchaseResult.setVal(nameNode.findValuesAsText(
									"val").get(i));
							list.add(purchaseResult);
							// The adapter gets the same list object after each add.
							purchaseResultAdapter.setList(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Maps order status to the button: 0 to 5 allow cancelling, 6 allows starting
					// delivery, 7 and 8 are shown disabled and see-through. Any other value leaves
					// the button unchanged. A missing status reads as 0 and so offers cancelling.
					int status = jsonObject.optInt("status");
					if (status <= 5) {
						btnAction.setEnabled(true);
						btnAction.setText("取消抢单");
					} else if (status == 6) {
						btnAction.setEnabled(true);
						btnAction.setText("采购完成");
					} else if (status == 7) {
						btnAction.setEnabled(false);
						btnAction.setText("配送中");
						btnAction.setBackgroundColor(getResources().getColor(
								R.color.transparent));
						btnAction.setTextColor(getResources().getColor(
								R.color.light_black));
					} else if (status == 8) {
						btnAction.setEnabled(false);
						btnAction.setText("完成");
						btnAction.setBackgroundColor(getResources().getColor(
								R.color.transparent));
						btnAction.setTextColor(getResources().getColor(
								R.color.light_black));
					}
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(error.getMessage(), PurchaseActivity.this);
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Loads the goods for this order into the upper list; an empty data list leaves the adapter
	 * showing its previous items.
	 */
	private void getGoodsList() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", order_id);
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_GOODS);
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				ObjectMapper mapper = new ObjectMapper();
				try {
					PurchaseListBean purchaseList = mapper.readValue(data,
							PurchaseListBean.class);
					if (purchaseList != null
							&& purchaseList.getData().size() > 0) {
						// The adapter receives the parsed list directly; quantity edits come back
						// through the callback set in initView.
						purchaseAdapter.setList(purchaseList.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage(), PurchaseActivity.this);
			}
		});
	}

	/**
	 * On success the screen closes; on failure it stays open with an error tip.
	 */
	private void cancelOrder() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", order_id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_CANCEL_ROB);
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				PurchaseActivity.this.finish();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage(), PurchaseActivity.this);
			}
		});
	}

	/**
	 * Posts the new purchased count for one goods item. On success it reloads goods and order
	 * detail but not the pay ways, because those are already held in payWayList.
	 */
	private void choosedPurchase(String goodsId, int currNum) {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", order_id);
			data.put("goods_id", goodsId);
			data.put("purchased", currNum);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_PURCHASING);
		task.initPOST(data, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				// The two reloads run in parallel, and each shows and dismisses the progress
				// dialog on its own.
				getGoodsList();

				getOrderDetail();
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(error.getMessage(), PurchaseActivity.this);
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Called only after the user confirms the delivery dialog; on success the button gets the same
	 * disabled look as status 7 without reloading detail.
	 */
	public void purchaseDone() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", order_id);
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_STARTSEND);
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				// The label changes to "配送中", which matches neither branch of the click handler,
				// so later taps do nothing even if the button is enabled again.
				btnAction.setText("配送中");
				btnAction.setEnabled(false);
				btnAction.setBackgroundColor(getResources().getColor(
						R.color.transparent));
				btnAction.setTextColor(getResources().getColor(
						R.color.light_black));
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(error.getMessage(), PurchaseActivity.this);
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Inner, non-static class so that onReceive can call the activity's load methods directly.
	 */
	public class PurchaseRefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			getPayWay();
			getGoodsList();
		}
	}
}

/*
 * Shows the detail of one delivery order and lets the user dial the recipient or cancel the order.
 * show passes the order id under "orderid", onInitParams reads it back, and setupViews starts
 * getGoodsTask. setPageInfo then parses that task's reply into the address, times, status, pay
 * icon and two list views. The status read there is kept in orderStatic and decides both the
 * bottom button's look and whether tapping it offers cancelling, while phone is kept for the dial
 * action. The views looked up in initView must be assigned before the reply arrives, since
 * setPageInfo writes to them directly.
 */
package cn.com.jalmevan.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.OrderGoodsDetailAdapter;
import cn.com.jalmevan.activity.beans.GoodsBean;
import cn.com.jalmevan.activity.beans.OrderCouponBean;
import cn.com.jalmevan.activity.order.adapter.OrderDetailAdapter;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

public class CloudOrderDetailActivity extends BasicActivity implements View.OnClickListener {

	private TextView addressTv, addressInfoTv, ramarkTv, priceTv, xdTimeTv, jdTimeTv, ordernumTv, staticTv,
			peisongTime, cancerOrderTv;
	private ListView goodsLv, infoLv;
	private ImageView staticIv, img_call_phone;
	private OrderDetailAdapter goodsAdapter;
	private OrderGoodsDetailAdapter detailAdapter;
	private TopView topview;
	private ArrayList<GoodsBean> goodsList = new ArrayList<GoodsBean>();
	private ArrayList<OrderCouponBean.CouponData> coupon_data = new ArrayList<OrderCouponBean.CouponData>();
	/**
	 * orderID comes from the launch extras; phone is filled from the reply's tel field.
	 */
	private String orderID,phone;
	/**
	 * Order status from the last reply. 7 and 8 block cancelling, and any other value, including
	 * the initial 0, allows it.
	 */
	private int orderStatic = 0;

	public static void show(Activity activity, String orderID) {
		Intent intent = new Intent(activity, CloudOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderid", orderID);
		intent.putExtras(bundle);
		// Started for a result with request code 1, so the caller's onActivityResult learns when
		// this screen closes, for example after a successful cancel.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		orderID = bundle.getString("orderid");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cloudorderdetail_layout);
		getGoodsTask();
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("订单详情");

		addressTv = (TextView) this.findViewById(R.id.address_address_tv);
		addressInfoTv = (TextView) this.findViewById(R.id.address_info_tv);
		ramarkTv = (TextView) this.findViewById(R.id.cloudorder_markmes);
		priceTv = (TextView) this.findViewById(R.id.cloudorder_price);
		xdTimeTv = (TextView) this.findViewById(R.id.cloudorder_xiadantime);
		jdTimeTv = (TextView) this.findViewById(R.id.cloudorder_jiedantime);
		ordernumTv = (TextView) this.findViewById(R.id.cloudorder_ordernumber);
		staticIv = (ImageView) this.findViewById(R.id.placeorder_pay_state);
		staticTv = (TextView) this.findViewById(R.id.placeorder_state_tv);
		peisongTime = (TextView) this.findViewById(R.id.cloudorder_peisongtime);
		cancerOrderTv = (TextView) this.findViewById(R.id.cancerorder_text);
		img_call_phone = (ImageView) findViewById(R.id.img_call_phone);
		img_call_phone.setOnClickListener(this);
		cancerOrderTv.setOnClickListener(this);
		goodsLv = (ListView) this.findViewById(R.id.cloudorder_goodslist);
		goodsAdapter = new OrderDetailAdapter(this);
		goodsLv.setAdapter(goodsAdapter);
		goodsLv.setSelection(0);

		infoLv = (ListView) this.findViewById(R.id.cloudorder_ordersinfolist);
		detailAdapter = new OrderGoodsDetailAdapter(this);
		infoLv.setAdapter(detailAdapter);
		infoLv.setSelection(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_call_phone:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			Intent phoneIntent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + phone));
			startActivity(phoneIntent);
			break;
		case R.id.cancerorder_text:
			// Status 8 and 7 make the button do nothing. Any other status, e.g. 3, opens a
			// confirmation dialog, and only the callback value 1 goes on to cancelOrder.
			if (orderStatic == 8) {
				// 完成
			} else if (orderStatic == 7) {
				// 配送中

			} else {
				CommonDialogActivity.show(this, "是否取消订单？", new CommonDialogActivity.ClickCallBack() {

					@Override
					public void callback(int i) {
						if (i == 1) {
							cancelOrder();
						}
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 从网络获取物品信息
	 */
	private void getGoodsTask() {
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("order_id", orderID);
			// The stored login token is AES-256 encrypted before sending. Any exception while
			// building the body is ignored, so the request still goes out with the fields put
			// before it.
			obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES256_KEY_PLACEHOLDER"));
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_SENDERDETAIL);
		task.initPOST(obj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				// The progress dialog is dismissed before parsing, so an exception inside
				// setPageInfo cannot leave it showing.
				setPageInfo(data);
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage());
			}
		});
	}

	private void setPageInfo(String data) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			// The reply is read as data holding order_info, goods_list and text_info. A missing
			// key throws JSONException, which skips every later step: views set before it keep
			// their new text, and the rest keep their old text.
			JSONObject obj = new JSONObject(data).getJSONObject("data");
			JSONObject orderInfoObj = obj.getJSONObject("order_info");
			orderStatic = orderInfoObj.getInt("status");
			addressTv.setText(orderInfoObj.getString("send_range") + " " + orderInfoObj.getString("address"));
			addressInfoTv.setText("收货人：" + orderInfoObj.getString("addressee") + " | " + orderInfoObj.getString("tel"));
			phone = orderInfoObj.getString("tel");
			ramarkTv.setText(orderInfoObj.getString("remark"));
			priceTv.setText("实付款：¥" + orderInfoObj.getString("settle_amount"));
			String xdStr = "下单时间: "
					+ Tools.mathTimeToFormat(orderInfoObj.getString("create_time"), "yyyy-MM-dd HH:mm:ss");
			xdTimeTv.setText(xdStr);
			// The accept-time line is filled only when rob_time is non-empty; otherwise the view
			// keeps its layout text.
			if (!TextUtils.isEmpty(orderInfoObj.getString("rob_time"))) {
				String jdStr = "接单时间: "
						+ Tools.mathTimeToFormat(orderInfoObj.getString("rob_time"), "yyyy-MM-dd HH:mm:ss");
				jdTimeTv.setText(jdStr);
			}
			ordernumTv.setText(orderInfoObj.getString("order_id"));
			staticTv.setText(getOrderStatus(orderStatic));
			// A sendtime of "1" gets a fixed delivery text. Any other value is formatted as a time
			// down to minutes.
			if (orderInfoObj.getString("sendtime").equals("1")) {
				peisongTime.setText("29分钟送到手");
			} else {
				peisongTime.setText(Tools.mathTimeToFormat(orderInfoObj.getString("sendtime"), "yyyy-MM-dd HH:mm"));
			}
			setOrderPayIcon(orderInfoObj.getInt("payway"));

			// goods_list and text_info are taken as JSON strings and mapped by Jackson into typed
			// lists. TypeReference keeps the element type that erasure would otherwise drop.
			goodsList = mapper.readValue(obj.getString("goods_list"), new TypeReference<ArrayList<GoodsBean>>() {
			});
			goodsAdapter.setData(goodsList);
			// Sets the list's height from its children, so it must come after setData has put the
			// new rows in.
			Tools.setListViewHeightBasedOnChildren(goodsLv);

			coupon_data = mapper.readValue(obj.getString("text_info"),
					new TypeReference<ArrayList<OrderCouponBean.CouponData>>() {
					});
			detailAdapter.setData(coupon_data);

			Tools.setListViewHeightBasedOnChildren(infoLv);
			setBotBtnStatus(orderStatic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void cancelOrder() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("order_id", orderID);
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES256_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_CANCEL_ROB);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				Tips.showTips("取消成功", CloudOrderDetailActivity.this);
				// On success the screen closes, which returns control to the caller that started
				// it with request code 1.
				CloudOrderDetailActivity.this.finish();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage(), CloudOrderDetailActivity.this);
			}
		});
	}

	/**
	 * Maps a status code to its label: 7 gives 配送中, 8 gives 成功收益, and any other value, such as 0
	 * or 3, gives 已接单.
	 */
	private String getOrderStatus(int status) {
		String result = "";
		switch (status) {
		// 8已完成，7配送中，其余为已接单
		case 7:
			result = "配送中";
			break;
		case 8:
			result = "成功收益";
			break;
		default:
			result = "已接单";
			break;
		}
		return result;
	}

	/**
	 * 重置底部按钮状态
	 * 
	 * @param status
	 */
	private void setBotBtnStatus(int status) {
		// Uses the same split as onClick: 8 and 7 show a passive label, and every other status
		// shows the cancel action.
		if (status == 8) {
			cancerOrderTv.setText("已完成");
			cancerOrderTv.setBackgroundColor(getResources().getColor(R.color.transparent));
			cancerOrderTv.setTextColor(getResources().getColor(R.color.black));
		} else if (status == 7) {
			cancerOrderTv.setText("配送中");
			cancerOrderTv.setBackgroundColor(getResources().getColor(R.color.gray_light));
			cancerOrderTv.setTextColor(getResources().getColor(R.color.white));
		} else {
			cancerOrderTv.setText("取消接单");
			cancerOrderTv.setBackgroundResource(R.color.gray_light);
			cancerOrderTv.setTextColor(getResources().getColor(R.color.white));
		}
	}

	private void setOrderPayIcon(int payway) {
		// The icon is made visible first and hidden again for any payway other than 1, 3, 5 and 6;
		// for example, payway 2 leaves it GONE.
		staticIv.setVisibility(View.VISIBLE);
		switch (payway) {
		case 1:
			staticIv.setImageResource(R.drawable.pay_mode1);
			break;
		case 3:
			staticIv.setImageResource(R.drawable.pay_mode3);
			break;
		case 5:
			staticIv.setImageResource(R.drawable.pay_mode5);
			break;
		case 6:
			staticIv.setImageResource(R.drawable.pay_mode6);
			break;
		default:
			staticIv.setVisibility(View.GONE);
			break;
		}
	}
}

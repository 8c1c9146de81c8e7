/*
 * Shows one treasure-box order to a building manager and lets the manager mark it as sent out for
 * delivery. The type and oid fields are read from the saved instance state. The type chooses the
 * action button's label and whether the button can be clicked. initView binds every view and then
 * asks the order-detail endpoint for the order by oid, user id and build id. The reply is parsed
 * with Jackson into orderDetailBean, and showViews copies the address, the cost section, the
 * remark, the order id and the goods into the screen. For type 1, the action button calls
 * toSendOrder, which posts the order with an encrypted login token. When the reply flag is "1", it
 * greys the button and marks the order list for reload. The phone icon opens the dialer with the
 * recipient's mobile number.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.GnomesOrderDetailAdapter;
import cn.com.jalmevan.activity.adapter.OrderCostAdapter;
import cn.com.jalmevan.activity.beans.TBoxOrderDetailResponseBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.WrapListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class GnomesOrderDetailActivity extends BasicActivity implements
		View.OnClickListener {

	private TopView topview;

	private LinearLayout address_show_layout;
	private LinearLayout address_select_layout;
	private TextView order_detail_user;
	private TextView order_detail_sex;
	private TextView order_detail_mobile;
	private TextView order_detail_address;

	private TextView order_detail_remark;

	private WrapListView order_detail_listview;

	private TextView order_detail_time;
	private TextView order_detail_pay_style;
	private TextView order_detail_amount;
	private TextView order_detail_order_id;
	private TextView order_detail_pay_amount;

	private WrapListView order_cost_listview;

	private OrderCostAdapter orderCostAdapter;

	private GnomesOrderDetailAdapter orderDetailAdapter;

	private TextView order_detail_action_text;

	/**
	 * Picks the action button state: 1 shows a clickable "go deliver" button, 2 and 3 show greyed
	 * status labels, and any other value hides the button.
	 */
	private int type;

	/**
	 * Order id that both requests send as "oid".
	 */
	private int oid;

	private TBoxOrderDetailResponseBean.TBoxOrderDetailBean orderDetailBean;

	private LinearLayout cost_old_layout;

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
		// Only saved state sets these two fields; without it both keep their default of 0, so the
		// action button is hidden.
		if (savedInstanceState != null) {
			type = savedInstanceState.getInt("type");
			oid = savedInstanceState.getInt("oid");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gnomes_order_detail);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("订单详情");
		address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);
		order_detail_user = (TextView) findViewById(R.id.order_detail_user);
		order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
		order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
		order_detail_address = (TextView) findViewById(R.id.order_detail_address);
		address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout);
		// The address block is read-only here: the picker layout and arrow are hidden, and the
		// phone icon is shown and wired to onClick.
		address_show_layout.setVisibility(View.VISIBLE);
		address_select_layout.setVisibility(View.GONE);
		findViewById(R.id.img_right_arrowx).setVisibility(View.GONE);
		findViewById(R.id.img_phone_call).setVisibility(View.VISIBLE);
		findViewById(R.id.img_phone_call).setOnClickListener(this);

		order_detail_remark = (TextView) findViewById(R.id.order_detail_remark);

		order_detail_listview = (WrapListView) findViewById(R.id.order_detail_listview);

		order_detail_time = (TextView) findViewById(R.id.order_detail_time);
		order_detail_pay_style = (TextView) findViewById(R.id.order_detail_pay_style);
		order_detail_amount = (TextView) findViewById(R.id.order_detail_amount);
		order_detail_order_id = (TextView) findViewById(R.id.order_detail_order_id);
		order_detail_pay_amount = (TextView) findViewById(R.id.order_detail_pay_amount);

		order_cost_listview = (WrapListView) findViewById(R.id.order_cost_listview);
		orderCostAdapter = new OrderCostAdapter(this);

		cost_old_layout = (LinearLayout) findViewById(R.id.cost_old_layout);

		// Both adapters start out empty and are filled only by showViews once the detail request
		// succeeds.
		order_cost_listview.setAdapter(orderCostAdapter);

		order_detail_action_text = (TextView) findViewById(R.id.order_detail_action_text);

		orderDetailAdapter = new GnomesOrderDetailAdapter(this);
		order_detail_listview.setAdapter(orderDetailAdapter);

		// Only type 1 gets a click listener, so for types 2 and 3 the label is shown but taps
		// never reach onClick.
		if (type == 1) {
			order_detail_action_text.setText("去配送");
			order_detail_action_text.setOnClickListener(this);
		} else if (type == 2) {
			order_detail_action_text.setText("配送中");
			order_detail_action_text.setBackgroundColor(getResources().getColor(R.color.gray_light));
		} else if (type == 3) {
			order_detail_action_text.setText("成功收益");
			order_detail_action_text.setBackgroundColor(getResources().getColor(R.color.gray_light));
		} else {
			order_detail_action_text.setVisibility(View.GONE);
		}

		// The request is sent last because its success callback writes into the views bound above.
		getOrderDeatail();

	}

	private void getOrderDeatail() {
		JSONObject jobj = new JSONObject();
		try {
			// The stored user id string is parsed to an int; any failure while building the body
			// returns before the dialog shows or a request is sent.
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("oid", oid);
			jobj.put("uid", uid);
			jobj.put("build_id", build_id);
			// This "type" request field is always 1 and is separate from the activity's type
			// field.
			jobj.put("type", 1);

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDER_DETAIL);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ObjectMapper mapper = new ObjectMapper();
					try {
						TBoxOrderDetailResponseBean responseBean = mapper
								.readValue(data,
										TBoxOrderDetailResponseBean.class);
						// A null reply or one without data leaves the screen blank, and parse
						// errors are only logged.
						if (responseBean != null
								&& responseBean.getData() != null) {
							orderDetailBean = responseBean.getData();
							showViews();
						}
					} catch (Exception e) {
						e.printStackTrace();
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

	private void showViews() {

		if (orderDetailBean != null) {
			showAddress();

			// With no cost lines, the fallback layout shows the goods amount and settle amount,
			// e.g. 12.5 becomes "￥12.5". Otherwise the cost lines go to the adapter and the
			// fallback text views keep their layout contents.
			if (orderDetailBean.getCost_list() == null
					|| orderDetailBean.getCost_list().size() == 0) {
				cost_old_layout.setVisibility(View.VISIBLE);
				order_cost_listview.setVisibility(View.GONE);
				order_detail_amount.setText("￥" + orderDetailBean.getGoods_amount());
				order_detail_pay_amount.setText("￥"+ orderDetailBean.getSettle_amount());

			} else {
				cost_old_layout.setVisibility(View.GONE);
				order_cost_listview.setVisibility(View.VISIBLE);
				orderCostAdapter.setData(orderDetailBean.getCost_list());

			}

			order_detail_remark.setText(orderDetailBean.getRemark());
			order_detail_order_id.setText(orderDetailBean.getOrder_id() + "");

			// The goods are copied into a new list, so the adapter does not hold the bean's own
			// list.
			ArrayList<TBoxOrderDetailResponseBean.TBoxOrderDetailGoodsBean> detailGoodsBeans = new ArrayList<>();
			detailGoodsBeans.addAll(orderDetailBean.getGoods());
			orderDetailAdapter.setData(detailGoodsBeans);
		}
	}

	private void showAddress() {
		order_detail_user.setText(orderDetailBean.getAddressee());
		order_detail_mobile.setText(orderDetailBean.getMp());
		// School, building and address are joined with no separator between them.
		order_detail_address.setText(orderDetailBean.getSchool_name()
				+ orderDetailBean.getBuild_name() + orderDetailBean.getAddress());
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.order_detail_action_text:
			// The type check is repeated here, so only type 1 sends the delivery request.
			if (type == 1) {
				toSendOrder(oid);
			}
			break;
		case R.id.img_phone_call:
			if (orderDetailBean != null
					&& !TextUtils.isEmpty(orderDetailBean.getMp())) {
				// The DIAL action opens the dialer with the number filled in and does not place
				// the call itself.
				Intent phoneIntent = new Intent("android.intent.action.DIAL",
						Uri.parse("tel:" + orderDetailBean.getMp()));
				startActivity(phoneIntent);
			}
			break;

		default:
			break;
		}
	}

	private void toSendOrder(int oid) {
		JSONObject jobj = new JSONObject();
		try {
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("oid", oid);
			jobj.put("uid", uid);
			jobj.put("build_id", build_id);
			// The stored user token is sent encrypted with AES256Cipher. If any step here throws,
			// the error is logged and the request still goes out with the fields added before the
			// failure.
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// No progress dialog is shown for this request, unlike the detail request.
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_TOSENDORDER);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject result = new JSONObject(data);
					// Only a flag of "1" changes the screen; other flags change nothing, and a
					// missing flag throws JSONException, which is logged.
					if (result != null && result.getString("flag").equals("1")) {
						Tips.showTips(mActivity, "已配送");

						order_detail_action_text.setText("配送中");
						order_detail_action_text.setBackgroundColor(getResources().getColor(R.color.gray_light));
						// Disabling the button stops a second send from this screen, although the
						// type field stays 1.
						order_detail_action_text.setClickable(false);
						order_detail_action_text.setEnabled(false);

						// Sets the shared reload flag in TboxDataCenter for the order list.
						TboxDataCenter.getInstance().setGnomesOrderListReLoad(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(mActivity, error.getMessage());
			}
		});

	}

}

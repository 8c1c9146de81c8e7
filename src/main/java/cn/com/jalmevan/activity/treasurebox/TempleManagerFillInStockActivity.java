/*
 * Shows a stock order built from a settle-order bean and submits it. The bean comes from the saved
 * instance state in onInitParams. initView binds the views and the goods adapter, then doNext
 * fills in the address, goods, item count and limits from the bean, closing the screen if the bean
 * is missing. The address can be replaced through PoolChoiceAddressActivity, whose result updates
 * addressId in onActivityResult. Tapping the buy button checks the address and the limit, then
 * createOrder posts the order and hands the returned id to PayOnlineActivity, whose callbacks
 * return to GnomesTempleManagerActivity.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TBoxOrderGoodsAdapter;
import cn.com.jalmevan.activity.beans.AddressIntentBean;
import cn.com.jalmevan.activity.beans.PoolSettleOrderResponseBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.order.PayOnlineActivity;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.HorizontalListView;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;

import org.json.JSONObject;

/***
 * 
 * 功能：提交订单
 * 
 **/
@SuppressLint("ResourceAsColor")
public class TempleManagerFillInStockActivity extends BasicActivity implements View.OnClickListener {

	private TopView topview;
	private LinearLayout address_show_layout, address_select_layout;
	private TextView order_detail_user, order_detail_sex;
	private TextView order_detail_mobile, order_detail_address;
	private HorizontalListView hListview;
	private TextView order_detail_pay_style, limit_amount, can_pay_amount, order_all_amount;
	private TextView tv_pay_view_count, tv_pay_view_amount;
	private Button btn_pay_view_buy;

	/**
	 * Request code shared by both address layouts' startActivityForResult calls and matched again
	 * in onActivityResult.
	 */
	private int requestCode = 2000;
	private AddressIntentBean addressIntentBean;

	private PoolSettleOrderResponseBean.PoolSettleOrderBean poolSettleOrderBean;
	/**
	 * Address id sent with the order. A null or empty value blocks submission in onClick. It is
	 * set from the settle order in doNext or from the chosen address in onActivityResult.
	 */
	private String addressId;
	/**
	 * Stays 0 until a create-order response carries a nonzero orderId, and 0 means no payment is
	 * started.
	 */
	private int orderId;

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Only this bundle supplies the settle order here, under key SettleOrder. If it is
			// absent the bean stays null and doNext closes the screen.
			poolSettleOrderBean = (PoolSettleOrderResponseBean.PoolSettleOrderBean) savedInstanceState.getSerializable("SettleOrder");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gnomes_fill_in_stock);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("填写订单");
		address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);
		order_detail_user = (TextView) findViewById(R.id.order_detail_user);
		order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
		order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
		order_detail_address = (TextView) findViewById(R.id.order_detail_address);

		address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout);

		hListview = (HorizontalListView) findViewById(R.id.hListview);

		order_detail_pay_style = (TextView) findViewById(R.id.order_detail_pay_style);
		limit_amount = (TextView) findViewById(R.id.limit_amount);

		can_pay_amount = (TextView) findViewById(R.id.can_pay_amount);
		order_all_amount = (TextView) findViewById(R.id.order_all_amount);
		tv_pay_view_count = (TextView) findViewById(R.id.tv_pay_view_count);
		tv_pay_view_amount = (TextView) findViewById(R.id.tv_pay_view_amount);
		btn_pay_view_buy = (Button) findViewById(R.id.btn_pay_view_buy);
		btn_pay_view_buy.setOnClickListener(this);

		boxOrderGoodsAdapter = new TBoxOrderGoodsAdapter(this);
		hListview.setAdapter(boxOrderGoodsAdapter);

		// Must run after the adapter is created, because doNext hands the goods list to it.
		doNext();
	}

	protected void doNext() {

		// Without a settle order nothing can be shown or submitted, so a tip is shown and the
		// activity finishes before any view is filled.
		if (poolSettleOrderBean == null) {
			Tips.showTips(mActivity, "订单错误");
			finish();
			return;
		}
		PoolSettleOrderResponseBean.OrderAddressBean addressBean = poolSettleOrderBean.getAddress();

		address_show_layout.setOnClickListener(this);
		address_select_layout.setOnClickListener(this);
		// 标识地址的有效性
		if (addressBean == null || TextUtils.isEmpty(addressBean.getAddress_id())
				|| TextUtils.isEmpty(addressBean.getAddress())) {
			// An address counts as usable only with both an id and address text. Otherwise the
			// picker prompt replaces the address card and addressId stays unset, which blocks
			// submission.
			address_show_layout.setVisibility(View.GONE);
			address_select_layout.setVisibility(View.VISIBLE);
			address_select_layout.setOnClickListener(this);
		} else {
			address_show_layout.setVisibility(View.VISIBLE);
			address_select_layout.setVisibility(View.GONE);
			addressId = addressBean.getAddress_id();
			order_detail_user.setText(addressBean.getAddressee());
			// Gender "0" shows as female and any other value shows as male.
			order_detail_sex.setText(addressBean.getGender().equals("0") ? "女" : "男");
			order_detail_mobile.setText(addressBean.getMp());
			// The full address is school name, building name and address joined with no separator.
			order_detail_address.setText(addressBean.getSchool_name() + addressBean.getBuild_name()
					+ addressBean.getAddress());
		}

		float sum = 0;
		int count = 0;
		ArrayList<TBoxGoodsBean> goodsList = poolSettleOrderBean.getList();
		// 商品列表
		if (goodsList != null) {
			boxOrderGoodsAdapter.setData(goodsList);
			// The count adds each item's buy_num, so items with 2 and 3 units show 5.
			for (int i = 0; i < goodsList.size(); i++) {
				sum = sum + goodsList.get(i).getSum();
				count = count + goodsList.get(i).getBuy_num();
			}
		}

		tv_pay_view_count.setText("" + count);
		// 订单总额
		tv_pay_view_amount.setText("￥" + String.valueOf(poolSettleOrderBean.getTotalAmount()));

		btn_pay_view_buy.setText("提交订单");

		// Limit values arrive as strings and are shown unchanged. onClick later parses
		// getLimitAmount as a float.
		limit_amount.setText(poolSettleOrderBean.getLimitTotal());

		can_pay_amount.setText(poolSettleOrderBean.getLimitAmount());

		// Both the pay bar and this summary show getTotalAmount from the bean.
		order_all_amount.setText("￥" + String.valueOf(poolSettleOrderBean.getTotalAmount()));

	}

	/**
	 * Guards against a second create request while one is in flight. It is cleared in both the
	 * success and fail callbacks.
	 */
	private boolean isCreating = false;

	private void createOrder() {

		if (!isCreating) {

			isCreating = true;

			JSONObject jobj = new JSONObject();
			String uid = PersonSharePreference.getUserID();
			try {
				jobj.put("uid", uid);
				jobj.put("school_id", PersonSharePreference.getUserSchoolID());
				jobj.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
				jobj.put("address_id", addressId);
				jobj.put("pay_way", 3);
				jobj.put("client_type", 2);
				// The token is AES-256 encrypted with the fixed key string before sending, as in
				// the fragment's requests.
				jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));

				// The progress dialog opens before the request and is dismissed in either
				// callback.
				super.showProgressDialog();
				VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_CREATEORDER);
				vt.initPOST(jobj, true, new DataTaskListener() {

					@Override
					public void success(String data) {
						isCreating = false;
						dismissProgressDialog();
						try {
							JSONObject result = new JSONObject(data);
							// Only flag "1" proceeds. Any other flag just leaves the dialog
							// dismissed and the screen open.
							if (result.getString("flag").equals("1")) {
								JSONObject dataObj = result.getJSONObject("data");
								// orderId is kept only when the response gives a nonzero value, so
								// a zero id skips payment below.
								if (dataObj != null && dataObj.getInt("orderId") != 0) {
									orderId = dataObj.getInt("orderId");
								}

								if (orderId != 0) {
									// Once the order exists, the pool goods data is cleared and
									// the stored pool car code is reset to 0 before payment opens.
									TboxDataCenter.getInstance().clearPoolGoodsData(dbutils, true);
									PersonSharePreference.setPoolCarCode(0L);
									// Passes the order id and the total amount as strings, with
									// the order label prefix and type 2.
									PayOnlineActivity.show(mActivity, orderId + "",
											poolSettleOrderBean.getTotalAmount() + "", "好物铺－订单编号：",
											2, new PayOnlineActivity.PayOnlineCallback() {
												@Override
												public void success() {
													// On payment success the app returns to
													// GnomesTempleManagerActivity with flag 1, clearing
													// activities above it in the stack. The fail
													// callback does the same with flag 2.
													Intent intent = new Intent();
													intent.setClass(mActivity, GnomesTempleManagerActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 注意本行的FLAG设置
													intent.putExtra("flag", 1);
													startActivity(intent);
													finish();
												}

												@Override
												public void fail() {

													Intent intent = new Intent();
													intent.setClass(mActivity, GnomesTempleManagerActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 注意本行的FLAG设置
													intent.putExtra("flag", 2);
													startActivity(intent);
													finish();
												}

											});
									// This screen finishes as soon as payment is launched, without
									// waiting for either callback.
									finish();

								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(VolleyTaskError error) {
						isCreating = false;
						dismissProgressDialog();
						// On failure the server or network error message is shown, and the order
						// can be submitted again.
						Tips.showTips(mActivity, error.getMessage());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private TBoxOrderGoodsAdapter boxOrderGoodsAdapter;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_pay_view_buy) {
			// The address is checked first, then the total against the limit. For example, a total
			// of 120.5 with limit "100" shows the hint and no order is created.
			if (TextUtils.isEmpty(addressId)) {
				DialogOrWindowUtil.showAppHintWindow(mActivity, "请选择一个有效的地址", true, "我知道了 ", "", null);
				return;
			}
			if (poolSettleOrderBean.getTotalAmount() > Float.valueOf(poolSettleOrderBean.getLimitAmount())) {
				DialogOrWindowUtil.showAppHintWindow(mActivity, "订单总额不能超过可进货额", true, "我知道了", "", null);
				return;
			}
			createOrder();
		} else if (v.getId() == R.id.address_select_layout) {
			// 配送地址
			Intent intent = new Intent(mActivity, PoolChoiceAddressActivity.class);
			// Both the picker prompt and the shown address open the same chooser with the same
			// request code.
			startActivityForResult(intent, requestCode);
		} else if (v.getId() == R.id.address_show_layout) {
			// 配送地址
			Intent intent = new Intent(mActivity, PoolChoiceAddressActivity.class);
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is used only for this request code, with RESULT_OK and non-null data. Any other
		// result leaves the current address untouched.
		if (this.requestCode == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					try {
						addressIntentBean = (AddressIntentBean) data.getExtras().getSerializable("address");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (addressIntentBean != null) {
						address_select_layout.setVisibility(View.GONE);
						address_show_layout.setVisibility(View.VISIBLE);
						// The address id becomes a string by concatenation, so submission sends it
						// as text.
						addressId = "" + addressIntentBean.getAddress_id();
						order_detail_user.setText(addressIntentBean.getName());
						order_detail_mobile.setText(addressIntentBean.getMobile());
						order_detail_address.setText(addressIntentBean.getAddress());
					} else {
						// With no address in the result, the id is cleared so submission is
						// blocked until another address is picked.
						addressId = "";
						address_show_layout.setVisibility(View.GONE);
						address_select_layout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

}

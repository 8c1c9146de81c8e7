/*
 * Shows a settled treasure-box order for the user to confirm and submits it. onInitParams reads
 * the settlement bean from the saved-instance bundle, and initView binds the views and adapters
 * and then calls doNext to fill the address fields, goods, promotions and costs from that bean.
 * Tapping the buy button runs onClick, which checks the address, addressee, phone and remark
 * length before calling createTboxOrder to post a JSON request. The isCreating flag blocks a
 * second request until the success or fail callback clears it. On a success flag the local cart
 * data is cleared, and once the user confirms a dialog, MainActivity is brought back.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.OrderCostAdapter;
import cn.com.jalmevan.activity.adapter.OrderPromotionAdapter;
import cn.com.jalmevan.activity.adapter.TBoxOrderGoodsAdapter;
import cn.com.jalmevan.activity.beans.CostBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.beans.TboxSettleOrderResponseBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.HorizontalListView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.WrapListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 填写订单界面
 */
@SuppressLint("ResourceAsColor")
public class TreasureBoxFillInStockActivity extends BasicActivity implements
		View.OnClickListener {
	private TopView topview;
	private ImageView img_car;
	private Button btn_pay_view_buy;
	private TextView tv_pay_view_amount, tv_pay_view_count;
	private TextView gnomes_status_tip_txt;
	private WrapListView order_promotion_listview;
	private OrderPromotionAdapter orderPromotionAdapter;
	private WrapListView order_cost_listview;
	private OrderCostAdapter orderCostAdapter;
	private LinearLayout order_promotion_layout, activity_home_ll_footer;
	private LinearLayout old_cost_lyout;
	private TBoxOrderGoodsAdapter boxOrderGoodsAdapter;
	/**
	 * Settlement result that every displayed value comes from; it is filled only from the
	 * saved-instance bundle under the key "SettleOrder", and doNext closes the screen if it is
	 * still null.
	 */
	private TboxSettleOrderResponseBean.TboxSettleOrderBean tboxSettleOrderBean;
	private TextView order_detail_amount, order_detail_pay_amount,
			order_detail_send_time, order_detail_pay_style, order_school_address,
			order_build_address;
	private EditText order_detail_remark, order_detail_address_edit,
			order_detail_name_edit, order_detail_mp_edit;
	// 商品列表
	private HorizontalListView hListview;
	private List<CostBean> costBeans;
	private String addressId;
	/**
	 * Set while a create-order request is in flight, so repeated taps on the buy button send only
	 * one request; both network callbacks reset it.
	 */
	private boolean isCreating=false;

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			tboxSettleOrderBean = (TboxSettleOrderResponseBean.TboxSettleOrderBean) savedInstanceState
					.getSerializable("SettleOrder");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_treasure_box_fill_in_stock);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("填写订单");
		gnomes_status_tip_txt = (TextView) findViewById(R.id.gnomes_status_tip_txt);
		order_school_address = (TextView) findViewById(R.id.order_school_address);
		order_build_address = (TextView) findViewById(R.id.order_build_address);
		order_detail_address_edit = (EditText) findViewById(R.id.order_detail_address_edit);
		order_detail_name_edit = (EditText) findViewById(R.id.order_detail_name_edit);
		order_detail_mp_edit = (EditText) findViewById(R.id.order_detail_mp_edit);
		// School and building names come from stored preferences, not from the settlement bean,
		// and are for display only; the ids sent with the order are read from preferences again at
		// submit time.
		order_school_address.setText(PersonSharePreference
				.getUserSchoolName());
		order_build_address.setText(PersonSharePreference
				.getChoiceBuildSelectName());
		order_detail_send_time = (TextView) findViewById(R.id.order_detail_send_time);
		order_detail_pay_style = (TextView) findViewById(R.id.order_detail_pay_style);
		order_detail_remark = (EditText) findViewById(R.id.order_detail_remark);
		// 合计和实付
		order_detail_amount = (TextView) findViewById(R.id.order_detail_amount);
		order_detail_pay_amount = (TextView) findViewById(R.id.order_detail_pay_amount);
		// 以下是订单商品的
		hListview = (HorizontalListView) findViewById(R.id.hListview);
		activity_home_ll_footer = (LinearLayout) findViewById(R.id.activity_home_ll_footer);
		tv_pay_view_count = (TextView) findViewById(R.id.tv_pay_view_count);
		img_car = (ImageView) findViewById(R.id.img_car);// 购物车
		tv_pay_view_amount = (TextView) findViewById(R.id.tv_pay_view_amount);
		btn_pay_view_buy = (Button) findViewById(R.id.btn_pay_view_buy);
		btn_pay_view_buy.setOnClickListener(this);
		old_cost_lyout = (LinearLayout) findViewById(R.id.old_cost_lyout);

		// ************************************************
		// 满减或者跨楼栋的费用
		// ************************************************
		order_promotion_layout = (LinearLayout) findViewById(R.id.order_promotion_layout);
		order_promotion_listview = (WrapListView) findViewById(R.id.order_promotion_listview);
		order_cost_listview = (WrapListView) findViewById(R.id.order_cost_listview);
		// Adapters are attached before doNext runs, so its setData calls fill lists that are
		// already bound to their views.
		boxOrderGoodsAdapter = new TBoxOrderGoodsAdapter(this);
		hListview.setAdapter(boxOrderGoodsAdapter);

		orderPromotionAdapter = new OrderPromotionAdapter(this);
		order_promotion_listview.setAdapter(orderPromotionAdapter);

		orderCostAdapter = new OrderCostAdapter(this);
		order_cost_listview.setAdapter(orderCostAdapter);

		doNext();
	}

	/**
	 * 填充订单信息
	 */
	private void doNext() {
		if (tboxSettleOrderBean == null) {
			Tips.showTips(mActivity, "订单错误");
			finish();
			return;
		}
		// For types 1 and 2 the status tip is shown and the footer holding the submit button is
		// hidden, so no order can be submitted from this screen for those types.
		if (tboxSettleOrderBean.getType() == 1
				|| tboxSettleOrderBean.getType() == 2) {
			gnomes_status_tip_txt.setVisibility(View.VISIBLE);
			activity_home_ll_footer.setVisibility(View.GONE);
		} else {
			gnomes_status_tip_txt.setVisibility(View.GONE);
			activity_home_ll_footer.setVisibility(View.VISIBLE);
		}
		// The bean must carry an address object; null fields inside it are shown as empty text so
		// the edits never hold null.
		TboxSettleOrderResponseBean.OrderAddressBean addressBean = tboxSettleOrderBean.getAddress();
		order_detail_address_edit
				.setText(addressBean.getAddress() != null ? addressBean
						.getAddress() : "");
		order_detail_name_edit
				.setText(addressBean.getAddressee() != null ? addressBean
						.getAddressee() : "");
		order_detail_mp_edit.setText(addressBean.getMp() != null ? addressBean
				.getMp() : "");
		ArrayList<TBoxGoodsBean> goodsList = (ArrayList<TBoxGoodsBean>) tboxSettleOrderBean
				.getList();
		// The goods subtotal and item count are summed from the list, e.g. lines with sums 12.5
		// and 7.5 and buy_num 2 and 1 give amount 20 and count 3; a null list leaves both at 0.
		float amount = 0;
		int count = 0;
		if (goodsList != null) {
			boxOrderGoodsAdapter.setData(goodsList);
			for (int i = 0; i < goodsList.size(); i++) {
				amount = amount + goodsList.get(i).getSum();
				count = count + goodsList.get(i).getBuy_num();
			}
		}
		if (tboxSettleOrderBean.getPromotion_list() == null
				|| tboxSettleOrderBean.getPromotion_list().size() == 0) {
			order_promotion_layout.setVisibility(View.GONE);
		} else {
			order_promotion_layout.setVisibility(View.VISIBLE);
			orderPromotionAdapter.setData(tboxSettleOrderBean
					.getPromotion_list());
		}
		// 跨楼栋的费用
		if (tboxSettleOrderBean.getCost_list() == null
				|| tboxSettleOrderBean.getCost_list().size() == 0) {
			old_cost_lyout.setVisibility(View.VISIBLE);
			// A summed amount of zero, which includes a missing goods list, falls back to the
			// server's total amount for the subtotal line.
			if (amount == 0) {
				order_detail_amount.setText("￥"
						+ String.valueOf(tboxSettleOrderBean.getTotalAmount()));
			} else {
				order_detail_amount.setText("￥"
						+ Tools.formatFloat(amount));

			}
			order_detail_pay_amount.setText("￥"
					+ String.valueOf(tboxSettleOrderBean.getTotalAmount()));
			order_cost_listview.setVisibility(View.GONE);
			tv_pay_view_amount.setText("￥"
					+ String.valueOf(tboxSettleOrderBean.getTotalAmount()));
		} else {
			old_cost_lyout.setVisibility(View.GONE);
			order_cost_listview.setVisibility(View.VISIBLE);
			costBeans = tboxSettleOrderBean.getCost_list();
			orderCostAdapter.setData(costBeans);
			// Only the first cost entry whose cost_type is 10 sets the footer amount; if none
			// matches, the footer keeps the text it already had.
			for (int i = 0; i < costBeans.size(); i++) {
				if (costBeans.get(i).getCost_type() == 10) {
					tv_pay_view_amount.setText("￥"
							+ costBeans.get(i).getCost_amount());
					break;
				}
			}
		}
		// The shared footer is reused as a submit bar: the cart icon is hidden and the count shows
		// the summed buy_num, e.g. "3".
		img_car.setVisibility(View.GONE);
		tv_pay_view_count.setText("" + count);
		btn_pay_view_buy.setText("提交订单");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay_view_buy:
			// Checks run in order and only the first one that fails is reported; an empty tips
			// string means every field passed.
			String tips = "";
			if (TextUtils.isEmpty(order_detail_address_edit.getText()
					.toString())) {
				tips = "请输入收货地址";
			} else if (TextUtils.isEmpty(order_detail_name_edit.getText()
					.toString())) {
				tips = "请输入收件人";
			} else if (TextUtils.isEmpty(order_detail_mp_edit.getText()
					.toString())) {
				tips = "请输入手机号码";
			} else if (!TextUtils.isEmpty(order_detail_remark.getText()
					.toString())
					&& order_detail_remark.getText().toString().length() > 25) {
				tips = "备注不能超过25个字哦！";
			}
			if (!TextUtils.isEmpty(tips)) {
				DialogOrWindowUtil.showAppHintWindow(mActivity, tips, true,
						"我知道了", "", null);
			} else {
				createTboxOrder();
			}
			break;

		default:
			break;
		}

	}

	private void createTboxOrder() {
		// Calls made while isCreating is true are ignored without any feedback.
		if(!isCreating){
			isCreating = true;
			JSONObject jobj = new JSONObject();
			String uid = PersonSharePreference.getUserID();
			try {
				jobj.put("uid", uid);
				// The stored login token is encrypted with AES256Cipher before it is put into the
				// request.
				jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY_16B"));
				jobj.put("school_id", PersonSharePreference
						.getUserSchoolID());
				jobj.put("build_id", PersonSharePreference
						.getChoiceBuildSelectId());
				jobj.put("address_id", addressId);
				jobj.put("remark", order_detail_remark.getText().toString());
				jobj.put("pay_way", 1);
				jobj.put("client_type", 2);
				// The address fields are sent as currently typed, so edits made on this screen
				// take the place of the settlement address.
				jobj.put("address", order_detail_address_edit.getText()
						.toString());
				jobj.put("addressee", order_detail_name_edit.getText()
						.toString());
				jobj.put("mp", order_detail_mp_edit.getText().toString());
				// The progress dialog is shown before the request is queued, and both callbacks
				// dismiss it.
				showProgressDialog();
				VolleyTask vt = new VolleyTask(Constants.TBOX_ORDER_CREATEORDER);
				vt.initPOST(jobj, true, new DataTaskListener() {

					@Override
					public void success(String data) {
						isCreating=false;
						dismissProgressDialog();
						try {
							JSONObject json = new JSONObject(data);
							// Only a flag of "1" counts as success: the local cart data and the
							// stored cart code are cleared so the cart starts empty. Any other
							// flag leaves the screen open with no message, and a parse failure is
							// only printed.
							if (json.getString("flag").equals("1")) {
								TboxDataCenter.getInstance()
										.clearTboxGoodsData(dbutils, true);
								PersonSharePreference.setTboxCarCode(0L);
								DialogOrWindowUtil
										.showAppHintWindow(
												mActivity,
												"订单提交成功" + "\n" + "请耐心等待！",
												true,
												"我知道了",
												"",
												new DialogOrWindowUtil.OnDialogCallBackListener() {

													@Override
													public void execute(
															Object obj) {
														// Confirming the dialog returns to MainActivity with
														// extra "flag" set to 3 and finishes this screen.
														Intent intent = new Intent();
														intent.setClass(
																mActivity,
																MainActivity.class);
														// 跳转时必须在以上mainactivity还该Activity时才有效
														intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
														intent.putExtra("flag",
																3);
														startActivity(intent);
														finish();
													}

													@Override
													public void cancel() {

													}
												});
							}
						} catch (Exception e) {
							e.printStackTrace();

						}
					}

					@Override
					public void fail(VolleyTaskError error) {
						dismissProgressDialog();
						isCreating=false;
						// An error whose message equals the network-failure text or the
						// unknown-network-error string resource appears as a short tip; any other
						// message is shown in a dialog the user must dismiss.
						if(error.getMessage().equals("网络不给力哦~")||error.getMessage().equals(getResources().getString(R.string.common_net_error_unknown))){
							Tips.showTips(mActivity, error.getMessage());
						}else{
							DialogOrWindowUtil.showAppHintWindow(mActivity,
									error.getMessage(), true,
									"我知道了", "", null);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

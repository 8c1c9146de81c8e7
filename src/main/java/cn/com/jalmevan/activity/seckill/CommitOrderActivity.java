/*
 * Shows the confirmation screen for a flash-sale purchase and posts the order. It displays the
 * item and price breakdown taken from the launch bundle, loads the user's default delivery
 * address, and lets the user pick another address or a delivery slot. onInitParams must supply the
 * bean before initView runs, because initView either fills the views and fetches the address or
 * closes the screen. The address id, delivery mode, day and hour live in fields that callbacks and
 * dialogs write and createOrderParem reads at submit. The created order id goes to
 * PayOnlineActivity, whose callbacks lead to the main screen or to the order detail screen.
 */
package cn.com.jalmevan.activity.seckill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import cn.com.jalmevan.activity.beans.AddressBean;
import cn.com.jalmevan.activity.beans.AddressIntentBean;
import cn.com.jalmevan.activity.beans.RobHandleResponseBean;
import cn.com.jalmevan.activity.beans.SeckillOrder;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.order.ChoiceAddressActivity;
import cn.com.jalmevan.activity.order.PayOnlineActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.wheel.ScreenInfo;
import cn.com.jalmevan.views.wheel.WheelMain;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;

import org.json.JSONObject;

public class CommitOrderActivity extends BasicActivity implements View.OnClickListener {

	private TopView topView;

	private ImageView icon;
	private TextView tvName;
	private TextView tvPrice;// 单价
	private TextView tvNum;// 数量
	private TextView tvPrice1;// 总价
	private TextView tvSerciePrice;// 服务费
	private TextView tvTotalPrice;// 总价
	private TextView tvDeliveryTime;

	private RobHandleResponseBean.RobHandleBean robHandleBean;
	private Button commit;
	private EditText etRemark;
	private WheelMain wheelMain;
	/**
	 * Starts at "1", so submitting without opening the delivery dialog requests the express mode.
	 */
	private String sendertime = "1";// 不定时(1),定时送达（2）
	/**
	 * day is the 1-based position in the today/tomorrow/day-after list ("1" means today). hour is
	 * the start hour of the chosen slot, from "11" to "21".
	 */
	private String day = "1";
	private String hour = "11";
	/**
	 * Created with the activity; getCurrentHour reads its hour field when checking a slot for
	 * today.
	 */
	Calendar c = Calendar.getInstance();
	/**
	 * Read from the bundle; only getOrder sends it, as the preview request id.
	 */
	private int id;
	/**
	 * Copied from the bean's total amount. createOrderParem refuses zero, and the value is passed
	 * as a string amount to payment.
	 */
	private float totalPrice;

	/**
	 * Null or empty means no address is chosen, and createOrderParem then blocks the submit.
	 */
	private String addressId;// 地址ID

	private LinearLayout address_show_layout;
	private LinearLayout address_select_layout;
	private TextView order_detail_user, order_detail_sex, order_detail_mobile, order_detail_address;

	public static final int SELECT_ADDRESS = 100;
	private AddressBean addressBean;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the address picker that return OK with data are handled; other results
		// leave the current address untouched.
		if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
			AddressIntentBean addressIntentBean = null;
			try {
				// Any exception while reading the extra leaves the bean null, and the else branch
				// below treats that as no address.
				addressIntentBean = (AddressIntentBean) data.getExtras().getSerializable("address");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An address id of 0 counts as no address, so addressId is cleared and the select
			// prompt shows instead of the address card.
			if (addressIntentBean != null && addressIntentBean.getAddress_id() != 0) {
				address_select_layout.setVisibility(View.GONE);
				address_show_layout.setVisibility(View.VISIBLE);
				addressId = addressIntentBean.getAddress_id() + "";
				order_detail_user.setText(addressIntentBean.getName());
				order_detail_mobile.setText(addressIntentBean.getMobile());
				order_detail_address.setText(addressIntentBean.getBuild_name() + addressIntentBean.getAddress());
			} else {
				addressId = "";
				address_show_layout.setVisibility(View.GONE);
				address_select_layout.setVisibility(View.VISIBLE);
			}

		}
	}

	private void commitOrder() {
		// A null result means validation failed and a tip has already been shown, so no request is
		// sent.
		JSONObject data = createOrderParem();
		if (data != null) {
			showProgressDialog();
			VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ORDER_CREATE);
			task.initPOST(data, true, new DataTaskListener() {

				@Override
				public void success(String data) {

					try {
						// The response's data member is expected to hold the new order id as an
						// integer.
						SuperBean<Integer> superBean = new ObjectMapper().readValue(data, new TypeReference<SuperBean<Integer>>() {
						});
						if (superBean == null || superBean.getData() == null) {
							Tips.showTips("订单提交失败，请重试");
						} else {
							final int orderId = superBean.getData();
							// The float total is turned into the amount string, for example 25.5f
							// becomes "25.5".
							PayOnlineActivity.show(CommitOrderActivity.this, orderId + "", totalPrice + "",
									"俺来也－订单编号：", 3, new PayOnlineActivity.PayOnlineCallback() {

										@Override
										public void success() {
											Intent intent = new Intent();
											intent.setClass(CommitOrderActivity.this, MainActivity.class);
											// CLEAR_TOP brings back an existing MainActivity and
											// removes the screens above it; flag 21 is passed
											// along to it.
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent.putExtra("flag", 21);
											startActivity(intent);
											finish();
										}

										@Override
										public void fail() {
											// Payment failed but the order already exists, so its
											// detail screen is opened while this screen stays
											// open.
											SeckillOrderDetailActivity.show(CommitOrderActivity.this, orderId + "",
													"yes");
										}
									});
						}
					} catch (Exception e) {
						e.printStackTrace();
						Tips.showTips("订单提交失败，请重试");
					} finally {
						// Runs for every parse outcome, so the dialog closes whether navigation
						// happened or a tip was shown.
						dismissProgressDialog();
					}
				}

				@Override
				public void fail(VolleyTaskError error) {
					dismissProgressDialog();
					Tips.showTips("订单提交失败，请重试");
				}
			});
		}
	}

	/**
	 * 获取默认配送地址
	 */
	private void getDefaultAddress() {
		// 访问参数
		JSONObject jso_data = new JSONObject();

		try {
			// The request carries school id, user id and the login token encrypted with
			// AES256Cipher.
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
					"AES_KEY_PLACEHOLDER"));// 加密
		} catch (Exception e) {
			e.printStackTrace();
			// Returns before showProgressDialog, so a failure here never leaves a dialog open.
			return;
		}
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.USER_DEFAULTADDRESS);
		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				ObjectMapper mapper = new ObjectMapper();
				try {
					JSONObject json = new JSONObject(data);
					// Only the data member is mapped to AddressBean; the outer JSON is just the
					// envelope.
					addressBean = mapper.readValue(json.getString("data"), new TypeReference<AddressBean>() {
					});
					// A missing bean, an id of 0 or empty address text all fall back to the select
					// prompt.
					if (addressBean == null || addressBean.getAddress_id() == 0
							|| TextUtils.isEmpty(addressBean.getAddress())) {
						address_show_layout.setVisibility(View.GONE);
						address_select_layout.setVisibility(View.VISIBLE);
					} else {
						address_show_layout.setVisibility(View.VISIBLE);
						address_select_layout.setVisibility(View.GONE);
						addressId = addressBean.getAddress_id() + "";
						order_detail_user.setText(addressBean.getName());
						// A sex value of "0" shows the female label; any other value shows the
						// male label.
						order_detail_sex.setText(addressBean.getSex().equals("0") ? "女" : "男");
						order_detail_mobile.setText(addressBean.getMobile());
						order_detail_address.setText(addressBean.getBuild_name() + addressBean.getAddress());
					}
				} catch (Exception e) {
					// Parse errors are only logged, so both layouts keep the visibility they had
					// before.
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

	/**
	 * Requests the order preview by id and closes the screen when the request fails or its data is
	 * missing.
	 */
	private void getOrder() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("id", id);
			// A non-numeric stored id throws into the empty catch, and the request is still sent
			// with whatever fields were already put.
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int schoolId = Integer.parseInt(PersonSharePreference.getUserSchoolID());
			data.put("uid", uid);
			data.put("school_id", schoolId);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ORDER_PREVIEW);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {

				try {
					SuperBean<SeckillOrder> superBean = new ObjectMapper().readValue(data,
							new TypeReference<SuperBean<SeckillOrder>>() {
							});
					if (superBean == null || superBean.getData() == null) {
						closePage();
					}
				} catch (Exception e) {
					e.printStackTrace();
					closePage();
				} finally {
					dismissProgressDialog();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				closePage();
			}
		});
	}

	/**
	 * Shows the failure tip first, then finishes.
	 */
	private void closePage() {
		Tips.showTips("获取预览订单失败");
		finish();
	}

	private void init(RobHandleResponseBean.RobHandleBean robHandleBean) {
		// The stored total is the amount later validated and charged. The image URL is the host
		// constant joined with the bean's path.
		totalPrice = robHandleBean.getTotal_amount();
		ImageLoader.getInstance().displayImage(Constants.HEAD_IMAGE_HOST + robHandleBean.getTitle_image_path(), icon);
		tvName.setText(robHandleBean.getTitle());
		tvPrice.setText("￥ " + robHandleBean.getPrice());
		tvNum.setText("x" + robHandleBean.getBuy_num());
		tvPrice1.setText("￥ " + robHandleBean.getGoods_amount());
		tvSerciePrice.setText("￥ " + robHandleBean.getSr_fee());
		tvTotalPrice.setText("￥ " + robHandleBean.getTotal_amount());

	}

	@Override
	protected void onInitParams(Bundle bundle) {
		// A null bundle leaves robHandleBean null, and initView then shows a tip and finishes.
		if (bundle != null) {
			id = bundle.getInt("id");
			robHandleBean = (RobHandleResponseBean.RobHandleBean) bundle.getSerializable("bean");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_seckill_commit_order);
	}

	@Override
	protected void initView() {
		tvDeliveryTime = (TextView) findViewById(R.id.deliveryTime);
		tvDeliveryTime.setOnClickListener(this);
		etRemark = (EditText) findViewById(R.id.remarks);
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("提交订单");
		icon = (ImageView) findViewById(R.id.goods_icon);
		tvName = (TextView) findViewById(R.id.goods_name);
		tvPrice = (TextView) findViewById(R.id.goods_price);
		tvPrice1 = (TextView) findViewById(R.id.goods_price1);
		tvNum = (TextView) findViewById(R.id.goods_num);
		tvSerciePrice = (TextView) findViewById(R.id.service_price);
		tvTotalPrice = (TextView) findViewById(R.id.total_price);

		// 选择地址和地址显示
		address_show_layout = (LinearLayout) findViewById(R.id.address_show_layout);

		order_detail_user = (TextView) findViewById(R.id.order_detail_user);
		order_detail_sex = (TextView) findViewById(R.id.order_detail_sex);
		order_detail_mobile = (TextView) findViewById(R.id.order_detail_mobile);
		order_detail_address = (TextView) findViewById(R.id.order_detail_address);

		address_select_layout = (LinearLayout) findViewById(R.id.address_select_layout); // 选择地址
		// Both the address card and the select prompt open the same picker, so an address can also
		// be changed.
		address_show_layout.setOnClickListener(this);
		address_select_layout.setOnClickListener(this);

		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(this);

		// The default address is only fetched when there is an item to order.
		if (robHandleBean != null) {
			init(robHandleBean);
			getDefaultAddress();
		} else {
			Tips.showTips(mActivity, "预检订单失败");
			finish();
		}
	}

	private JSONObject createOrderParem() {
		JSONObject data = null;
		// Checks run in order, address first, then amount. The first one that fails shows its tip
		// and leaves data null; for example addressId "" returns null with the address tip.
		if (cn.com.jalmevan.common.util.TextUtils.isEmpty(addressId)) {
			Tips.showTips("请选择收获地址");
		} else if (totalPrice == 0) {
			Tips.showTips("订单金额错误");
		} else {
			data = new JSONObject();
			try {
				// result_key is encrypted with the same cipher used for the login token.
				data.put("result_key", AES256Cipher.encrypt(robHandleBean.getResult_key(), "AES_KEY_PLACEHOLDER"));
				data.put("address_id", addressId);
				data.put("remark", etRemark.getText().toString().trim());
				data.put("sendtime", sendertime);
				// send_date and send_hour are only sent for scheduled delivery.
				if ("2".equals(sendertime)) {
					data.put("send_date", day);
					data.put("send_hour", hour);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	private void showItemDialog() {
		final String[] array = new String[] { "极速29分钟到手", "定时送达" };
		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("配送时间").setIcon(R.drawable.logoshare)
				.setItems(array, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Row 0 sets express mode at once. Row 1 opens the wheel and leaves the
						// mode unchanged until the wheel is confirmed.
						if (which == 0) {
							sendertime = "1";
							tvDeliveryTime.setText("极速29分钟送到手");
						} else {
							showDateWheel();// 定时送达
						}
					}
				}).create();
		alertDialog.show();
	}

	private void showDateWheel() {

		final String[] days = new String[] { "今 天", "明 天", "后 天" };

		final String[] times = new String[] { "11:00-12:00", "12:00-13:00", "13:00-14:00", "14:00-15:00",
				"15:00-16:00", "16:00-17:00", "17:00-18:00", "18:00-19:00", "19:00-20:00", "20:00-21:00",
				"21:00-22:00" };

		// hours[i] is the start hour of times[i], so both arrays share the index taken from the
		// wheel.
		final String[] hours = new String[] { "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21" };

		View timepickerview = LayoutInflater.from(this).inflate(R.layout.wheel_timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview, true);
		wheelMain.screenheight = screenInfo.getHeight();
		wheelMain.initDateTimePicke2(days, times);
		new AlertDialog.Builder(this).setTitle("选择时间").setView(timepickerview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The wheel text is split into two indexes, for days and for times. For
						// example "1-2" gives tomorrow and "13:00-14:00", with day "2" and hour
						// "13".
						String[] strs = wheelMain.getDateText().split("-");
						int a = Integer.parseInt(strs[0]);
						int b = Integer.parseInt(strs[1]);
						tvDeliveryTime.setText(days[a] + "  " + times[b]);
						day = (a + 1) + "";
						hour = hours[b];
						sendertime = "2";// 定时送达
						// Only a slot for today is checked. At 15:30 a 13:00 slot fails (13 < 15)
						// and reverts to express, while a 15:00 slot passes because 15 < 15 is
						// false.
						if (a == 0) {
							if (Integer.parseInt(hour) < getCurrentHour()) {
								Tips.showTips("送货时间不能早于当前时间,系统自动分配29分钟极速到手");
								sendertime = "1";
								tvDeliveryTime.setText("极速29分钟送到手");
							}
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}

	// 当前钟点
	private int getCurrentHour() {
		// Returns the 24-hour clock hour (0 to 23), matching the format of the hours array.
		return c.get(Calendar.HOUR_OF_DAY);
	}

	@Override
	protected void backToParentActivity() {
		// Back navigation goes through the confirmation dialog instead of leaving at once.
		cancelOrder();
	}

	private void cancelOrder() {
		// Confirming finishes the screen; cancelling keeps the user on it.
		DialogOrWindowUtil.showAppHintWindow(this, "返回将自动放弃本次抢购商品", false, "确定", "取消",
				new DialogOrWindowUtil.OnDialogCallBackListener() {

					@Override
					public void execute(Object obj) {
						finish();
					}

					@Override
					public void cancel() {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			commitOrder();
			break;
		case R.id.deliveryTime:
			showItemDialog();
			break;
		case R.id.address_show_layout: // 点击选择地址和修改地址都打开地址选择页
		case R.id.address_select_layout:
			startActivityForResult(new Intent(this, ChoiceAddressActivity.class), SELECT_ADDRESS);
			break;
		default:
			break;
		}
	}

}

/*
 * Runs the online payment screen for one order and always ends by calling the caller's callback
 * and closing. show() puts the callback in ObjectSessionStore and sends only its key, along with
 * the order data, and onInitParams reads them back. Setup registers a receiver for WeChat pay
 * results, checks whether the wallet account is open, loads the payment methods and, when isBuy is
 * 1, fetches the amount from the server. Picking a row sends the choice to the server first and
 * applies it only on success; the pay button then dispatches by payWay. Results from mHandler or
 * the receiver lead to a server confirm call, then success() or fail().
 */
package cn.com.jalmevan.activity.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.PayOnlineAdapter;
import cn.com.jalmevan.activity.beans.OnlineBean;
import cn.com.jalmevan.activity.money.MoneyCreditActivity;
import cn.com.jalmevan.activity.money.MoneyInputPwdActivity;
import cn.com.jalmevan.activity.money.MoneySetPwdActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.ObjectSessionStore;
import cn.com.jalmevan.views.TopView;

import com.alipay.android.msp.PayResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOnlineActivity extends BasicActivity implements
		View.OnClickListener {

	/**
	 * Gets the outcome: success() only after the server confirms payment, fail() for back, cancel,
	 * failure or any request error.
	 */
	public interface PayOnlineCallback {
		void success();

		void fail();
	}

	private TopView topview;
	private Button payBtn;
	private TextView orderPriceText, payPriceText;
	private ListView contentLv;
	private PayOnlineAdapter adapter;
	/**
	 * Payment methods from the server, replaced as a whole by getPayWay; row positions from the
	 * list index into it directly, so its order must match the adapter's.
	 */
	private ArrayList<OnlineBean> onlines = new ArrayList<OnlineBean>();
	private PayOnlineCallback callback = null;

	private String orderId, price, alipayTitle;
	/**
	 * Picks the flow: 1 fetches the price from the server before paying, 2 uses the box endpoints,
	 * any other value uses the passed price and the regular endpoints.
	 */
	private int isBuy;
	/**
	 * Chosen payment id; 0 means none and blocks the pay button. Only setPaywayStyle assigns it.
	 */
	private int payWay = 0;
	private WXPAYReceiveBroadCast wxpayBroadcast;
	private IWXAPI wxapi;
	/**
	 * Set once the account-open check returns, success or failure; wallet payment waits for it.
	 */
	private boolean ayjIsLoad = false;
	/**
	 * Set once the settle amount has loaded; payment waits on it only when isBuy is 1.
	 */
	private boolean buyIsLoad = false;

	public static void show(Context context, String orderId, String price,
			String alipayTitle, int isBuy, PayOnlineCallback callback) {
		Intent intent = new Intent(context, PayOnlineActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("order_id", orderId);
		bundle.putString("price", price);
		bundle.putString("alipay_title", alipayTitle);
		bundle.putInt("is_buy", isBuy);
		// A callback object can't go into a Bundle, so it is kept in ObjectSessionStore and only
		// its key travels; onDestroy removes it when the screen finishes.
		bundle.putString("callback", ObjectSessionStore.insertObject(callback));

		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		orderId = bundle.getString("order_id");
		price = bundle.getString("price");
		alipayTitle = bundle.getString("alipay_title");
		isBuy = bundle.getInt("is_buy");
		callback = (PayOnlineCallback) ObjectSessionStore
				.getObject(bundle.getString("callback"));
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_payonline);

		wxapi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_ID);
		wxapi.registerApp(Constants.WEIXIN_ID);
		// The same static string becomes the receiver's filter action below, so it must be set
		// before the filter is built.
		AppMain.wxpay_type = "place_order_action";

		wxpayBroadcast = new WXPAYReceiveBroadCast();
		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction(AppMain.wxpay_type);
		registerReceiver(wxpayBroadcast, intentFilter1);

		// These requests run in parallel; instead of assuming an order, the pay button checks
		// ayjIsLoad, buyIsLoad and payWay.
		getIsOpenPayAYJ();
		getPayWay();

		if (isBuy == 1) {
			getOrderPrice();
		}

	}

	@Override
	protected void initView() {
		topview = (TopView) this.findViewById(R.id.topview);
		topview.setAppTitle("在线支付");
		topview.getLeftImg().setOnClickListener(this);

		payBtn = (Button) findViewById(R.id.payonline_ok_btn);
		orderPriceText = (TextView) findViewById(R.id.payonline_orderprice_text);
		payPriceText = (TextView) findViewById(R.id.payonline_payprice_text);
		contentLv = (ListView) findViewById(R.id.payonline_listview);
		adapter = new PayOnlineAdapter(this);
		contentLv.setAdapter(adapter);
		contentLv.setSelection(0);
		// The choice is sent to the server first; the row is marked and payWay set only when that
		// request succeeds.
		contentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (isBuy == 2) {
					changeBoxPayway(onlines.get(arg2).getPayment_id());
				} else {
					changePayway(onlines.get(arg2).getPayment_id());
				}
			}
		});
		payBtn.setOnClickListener(this);

		// When isBuy is 1, getOrderPrice later replaces the passed price, so a placeholder shows
		// until then.
		if (isBuy != 1) {
			orderPriceText.setText("¥" + price);
			payPriceText.setText("¥" + price);
		} else {
			orderPriceText.setText("正在加载...");
			payPriceText.setText("正在加载...");
		}

	}

	private void setIntent(int isbuy) {
		this.callback.success();
		finish();
	}

	private void setPayFail(int isbuy) {
		this.callback.fail();
		finish();
	}

	/**
	 * Unregisters the receiver added in setupViews. The stored callback is removed only when the
	 * screen is really finishing, not when it is destroyed for a configuration change.
	 */
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wxpayBroadcast);// 释放广播
		if (isFinishing())
			ObjectSessionStore.removeObject(getIntent().getStringExtra("callback"));
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			setPayFail(this.isBuy);
			break;
		case R.id.payonline_ok_btn:
			// Checks run in order. A method must be chosen. The wallet (6) then needs the account
			// check done, an open account (otherwise the credit screen opens) and a payment
			// password checked remotely, but it skips the amount check. Other methods need the
			// amount loaded when isBuy is 1.
			if (payWay == 0) {
				Tips.showTips("请选择支付方式", this);
				return;
			}
			if (payWay == 6) {
				if (!ayjIsLoad) {
					Tips.showTips("正在请求数据，请稍作等待...", this);
					return;
				}
				if (PersonSharePreference.getAYJIsOpen() != 1) {
					MoneyCreditActivity.show(this);
					return;
				}
				// On success this method calls payOnline itself; on failure it opens the
				// set-password screen instead.
				requestIsPaymentPwdExist();
				return;
			}
			if (isBuy == 1 && !buyIsLoad) {
				Tips.showTips("正在加载订单金额，请稍作等待...", this);
				return;
			}

			payOnline(payWay);
			break;
		}
	}

	@Override
	protected void backToParentActivity() {
		setPayFail(this.isBuy);
	}

	private boolean isSomethingOK() {
		if (!ayjIsLoad) {
			Tips.showTips("正在请求数据，请稍作等待", this);
		} else if (payWay == 0) {
			Tips.showTips("请选择支付方式", this);
		} else {
			return true;
		}
		return false;
	}

	private void payOnline(int payWay) {
		// Disabled to stop repeat taps. It is enabled again right after the WeChat branch, and
		// later by mHandler, by the WeChat receiver or by the wallet cancel path.
		payBtn.setEnabled(false);
		if (payWay == 3) {
			// The installed WeChat must report an API level at least this high; otherwise only a
			// tip is shown and no payment starts.
			boolean isPaySupported = wxapi.getWXAppSupportAPI() >= 0x22000001;
			if (isPaySupported) {
				if (isBuy == 2) {
					ClutterFunction.wxBoxPay(this, wxapi, orderId);
				} else {
					ClutterFunction.wxpay(this, wxapi, orderId);
				}
			} else {
				Tips.showTips(this, "无微信或微信版本太低,不支持微信支付");
			}
			payBtn.setEnabled(true);

		} else if (payWay == 5) {
			// The subject is the title followed by the order id: title "Order" and id "123" give
			// "Order123". It is passed twice, the first flag is false only for isBuy 2, and the
			// Alipay result comes back through mHandler.
			String order_suject = alipayTitle + orderId;
			ClutterFunction.byAlipayNew(isBuy == 2 ? false : true, this,
					order_suject, order_suject, price, orderId, mHandler);

		} else if (payWay == 6) {
			// The password screen runs first. On success the wallet payment is requested with the
			// current time from sdft, and mHandler handles the result; on cancel the screen
			// reports fail().
			MoneyInputPwdActivity.show(this, price,
					new MoneyInputPwdActivity.InputCallback() {

						@Override
						public void success() {
							showProgressDialog();
							ClutterFunction.requestPay(PayOnlineActivity.this,
									price, orderId, "0",
									sdft.format(new Date()), mHandler, payWay,
									isBuy);
						}

						@Override
						public void fail() {
							payBtn.setEnabled(true);
							setPayFail(isBuy);
						}
					});

		}
	}

	/**
	 * Any successful reply counts as an open account and any failure as closed. Both paths set
	 * ayjIsLoad, and the cached flag in PersonSharePreference is what onClick reads.
	 */
	private void getIsOpenPayAYJ() {
		showProgressDialog();
		// msgKey is the MD5 of the user id followed by the merchant constant. A failed put is
		// ignored and the request is still sent.
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey",
					Md5.md5(PersonSharePreference.getUserID()
							+ Constants.AYJ_MERCHANT));

		} catch (Exception e) {

		}

		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_IS_OPEN_PAY);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				ayjIsLoad = true;
				PersonSharePreference.setAYJIsOpen(1);
				dismissProgressDialog();

			}

			@Override
			public void fail(XUtilsTaskError taskError) {
				ayjIsLoad = true;
				PersonSharePreference.setAYJIsOpen(0);
				dismissProgressDialog();
			}
		}, true);

	}

	private void requestIsPaymentPwdExist() {
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey",
					Md5.md5(PersonSharePreference.getUserID()
							+ Constants.AYJ_MERCHANT));
		} catch (Exception e) {

		}

		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_IS_PAY_PASSWORD);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				// payWay is 6 here, since only the wallet branch of onClick calls this method.
				payOnline(payWay);

			}

			@Override
			public void fail(XUtilsTaskError taskError) {
				dismissProgressDialog();
				MoneySetPwdActivity.show(PayOnlineActivity.this);
			}
		}, true);

	}

	/**
	 * Asks the server to confirm payment of the order. Only if it agrees does the caller get
	 * success(); otherwise the error is shown and fail() closes the screen.
	 */
	private void confirmIsPay() {
		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.ORDER_CONFIRMISPAY);

		try {
			JSONObject jso_data = new JSONObject();
			jso_data.put("oid", orderId);
			vt.initPOST(jso_data, true, new DataTaskListener() {

				@Override
				public void success(String data) {
					dismissProgressDialog();
					setIntent(isBuy);
				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(PayOnlineActivity.this, error.getMessage());
					dismissProgressDialog();
					setPayFail(isBuy);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Box version for isBuy 2. Unlike confirmIsPay, it also sends the uid and an encrypted login
	 * token.
	 */
	private void confirmIsBoxPay() {
		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.ORDER_CONFIRMISBOXPAY);

		try {
			JSONObject jso_data = new JSONObject();
			jso_data.put("oid", orderId);
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			vt.initPOST(jso_data, true, new DataTaskListener() {

				@Override
				public void success(String data) {

					dismissProgressDialog();

					setIntent(isBuy);
				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(PayOnlineActivity.this, error.getMessage());
					dismissProgressDialog();
					setPayFail(isBuy);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the method list and picks one. With no saved choice (-1) it takes the first row;
	 * otherwise it takes the row whose id equals the saved one. If no row matches, nothing is
	 * chosen and payWay stays 0.
	 */
	private void getPayWay() {
		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.ORDER_PAYMENT);

		try {
			JSONObject jso_data = new JSONObject();

			jso_data.put("payment_id", "2");
			vt.initPOST(jso_data, true, new DataTaskListener() {

				@SuppressWarnings("unchecked")
				@Override
				public void success(String data) {
					dismissProgressDialog();
					try {
						JSONObject obj = new JSONObject(data);
						onlines = new ObjectMapper().readValue(
								obj.getString("data"),
								new TypeReference<ArrayList<OnlineBean>>() {
								});
						adapter.setData(onlines);

						if (PersonSharePreference.getUserPayway() == -1) {
							if (isBuy == 2) {
								// An empty list throws here; the catch below only logs it, so
								// nothing is chosen.
								changeBoxPayway(onlines.get(0).getPayment_id());
							} else {
								changePayway(onlines.get(0).getPayment_id());
							}
						} else {
							for (int i = 0; i < onlines.size(); i++) {
								if (PersonSharePreference.getUserPayway() == onlines
										.get(i).getPayment_id()) {
									if (isBuy == 2) {
										changeBoxPayway(onlines.get(i)
												.getPayment_id());
									} else {
										changePayway(onlines.get(i)
												.getPayment_id());
									}
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(PayOnlineActivity.this, error.getMessage());
					dismissProgressDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the order's new method with the uid and an encrypted token. On failure
	 * setPaywayStyle(0) clears the choice, and that 0 is also saved as the user's stored method.
	 */
	private void changePayway(final int payway) {
		showProgressDialog();
		JSONObject data = new JSONObject();
		VolleyTask tv = new VolleyTask(Constants.ORDER_CHANGEPAY);
		try {
			data.put("order_id", orderId);
			data.put("uid", PersonSharePreference.getUserID());
			data.put("payway", payway);
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			tv.initPOST(data, true, new DataTaskListener() {

				@Override
				public void success(String data) {
					dismissProgressDialog();
					setPaywayStyle(payway);
				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(PayOnlineActivity.this, error.getMessage());
					dismissProgressDialog();
					setPaywayStyle(0);
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Box version: the same flow, keyed by oid and pay_way and also sending the stored build id.
	 */
	private void changeBoxPayway(final int payway) {
		showProgressDialog();
		JSONObject data = new JSONObject();
		VolleyTask tv = new VolleyTask(Constants.ORDER_BOXCHANGEPAY);
		try {
			data.put("oid", orderId);
			data.put("uid", PersonSharePreference.getUserID());
			data.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
			data.put("pay_way", payway);
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			tv.initPOST(data, true, new DataTaskListener() {

				@Override
				public void success(String data) {
					dismissProgressDialog();
					setPaywayStyle(payway);
				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(PayOnlineActivity.this, error.getMessage());
					dismissProgressDialog();
					setPaywayStyle(0);
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The single place a choice takes effect: enables the button, saves the choice, sets payWay
	 * and marks only the rows with that id as selected.
	 */
	private void setPaywayStyle(int payway) {
		payBtn.setEnabled(true);
		PersonSharePreference.setUserPayway(payway);
		this.payWay = payway;
		for (int i = 0; i < onlines.size(); i++) {
			onlines.get(i).setSelect(false);
			if (onlines.get(i).getPayment_id() == payway)
				onlines.get(i).setSelect(true);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Formats the wallet request time as year-month-day and 24-hour hours:minutes:seconds.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdft = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			payBtn.setEnabled(true);// 回调
			switch (msg.what) {
			case 1:
				PayResult payResult = new PayResult((String) msg.obj);
				try {
					// 判断resultStatus 为“9000”则代表支付成功
					String resultStatus = payResult.getResultStatus();
					if (TextUtils.equals(resultStatus, "9000")) {

						Toast.makeText(PayOnlineActivity.this, "支付成功",
								Toast.LENGTH_SHORT).show();
						if (isBuy == 2) {
							confirmIsBoxPay();
						} else {
							confirmIsPay();
						}
					} else {
						// 8000 shows a still-confirming toast but still reports fail() and closes,
						// like every other status that isn't 9000.
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(PayOnlineActivity.this, "支付结果确认中",
									Toast.LENGTH_SHORT).show();

						} else {
							// 判断resultStatus 为非“9000”则代表可能支付失败
							Toast.makeText(PayOnlineActivity.this, "支付失败",
									Toast.LENGTH_SHORT).show();

						}
						setPayFail(isBuy);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2: {
				Toast.makeText(PayOnlineActivity.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			case 6:
				dismissProgressDialog();
				if (isBuy == 2) {
					confirmIsBoxPay();
				} else {
					confirmIsPay();
				}
				break;
			case 7:
				dismissProgressDialog();
				setPayFail(isBuy);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Shows no progress dialog; the price texts keep their placeholder until the reply. Any
	 * failure, including a reply without data.settle_amount, closes the screen through fail(). On
	 * success price is overwritten, so later payments use the server's amount.
	 */
	private void getOrderPrice() {

		VolleyTask vt = new VolleyTask(Constants.ORDER_CONFIRMPAYAMOUNT);

		try {
			JSONObject jso_data = new JSONObject();
			jso_data.put("order_id", orderId);
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));

			vt.initPOST(jso_data, true, new DataTaskListener() {

				@Override
				public void success(String data) {
					try {
						JSONObject obj = new JSONObject(data)
								.getJSONObject("data");
						price = obj.getString("settle_amount");
						orderPriceText.setText("¥" + price);
						payPriceText.setText("¥" + price);
						buyIsLoad = true;
					} catch (JSONException e) {
						e.printStackTrace();
						Tips.showTips(PayOnlineActivity.this, "订单价格加载失败");
						setPayFail(isBuy);
					}

				}

				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(PayOnlineActivity.this, error.getMessage());
					setPayFail(isBuy);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			setPayFail(isBuy);
		}
	}

	/**
	 * Status 0 goes to the matching server confirm, -1 and -2 report fail() after a failure or
	 * cancel tip, and any other status only enables the button again.
	 */
	public class WXPAYReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			payBtn.setEnabled(true);// 回调
			int code = intent.getExtras().getInt("status");
			if (code == 0 || code == -1 || code == -2) {
				if (code == -1) {
					Tips.showTips(PayOnlineActivity.this, "支付失败");
					setPayFail(isBuy);
				} else if (code == -2) {
					Tips.showTips(PayOnlineActivity.this, "支付已取消");
					setPayFail(isBuy);
				} else if (code == 0) {
					if (isBuy == 2) {
						confirmIsBoxPay();
					} else {
						confirmIsPay();
					}
				}
			}
		}
	}

}

/*
 * Shows the signed-in user's loan account: available credit, amount to repay, latest repayment
 * date and an overdue warning. initView wires the click handlers, then fires three independent
 * POST requests whose callbacks write their results into the text views or into fwUrl. Each
 * request sends the same signed body built from the stored user ID and the merchant constant.
 * Clicks open the details list, the agreement or help pages in a WebViewActivity, or launch or
 * download the external loan app.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.DownLoadApk;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安优金校借
 * 
 * 
 */
public class MoneyLoanActivity extends BasicActivity implements View.OnClickListener {

	private TopView topview;// 安优金头

	private RelativeLayout overdueLayout;// 逾期提示内容

	private RelativeLayout datailsLayout;// 点击跳转明细内容

	private TextView overdueText;// 逾期提示

	private ImageView overdueImg;// 逾期关闭按钮

	private TextView quotaText;// 额度

	private TextView surplusQuotaText;// 待还

	private TextView timeText;// 最近还款日

	private TextView fwxieyiText;// 服务协议

	private Button downloadBtn;// 下载校借APP

	/**
	 * Set only by a successful requestGetCreditService response. Before that response arrives, or
	 * after it fails, the agreement click passes this initial value to WebViewActivity.
	 */
	private String fwUrl = "";// 安优金服务协议URL

	private String wtUrl = "";// 安优金委托付款协议URL

	private LinearLayout explainLl = null;// 校借说明

	/**
	 * Starts the screen without extras, so onInitParams has nothing to read.
	 */
	public static void show(Activity mActivity) {
		Intent intent = new Intent(mActivity, MoneyLoanActivity.class);

		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_loan);
	}

	@Override
	protected void initView() {

		// The views must be looked up before the requests below are sent, because their callbacks
		// write into these fields.
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("俺有金名校贷");

		topview.getRightImg().setImageResource(R.drawable.money_loan_why);
		topview.getRightImg().setVisibility(View.VISIBLE);

		overdueLayout = (RelativeLayout) findViewById(R.id.money_loan_overduelayout);
		datailsLayout = (RelativeLayout) findViewById(R.id.money_loan_datailslayout);
		overdueText = (TextView) findViewById(R.id.money_loan_overduetext);
		overdueImg = (ImageView) findViewById(R.id.money_loan_overdueimg);
		quotaText = (TextView) findViewById(R.id.money_loan_quotatext);
		surplusQuotaText = (TextView) findViewById(R.id.money_loan_surplusquotatext);
		timeText = (TextView) findViewById(R.id.money_loan_timetext);
		fwxieyiText = (TextView) findViewById(R.id.money_loan_fwxieyitext);
		downloadBtn = (Button) findViewById(R.id.money_loan_downloadbtn);
		explainLl = (LinearLayout) findViewById(R.id.explain);

		// Stays hidden unless the account summary reports a positive overdue day count.
		overdueLayout.setVisibility(View.GONE);// 默认隐藏

		// 点击事件
		topview.getRightImg().setOnClickListener(this);
		overdueImg.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);
		fwxieyiText.setOnClickListener(this);
		datailsLayout.setOnClickListener(this);

		// The three requests do not depend on each other, so their responses can arrive in any
		// order. Only the summary request shows a progress dialog.
		requestAvailableCreditline();
		requestAccountSummary();
		requestGetCreditService();

		// When the external app is already installed, the button reads as a launch action and the
		// explanation block is hidden. onClick checks again at tap time, so the chosen action
		// follows the install state at that moment.
		if (Tools.isAppInstalled(this, "com.nonobank")) {
			downloadBtn.setText("启动名校贷APP");

			explainLl.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Hides the warning only in the current view; a later summary response with overdue days
		// shows it again.
		case R.id.money_loan_overdueimg:// 逾期提示
			overdueLayout.setVisibility(View.GONE);
			break;
		case R.id.money_loan_datailslayout:// 跳转明细列表
			MoneyDetailsActivity.show(this);
			break;
		case R.id.money_loan_fwxieyitext:// 服务协议
			WebViewActivity.show(this, fwUrl, "名校贷授信服务协议", false);
			break;
		case R.id.money_loan_downloadbtn:// 下载或启动校借APP
			if (Tools.isAppInstalled(this, "com.nonobank")) {
				intent = getPackageManager().getLaunchIntentForPackage(
						"com.nonobank");
				startActivity(intent);
			} else {
				new DownLoadApk(MoneyLoanActivity.this).showLoadNotice("名校贷APP下载");
			}

			break;
		case R.id.topRightImg:// 常见问题
			WebViewActivity.show(MoneyLoanActivity.this,
					"https://m.nonobank.com/mxdsite/help/anlaiyehelp.html?id=1",
					"常见问题", false);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取可用额度
	 */
	private void requestAvailableCreditline() {
		// Body sent by every request here: openId, merchant, and msgKey, which is the MD5 of the
		// user ID followed by the merchant constant. For user ID "u1" and merchant M, msgKey is
		// the hash of "u1M".
		JSONObject obj = new JSONObject();

		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey", Md5.md5(PersonSharePreference.getUserID()
					+ Constants.AYJ_MERCHANT));
		} catch (Exception e) {
		}

		XUtilsHttpTask task = new XUtilsHttpTask(
				Constants.URL_AVAILABLE_CREDITLINE);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				try {
					// Fields are read from the nested "map" object. A missing key throws
					// JSONException, which leaves the previous text in place.
					JSONObject tempObj = new JSONObject(data)
							.getJSONObject("map");
					quotaText.setText(tempObj.getString("availableCreditLine")
							+ "元");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(XUtilsTaskError error) {
				quotaText.setText("剩余可用额度获取失败，请重试");

			}
		}, true);
	}

	/**
	 * 获取账户概况
	 */
	private void requestAccountSummary() {
		// The dialog is opened before sending and dismissed in both callbacks.
		showProgressDialog();
		JSONObject obj = new JSONObject();

		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey", Md5.md5(PersonSharePreference.getUserID()
					+ Constants.AYJ_MERCHANT));
		} catch (Exception e) {
		}

		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_ACCOUNT_SUMMARY);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();

				try {
					JSONObject tempObj = new JSONObject(data)
							.getJSONObject("map");

					// Defaults to 0, so a missing or non-numeric value hides the warning. For
					// example, "3" shows a three-day overdue message.
					int overdueDays = 0;

					try {
						overdueDays = Integer.parseInt(tempObj
								.getString("overdueDays"));
					} catch (Exception e) {

					}

					// If "repayment" or "lastRepaymentDate" is missing, the JSONException skips
					// the overdue handling below. The dialog has already been dismissed by then.
					surplusQuotaText.setText(tempObj.getString("repayment")
							+ "元");

					timeText.setText(tempObj.getString("lastRepaymentDate"));

					if (overdueDays > 0) {
						overdueLayout.setVisibility(View.VISIBLE);
						overdueText.setText("您已逾期" + overdueDays + "天，需尽快还款");
					} else {
						overdueLayout.setVisibility(View.GONE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();

				overdueLayout.setVisibility(View.GONE);
				// Placeholder values so the fields are not left blank after a failed request.
				surplusQuotaText.setText("0.0元");
				timeText.setText("0000-00-00");
			}
		}, true);
	}

	/**
	 * 获取服务协议的URL
	 */
	private void requestGetCreditService() {

		JSONObject obj = new JSONObject();

		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey", Md5.md5(PersonSharePreference.getUserID()
					+ Constants.AYJ_MERCHANT));
		} catch (Exception e) {
		}

		XUtilsHttpTask task = new XUtilsHttpTask(
				Constants.URL_SERVICE_AGREEMENT);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject tempObj = new JSONObject(data)
							.getJSONObject("map");
					// Only stored here; it is read when the agreement text is tapped.
					fwUrl = tempObj.getString("agreementUrl");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// A failure leaves fwUrl as it was.
			@Override
			public void fail(XUtilsTaskError error) {
			}
		}, true);
	}

}

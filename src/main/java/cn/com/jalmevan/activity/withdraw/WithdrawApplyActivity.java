/*
 * Runs the withdrawal screen. The launching bundle supplies the type, the withdrawable amount and
 * the amount already withdrawn this month. initView builds the views, then fetches the payout
 * account, and that reply decides whether the account row is a tappable bind entry or a read-only
 * display. A bound account returned from the bind screen feeds the same layout method. The apply
 * button validates the input and opens a confirm window, whose Dialog starts the withdraw POST;
 * its success opens a second window that finishes the activity.
 */
package cn.com.jalmevan.activity.withdraw;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.DrawAccountResponseBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawApplyActivity extends BasicActivity implements View.OnClickListener {

	private TopView topview;
	private LinearLayout alipay_layout;
	private TextView alipay_bind_txt;
	private TextView alipay_count_txt;
	private TextView alipay_count_show;
	private ImageView alipay_arrow_img;
	private TextView can_withdraw_amount;
	private EditText withdraw_amount_edit;
	private TextView withdraw_help_txt;
	private Button btn_withdraw_apply;
	private LinearLayout withdraw_tax_layout;
	private TextView withdraw_tax_txt;
	private TextView withdraw_real_amount_txt;
	private DrawAccountResponseBean.DrawAccountBean drawAccountBean;


	/**
	 * A value of 1 selects the first title, the tax-preview watcher and INCOME_SENDERDRAWMONEY.
	 * Any other value selects the other title and INCOME_MOONDRAWMONEY. A bundle without the key
	 * gives 0, not 1.
	 */
	private int type = 1;

	/**
	 * Set before the withdraw request starts and cleared in both of its callbacks, so repeated
	 * confirm taps send only one request at a time.
	 */
	private boolean isApplying = false;

	/**
	 * Caps both the live edit check and applyCheck; an amount equal to it is allowed.
	 */
	private float limitAmount = 0;//可提现金额
	/**
	 * Feeds the 800 threshold in showDrawTaxView.
	 */
	private float monthAmount = 0;//本月已提现金额
	/**
	 * Set only inside sendCode's success callback, whatever flag the server returns.
	 */
	private boolean isSendCode = false;//是否已发送过验证码

	@Override
	protected void onInitParams(Bundle bundle) {
		if (bundle != null) {
			type = bundle.getInt("type", 0);
			// A missing or empty string counts as 0, which blocks any positive withdrawal.
			limitAmount = TextUtils.isEmpty(bundle.getString("amount")) ? 0 : Float.valueOf(bundle.getString("amount"));
			monthAmount = TextUtils.isEmpty(bundle.getString("monthAmount")) ? 0 : Float.valueOf(bundle.getString("monthAmount"));
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw_apply);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		if (type == 1) {
			topview.setAppTitle("筋斗云收益提现");
		} else {
			topview.setAppTitle("月光宝盒收益提现");
		}

		alipay_layout = (LinearLayout) findViewById(R.id.alipay_layout);
		alipay_bind_txt = (TextView) findViewById(R.id.alipay_bind_txt);
		alipay_count_txt = (TextView) findViewById(R.id.alipay_count_txt);
		alipay_count_show = (TextView) findViewById(R.id.alipay_count_show);
		alipay_arrow_img = (ImageView) findViewById(R.id.alipay_arrow_img);

		can_withdraw_amount = (TextView) findViewById(R.id.can_withdraw_amount);
		withdraw_amount_edit = (EditText) findViewById(R.id.withdraw_amount_edit);
		withdraw_help_txt = (TextView) findViewById(R.id.withdraw_help_txt);
		btn_withdraw_apply = (Button) findViewById(R.id.btn_withdraw_apply);

		withdraw_tax_layout = (LinearLayout) findViewById(R.id.withdraw_tax_layout);
		withdraw_tax_txt = (TextView) findViewById(R.id.withdraw_tax_txt);
		withdraw_real_amount_txt = (TextView) findViewById(R.id.withdraw_real_amount_txt);

		// Draws the help text underlined so it reads as a link.
		withdraw_help_txt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		withdraw_help_txt.getPaint().setAntiAlias(true);

		alipay_layout.setOnClickListener(this);
		// The account row stays inert until showAccountInfoLayout decides from the server reply
		// whether binding is needed.
		alipay_layout.setEnabled(false);
		alipay_layout.setClickable(false);
		withdraw_help_txt.setOnClickListener(this);
		btn_withdraw_apply.setOnClickListener(this);

		// Float concatenation prints one decimal for whole values, so 100 shows as "100.0".
		can_withdraw_amount.setText("" + limitAmount);
		if (type == 1) {
			withdraw_tax_layout.setVisibility(View.GONE);

			withdraw_amount_edit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					float drawAmount;
					try {
						// Both empty and unparsable text count as 0, so the preview hides instead
						// of crashing.
						drawAmount = TextUtils.isEmpty(withdraw_amount_edit.getText().toString()) ? 0 : Float.valueOf(withdraw_amount_edit.getText().toString());
					} catch (NumberFormatException e) {
						drawAmount = 0;
					}
					// Dropping the last character calls setText, which runs this watcher again
					// until the value is within range. Example: with a limit of 50, typing 0 after
					// "50" gives 500, which is trimmed back to "50"; that pass then previews the
					// tax for 50.
					if (drawAmount > limitAmount) {
						String amount = withdraw_amount_edit.getText().toString().substring(0, withdraw_amount_edit.getText().toString().length() - 1);
						withdraw_amount_edit.setText(amount);
						// Puts the cursor at the end, since setText would otherwise move it to the
						// start.
						withdraw_amount_edit.setSelection(amount.length());
					} else {
						showDrawTaxView(drawAmount);
					}
				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});
		} else {
			// Only type 1 gets the watcher, so other types never show the tax preview.
			withdraw_tax_layout.setVisibility(View.GONE);
		}

		// Runs after every view lookup because the callbacks change these views.
		getDrawAccountInfo();
	}

	/**
	 * 显示扣税信息
	 *
	 * @param drawAmount
	 */
	private void showDrawTaxView(float drawAmount) {

		// Tax is 20% of the part of this withdrawal that lifts this month's total above 800.
		// Example: monthAmount 500 and drawAmount 400 give 100 taxable, so tax is 20 and the
		// amount received is 380.
		if (monthAmount + drawAmount > 800) {
			withdraw_tax_layout.setVisibility(View.VISIBLE);
			// The taxable part is capped by the withdrawal itself. Example: monthAmount 1000 and
			// drawAmount 300 give min(300, 500) = 300, so the tax is 60 and 240 is received.
			float needTaxAmount = Math.min(drawAmount, monthAmount + drawAmount - 800);
			String taxAmount = Tools.formatFloat((float) (needTaxAmount * 0.2));
			String realAmount = Tools.formatFloat(drawAmount - (float) (needTaxAmount * 0.2));
			withdraw_tax_txt.setText("本次提现应缴个税 " + taxAmount + "元");
			withdraw_real_amount_txt.setText("实际到账" + realAmount + "元");
		} else {
			withdraw_tax_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取收款账户信息
	 */
	private void getDrawAccountInfo() {
		JSONObject jobj = new JSONObject();
		try {
			// If encryption throws, nothing is requested, and the account row stays disabled from
			// initView.
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Dismissed in both callbacks.
		showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.INCOME_DRAWACCOUNT);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ObjectMapper mapper = new ObjectMapper();
					DrawAccountResponseBean responseBean = mapper.readValue(data, DrawAccountResponseBean.class);
					// A response with no data leaves no account, so the bind option is shown.
					if (responseBean != null && responseBean.getData() != null) {
						drawAccountBean = responseBean.getData();
					}
					showAccountInfoLayout();
				} catch (Exception e) {
					e.printStackTrace();
					// A reply that fails to parse still refreshes the row, so the user can still
					// bind an account.
					showAccountInfoLayout();
				}

			}

			@Override
			public void fail(VolleyTaskError error) {
				// A failed request leaves drawAccountBean unchanged and refreshes the row from it.
				showAccountInfoLayout();
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	/**
	 * A missing bean or empty account makes the row a clickable bind entry with an arrow.
	 * Otherwise the row is disabled and shows the account text.
	 */
	private void showAccountInfoLayout() {
		if (drawAccountBean == null || TextUtils.isEmpty(drawAccountBean.getAccount())){
			alipay_layout.setEnabled(true);
			alipay_layout.setClickable(true);
			alipay_bind_txt.setVisibility(View.VISIBLE);
			alipay_arrow_img.setVisibility(View.VISIBLE);
			alipay_count_txt.setVisibility(View.GONE);
			alipay_count_show.setVisibility(View.GONE);
		}else{
			alipay_layout.setEnabled(false);
			alipay_layout.setClickable(false);
			alipay_bind_txt.setVisibility(View.GONE);
			alipay_arrow_img.setVisibility(View.GONE);
			alipay_count_txt.setVisibility(View.VISIBLE);
			alipay_count_show.setVisibility(View.VISIBLE);
			alipay_count_show.setText(drawAccountBean.getAccount());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.alipay_layout://绑定支付宝账户
				Intent intent = new Intent(mActivity, WithdrawAlipayActivity.class);
				// Request code 100 is the one onActivityResult checks for.
				startActivityForResult(intent, 100);
				break;
			case R.id.withdraw_help_txt:
				Intent helpIntent = new Intent(mActivity, WithdrawHelpActivity.class);
				startActivity(helpIntent);
				break;
			case R.id.btn_withdraw_apply:
				// The confirm window uses mode 1. Confirming with a Dialog sends the withdraw
				// request, which shows the success window when it succeeds.
				if (applyCheck()){
					DialogOrWindowUtil.showWithDrawWindow(mActivity, 1, new DialogOrWindowUtil.OnDialogCallBackListener() {
						@Override
						public void execute(Object obj) {
							// Only a Dialog starts the request; it is passed on so the request can
							// dismiss it on success.
							if (obj instanceof Dialog) {
								Dialog dialog = (Dialog) obj;
								applyWithdraw(dialog);
							}
						}

						@Override
						public void cancel() {

						}
					});
				}

				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// The bind screen must answer with result code 200. The bean is built locally from the
			// extras with account_type 1, and nothing is fetched again.
			if (requestCode == 100 && resultCode == 200) {
				String account = data.getStringExtra("account");
				String truename = data.getStringExtra("truename");
				String certno = data.getStringExtra("certno");
				drawAccountBean = new DrawAccountResponseBean.DrawAccountBean();
				drawAccountBean.setAccount(account);
				drawAccountBean.setAccount_type(1);
				drawAccountBean.setCert_no(certno);
				drawAccountBean.setTruename(truename);
				showAccountInfoLayout();
			}
		}
	}

	/**
	 * 申请提现数据校验
	 */
	private boolean applyCheck() {
		// With no bound account it returns false without showing a hint.
		if (drawAccountBean == null || TextUtils.isEmpty(drawAccountBean.getAccount()))
			return false;

		if (TextUtils.isEmpty(withdraw_amount_edit.getText().toString().trim())) {
			DialogOrWindowUtil.showAppHintWindow(mActivity, "请输入提现金额", true, "我知道了", "", null);
			return false;
		}

		float drawAmount;
		try {
			// The empty case is already handled, so only non-numeric text reaches the catch.
			drawAmount = Float.valueOf(withdraw_amount_edit.getText().toString().trim());
		} catch (NumberFormatException e) {
			DialogOrWindowUtil.showAppHintWindow(mActivity, "请输入提现金额", true, "我知道了", "", null);
			return false;
		}
		// Repeats the watcher's limit check because other types have no watcher.
		if (drawAmount > limitAmount) {
			DialogOrWindowUtil.showAppHintWindow(mActivity, "当前余额不足", true, "我知道了", "", null);
			return false;
		}

		return true;
	}

	/**
	 * 申请提现
	 */
	private void applyWithdraw(final Dialog dialog) {
		// Ignores taps while a request is pending.
		if (isApplying)
			return;
		isApplying = true;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
			// The body sends the token and amount; the account fields go as empty strings with
			// account_type 1.
			jobj.put("account", "");
			jobj.put("account_type", 1);
			jobj.put("truename", "");
			jobj.put("cert_no", "");
			// Parses the same trimmed text that applyCheck already accepted.
			jobj.put("amount", Float.valueOf(withdraw_amount_edit.getText().toString().trim()));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		showProgressDialog();
		// The type chosen at launch picks the endpoint.
		String apiUrl = type == 1 ? Constants.INCOME_SENDERDRAWMONEY : Constants.INCOME_MOONDRAWMONEY;
		VolleyTask vt = new VolleyTask(apiUrl);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				isApplying = false;
				dismissProgressDialog();
				try {
					JSONObject jobj1 = new JSONObject(data);
					// Only flag "1" closes the confirm dialog and shows success. Any other flag,
					// or a parse failure, leaves the dialog open with no message.
					if (jobj1.getString("flag").equals("1")) {
						dialog.dismiss();
						showWithdrawSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				isApplying = false;
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}


	/**
	 * Posts the user's phone with type 8 to URL_SENDCODE. On a reply whose flag is not 1, the
	 * server's message replaces the default tip.
	 */
	private void sendCode() {
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("mp", PersonSharePreference.getUserPhone());
			jso_data.put("type", 8);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.URL_SENDCODE);
		tv.initPOST(jso_data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				isSendCode = true;
				String msg = "验证码已发送";
				try {
					JSONObject obj = new JSONObject(data);
					if (obj.getInt("flag") != 1) {
						msg = obj.getString("message");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Tips.showTips(WithdrawApplyActivity.this, msg);
				// Hides the waiting tip in both callbacks.
				Tips.hiddenWaitingTips(WithdrawApplyActivity.this);
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.hiddenWaitingTips(WithdrawApplyActivity.this);
				Tips.showTips(WithdrawApplyActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * 请求语音验证码
	 */
	private void sendVoiceCode() {
		// Same flow as sendCode, but with type 7 to URL_SENDVOICECODE, and it leaves isSendCode
		// unchanged.
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("mp", PersonSharePreference.getUserPhone());
			jso_data.put("type", 7);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.URL_SENDVOICECODE);
		tv.initPOST(jso_data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				String msg = "验证码已发送";
				try {
					JSONObject obj = new JSONObject(data);
					if (obj.getInt("flag") != 1) {
						msg = obj.getString("message");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Tips.showTips(WithdrawApplyActivity.this, msg);
				Tips.hiddenWaitingTips(WithdrawApplyActivity.this);
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.hiddenWaitingTips(WithdrawApplyActivity.this);
				Tips.showTips(WithdrawApplyActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * 提现申请成功弹窗
	 *
	 */
	private void showWithdrawSuccess() {
		// Mode 2 is the success window; any confirmation there closes this activity.
		DialogOrWindowUtil.showWithDrawWindow(mActivity, 2, new DialogOrWindowUtil.OnDialogCallBackListener() {
			@Override
			public void execute(Object obj) {
				finish();
			}

			@Override
			public void cancel() {

			}
		});
	}
}

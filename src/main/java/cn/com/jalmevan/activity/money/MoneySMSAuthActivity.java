/*
 * Runs the SMS verification step of the credit activation flow: it shows the stored phone number,
 * asks the server to send a code, counts down on the send button, and then submits the code the
 * user typed. A successful code check opens MoneySchoolRollAuthActivity. A successful mobile
 * lookup, which starts as soon as the views are bound, opens the same screen. bFlag is read from
 * the launching intent and passed on to the next step, and it also decides which screen the exit
 * dialog pops back to. countDownSecond is shared by a background thread, the UI runnables it posts
 * and onDestroy.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.PlaceOrderActivity;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.UserInfoActivity;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import org.json.JSONObject;

public class MoneySMSAuthActivity extends BasicActivity {
	
	private TopView topView = null;
	private Button btnAuth = null;
	private Button btnNext = null;
	private TextView btnTextView = null;
	private TextView mobileTv = null;
	private EditText inputAutoCode = null;
	/**
	 * Written by the countdown thread and read by the runnables it posts to the UI thread;
	 * onDestroy sets it to -1 so the thread's loop condition fails.
	 */
	private int countDownSecond = 60;	//显示剩余时长
	private boolean bFlag = true; 	//标记:true表示账号管理，false表示生成订单
	
	/**
	 * Puts the flag under the key "flag", which onInitParams reads back, so callers should launch
	 * this screen through this method.
	 */
	public static void show(Activity mActivity,boolean flag) {
		Intent intent = new Intent(mActivity, MoneySMSAuthActivity.class);
		Bundle bundle= new Bundle();
		bundle.putBoolean("flag", flag);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		// getBoolean returns false when the key is absent, so a launch without the extra is
		// treated as the order flow.
		bFlag = bundle.getBoolean("flag");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_step1);
		
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("授信激活");
		btnAuth = (Button)findViewById(R.id.btn_money_step1_auth);
		btnNext = (Button)findViewById(R.id.btn_money_step1_next);
		btnTextView = (TextView)findViewById(R.id.btn_call_protocol);
		mobileTv = (TextView)findViewById(R.id.input_mobile);
		inputAutoCode = (EditText)findViewById(R.id.input_auth_code);
		btnAuth.setOnClickListener(new MyOnClickListener());
		btnNext.setOnClickListener(new MyOnClickListener());
		btnTextView.setOnClickListener(new MyOnClickListener());
		mobileTv.setText(PersonSharePreference.getUserPhone());
		
		// Fires once per initView; on success the user moves on without entering a code.
		requestIsMobileRegister(PersonSharePreference.getUserPhone());
	}
	
	/**
	 * btn的点击事件的响应
	 */
	private class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_money_step1_auth:
				// An empty number means no phone is stored, so no code request is sent.
				if (TextUtils.isEmpty(mobileTv.getText().toString()))
				{
					Tips.showTips("信息有误，请关闭应用进程再试", 1, MoneySMSAuthActivity.this);
				}
				else 
				{
					// The countdown starts and the button is disabled before the request, so
					// repeated taps cannot send again until the countdown re-enables the button at
					// 0.
					SMSCountDown();
					btnAuth.setEnabled(false);
					getAuthCode(mobileTv.getText().toString());
				}
				break;
				
			case R.id.btn_money_step1_next:
				// The code is trimmed before the check, so input made only of spaces counts as
				// empty.
				if (TextUtils.isEmpty(inputAutoCode.getText().toString().trim()))
				{
					Tips.showTips("请输入验证码", 1, MoneySMSAuthActivity.this);
				}
				else
				{
					requestAuth(mobileTv.getText().toString(),inputAutoCode.getText().toString().trim());
				}
				
				break;
			case R.id.btn_call_protocol:
				WebViewActivity.show(MoneySMSAuthActivity.this, 
						Constants.PRIVATE_SERVICE,
						"隐私服务协议", false);
				break;
			default:
				break;
			}
		}
		
	}

	
	// runOnUithread 倒计时的动态展示
	private void SMSCountDown(){
		// Posts one UI update per second, from 60 down to 0, which is 61 posts over about 61
		// seconds. Each runnable reads countDownSecond when it runs on the UI thread, not when it
		// was posted.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				countDownSecond = 60;
				do {
					runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							if(0 == countDownSecond)
							{
								btnAuth.setText("获取验证码");
								btnAuth.setEnabled(true);
							}
							else 
							{
								btnAuth.setText(countDownSecond+"S");
							}
						}
					});
					try
					{
						Thread.sleep(1000);
					}
					catch (Exception e) {
					}
					
					// After 0 is posted and the sleep ends, this makes the value -1 and the loop
					// ends. If onDestroy has already set it to -1, the value becomes -2 and the
					// loop also stops.
					countDownSecond -- ;
				} while (countDownSecond >= 0);
			}
		}).start();
	}
	
	/**
	 * 获取验证码
	 */
	private void getAuthCode(String sMobile){
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant",  Constants.AYJ_MERCHANT);
			// msgKey is the AES encoding, with AYJ_KEY, of openId, merchant and mobile joined in
			// that order.
			obj.put("msgKey", AES256Cipher.AES_Encode(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + sMobile , Constants.AYJ_KEY));
			obj.put("mobile", sMobile);
		} catch (Exception e) {}
		
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_GET_AUTH_CODE);
		// Neither callback changes the screen; the button comes back only when the countdown
		// reaches 0.
		task.PostRequestAYJ(true, obj, new HttpDataListener() {
			
			@Override
			public void success(String data) {
			}
			
			@Override
			public void fail(XUtilsTaskError error) {
			}
		}, true);
	}
	
	/**
	 * 提交验证码进行验证
	 */
	private void requestAuth(String sMobile,String sAuthCode) {
		// The dialog is dismissed in both callbacks below.
		showProgressDialog();

		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant",  Constants.AYJ_MERCHANT);
			// Same msgKey scheme as getAuthCode, with the SMS code appended after the mobile
			// number.
			obj.put("msgKey", AES256Cipher.AES_Encode(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + sMobile + sAuthCode, Constants.AYJ_KEY));
			obj.put("mobile", sMobile);
			obj.put("smsCode", sAuthCode);
		} catch (Exception e) {}

		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_REQUEST_AUTH_CODE);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {
			
			@Override
			public void success(String data) {
				dismissProgressDialog();
				// Passes bFlag on so the next step keeps the same origin for its own exit
				// handling.
				MoneySchoolRollAuthActivity.show(MoneySMSAuthActivity.this,bFlag);
			}
			
			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();
				Tips.showTips(MoneySMSAuthActivity.this, error.getErrorMsg());
			}
		}, true);
	}
	
	
	/**
	 * 是否注册
	 */
	private void requestIsMobileRegister(String mobile) {
		showProgressDialog();

		JSONObject obj = new JSONObject();
		try {
			obj.put("mobile", mobile);
		} catch (Exception e) {}

		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_IS_MOBILE_REGISTER);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {
			
			@Override
			public void success(String data) {
				dismissProgressDialog();
				// Same navigation as a successful code check, so this step is skipped whenever
				// this lookup succeeds.
				MoneySchoolRollAuthActivity.show(MoneySMSAuthActivity.this,bFlag);
			}
			
			@Override
			public void fail(XUtilsTaskError error) {
				// On failure the dialog closes with no message, and the user stays here to verify
				// by SMS.
				dismissProgressDialog();
			}
		}, true);
	}
	

	
	@Override
	protected void backToParentActivity() {
		// Back goes through the confirmation dialog instead of finishing the activity.
		showExitAuthWarn(this,bFlag);
	}
	
	/**
	 * Static so other steps can show the same dialog with their own flag. Only callback value 1
	 * pops the stack: to UserInfoActivity when bFlag is true, and to PlaceOrderActivity otherwise.
	 */
	public static void  showExitAuthWarn(Activity activity,final boolean bFlag){
		CommonDialogActivity.show(activity, "提示", "您是否要退出授权激活流程", "退出", "取消",
                new CommonDialogActivity.ClickCallBack() {

                    @Override
                    public void callback(int arg) {
                        if (arg == 1) {
                            if (bFlag)
                            {
                                AppActivities.popToActivity(UserInfoActivity.class);
                            }
                            else
                            {
                                AppActivities.popToActivity(PlaceOrderActivity.class);
                            }
                        }
                    }
                });
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		countDownSecond = -1;//终止循环
	}
}

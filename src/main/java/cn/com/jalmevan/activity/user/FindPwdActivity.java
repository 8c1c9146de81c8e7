/*
 * Resets a user's password by phone number: the user requests a verification code, waits out a
 * countdown, then submits the phone, code, new password and an optional invite code. A background
 * Timer counts down and posts each remaining second to cacheHandler, which updates the send button
 * on the main thread. checkPhone and checkInput copy the form into the s_* fields, and the request
 * builders read those fields afterwards, so validation must run before a request is built. The "no
 * code" text toggles a prompt panel that holds a call button.
 */
package cn.com.jalmevan.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.common.app.AppUtil;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class FindPwdActivity extends BasicActivity implements View.OnClickListener{
	private String invite_code ="";
	private EditText inviteCodeEt = null;	
	private Button bt_send ,bt_register ,bt_call;
	private String s_phone , s_pwd, s_code;
	private TextView tv_noCode ,tv_agreement;
	private EditText et_code ,et_phone ,et_pwd ;
	private LinearLayout ll_prompt;
	/**
	 * Runs on the main thread and takes the seconds left in msg.what. A positive value disables
	 * the send button and shows the countdown. Zero restores the button and its label.
	 */
	private Handler cacheHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			if(msg.what>0)
			{
				bt_send.setEnabled(false);
				bt_send.setBackgroundResource(R.drawable.bt_black_h);
				bt_send.setText("重新获取"+msg.what);
			}
			else
			{
				bt_send.setEnabled(true);
				bt_send.setBackgroundResource(R.drawable.button_black);
				bt_send.setText("获取验证码");
			}
		}
	};
	private TopView topview;
	public static void show(Activity context)
	{
		context.startActivity(new Intent(context , FindPwdActivity.class));
	}
	@Override
	protected void onInitParams(Bundle bundle)
	{
		
	}
	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.find_pwd_layout);
	}
	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("找回密码");
		et_phone = (EditText) findViewById(R.id.activity_register_et_phone);
		et_code  = (EditText) findViewById(R.id.activity_register_et_code);
		et_pwd   = (EditText) findViewById(R.id.activity_register_et_pwd);
		bt_send  = (Button) findViewById(R.id.activity_register_bt_send);
		bt_register = (Button) findViewById(R.id.activity_register_bt_register);
		bt_call = (Button) findViewById(R.id.activity_register_bt_call);
		tv_noCode = (TextView) findViewById(R.id.activity_register_tv_noCode);
		tv_agreement= (TextView) findViewById(R.id.activity_register_tv_agreement);
		ll_prompt = (LinearLayout) findViewById(R.id.activity_register_ll_prompt);
		inviteCodeEt = (EditText) findViewById(R.id.invite_code);
		bt_send.setOnClickListener(this);
		bt_register.setOnClickListener(this);
		bt_call.setOnClickListener(this);
		
		tv_noCode.setOnClickListener(this);
		tv_agreement.setOnClickListener(this);
	}
	/**
	 * checkPhone must run first because it stores s_phone, which getData_sendCode reads. The
	 * countdown starts before the request, so the button stays locked even if the request fails.
	 */
	private void sendCode()
	{
		if(checkPhone())
		{
			Tips.showWaitingTips(this);
			startTimer();
			VolleyTask tv = new VolleyTask(Constants.URL_SENDCODE);
			tv.initPOST(getData_sendCode(), true, new DataTaskListener() {
				@Override
				public void success(String data) {
					String msg = "验证码已发送";
					try {
						JSONObject obj = new JSONObject(data);
						// A flag of 1 keeps the default "code sent" text, and any other flag shows
						// the server's message. If the body does not parse, the default text is
						// still shown.
						msg = obj.getInt("flag")==1 ? msg:obj.getString("message");
					} catch (Exception e) {
						e.printStackTrace();
					}
					Tips.showTips(FindPwdActivity.this, msg);
					Tips.hiddenWaitingTips(FindPwdActivity.this);
				}
				
				@Override
				public void fail(VolleyTaskError error) {
					Tips.hiddenWaitingTips(FindPwdActivity.this);
					Tips.showTips(FindPwdActivity.this, getString(R.string.findpwdactivity_sendfail_code));
				}
			});
		}
	}
	/**
	 * Unlike checkInput, this does not trim the number, so leading or trailing spaces reach the
	 * phone-format check.
	 */
	private boolean checkPhone() 
	{
		boolean z = false;
		s_phone = et_phone.getText().toString();
		if(TextUtils.isEmpty(s_phone))
			Tips.showTips(this,  R.string.findpwdactivity_empty_phone);		
		else if(!Tools.isMObilehone(s_phone))
			Tips.showTips(this, R.string.loginactivity_right_phone);			
		else
			z = true;
		return z;
	}
	/**
	 * The first run happens at once and then every 1000 ms, posting 20, 19, …, 0 (21 messages).
	 * The 22nd run finds nowSecond at -1 and cancels the timer.
	 */
	private void startTimer()
	{
		final Timer timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask()
		{
			int nowSecond = 20;
			@Override
			public void run() 
			{
				if(nowSecond>=0)
				{
					cacheHandler.sendEmptyMessage(nowSecond);
					nowSecond--;
				}
				else
				{
					timer.cancel();
				}
			}
		}, 0, 1000);
	}
	/**
	 * checkInput fills s_phone, s_code, s_pwd (already encrypted at that point) and invite_code,
	 * and the request body uses those values.
	 */
	private void register()
	{
		if(checkInput())
		{
			Tips.showWaitingTips(this);
			JSONObject jso_data = new JSONObject();
			try {
				jso_data.put("mp", s_phone);
				jso_data.put("captcha", s_code);
				jso_data.put("new_password", s_pwd);
				jso_data.put("invite_code", invite_code);
			} catch (JSONException e) {

			}
			VolleyTask tv = new VolleyTask(Constants.URL_FINDPWD);
			tv.initPOST(jso_data, true, new DataTaskListener() {
				@Override
				public void success(String data) {
					Tips.hiddenWaitingTips(FindPwdActivity.this);
					String msg ="";
					try {
						JSONObject obj = new JSONObject(data);
						msg = obj.getString("message");
						// Here flag is compared as a string. The screen closes only on "1", but
						// the message is shown in every case, including the empty default when
						// parsing fails.
						if(obj.getString("flag").equals("1"))
						{
							finish();
						}
					} catch (Exception e) {
					}
					Tips.showTips(FindPwdActivity.this, msg);
				}
				
				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(FindPwdActivity.this, error.getMessage());
					Tips.hiddenWaitingTips(FindPwdActivity.this);
				}
			});
		}
	}
	/**
	 * Checks run in order, and the first failure shows its tip and returns false. The password
	 * must be at least 6 characters after trimming, so "12345" is rejected and "123456" passes.
	 */
	private boolean checkInput()
	{
		boolean z = false;
		s_phone = et_phone.getText().toString().trim();
		s_pwd   = et_pwd.getText().toString().trim();
		s_code  = et_code.getText().toString().trim();
		invite_code = inviteCodeEt.getText().toString().trim();
		if(TextUtils.isEmpty(s_phone))
			Tips.showTips(this,  R.string.findpwdactivity_empty_phone);		
		else if(!Tools.isMObilehone(s_phone))
			Tips.showTips(this, R.string.loginactivity_right_phone);			
		else if(TextUtils.isEmpty(s_pwd))
			Tips.showTips(this, R.string.loginactivity_no_pwd);			
		else if(s_pwd.length()<6)
			Tips.showTips(this, R.string.findpwdactivity_wrong_pwd);
		else
		{
			// Encryption runs before the code and invite checks, so s_pwd holds ciphertext even
			// when a later check fails. If encryption throws, s_pwd keeps the trimmed text.
			try {
				s_pwd = AES256Cipher.encrypt(s_pwd, "YOUR_AES_KEY");
			} catch (Exception e) {}
			if(TextUtils.isEmpty(s_code))
				Tips.showTips(this,  R.string.findpwdactivity_wrong_code);
			else if(!TextUtils.isEmpty(invite_code) && !isNumeric(invite_code)){
				Tips.showLongTips(this, "请输入有效邀请码");
			}
			else
				z = true;
		}
		return z;
	}
	/**
	 * matches() tests the whole string against [0-9]*, so "123" is true, "12a" is false and an
	 * empty string is true.
	 */
	public boolean isNumeric(String str){
	     Pattern pattern = Pattern.compile("[0-9]*");
	      Matcher isNum = pattern.matcher(str);
	      return isNum.matches();
	}
	private JSONObject getData_sendCode()
	{
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("mp", s_phone);
			// The request sends the phone number together with the fixed type value 6.
			jso_data.put("type", 6);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jso_data;
	}
	/**
	 * Any state other than GONE, including INVISIBLE, switches the panel to GONE.
	 */
	private void showLoginLayout()
	{
		if(ll_prompt.getVisibility() == View.GONE)
			ll_prompt.setVisibility(View.VISIBLE);
		else
			ll_prompt.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.activity_register_bt_send:
			sendCode();
			break;
		case R.id.activity_register_bt_register:
			register();
			break;
		case R.id.activity_register_tv_agreement:
			WebViewActivity.show(this,"https://www.shopapp.example/appdown/rule.html","乐享购使用协议",false);
			break;
		case R.id.activity_register_tv_noCode:
			showLoginLayout();
			break;
		case R.id.activity_register_bt_call:
			AppUtil.dial(this, Constants.TEL);
			break;
		}
	}
	
}

/*
 * Registers a new account or, when started with a non-empty openid, binds a phone number to that
 * openid. The screen's title, button text and endpoint all switch on that value. The send button
 * first asks for an SMS code and afterwards for a voice code. Each successful request starts a
 * countdown that a timer thread feeds into a main-thread Handler, which locks and relabels the
 * button. Submitting validates the fields into shared state, encrypts the password and posts JSON,
 * then saves the returned user and token and closes the screen.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册，手机绑定也在这里
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends BasicActivity  implements View.OnClickListener
{

	private TopView topview;

	private EditText et_phone, et_code, et_pwd;



	private Button bt_send, bt_register;
	private EditText inviteCodeEt = null;// 输入邀请码
	private TextView userCompanyTv, userPersonTv;
	/**
	 * Refilled from the invite field on each checkInput call, and sent as an empty string when
	 * that field is blank.
	 */
	private String invite_code = "";// 邀请码
	private String s_code;
	private TextView tv_agreement;
	/**
	 * Null or empty for plain registration; any other value selects binding mode in initView and
	 * register.
	 */
	private String openid;

	/**
	 * Puts the openid under the key openid, which onInitParams reads back; pass null or empty to
	 * open plain registration.
	 */
	public static void show(Activity pActivity, String openid)
	{
		Intent intent = new Intent(pActivity, RegisterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("openid", openid);
		intent.putExtras(bundle);
		pActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle)
	{
		openid = bundle.getString("openid");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void initView()
	{
		topview = (TopView) findViewById(R.id.topview);
		// Reads openid, so it depends on onInitParams having run before initView.
		if (!TextUtils.isEmpty(openid))
		{
			topview.setAppTitle("快速绑定");

		} else
		{
			topview.setAppTitle(R.string.activity_register_title);
		}
		
		et_phone = (EditText) findViewById(R.id.activity_register_et_phone);
		et_code = (EditText) findViewById(R.id.activity_register_et_code);
		et_pwd = (EditText) findViewById(R.id.activity_register_et_pwd);

		bt_send = (Button) findViewById(R.id.activity_register_bt_send);
		bt_register = (Button) findViewById(R.id.activity_register_bt_register);
		tv_agreement = (TextView) findViewById(R.id.activity_register_tv_agreement);

		userPersonTv = (TextView) findViewById(R.id.register_user_person);
		userCompanyTv = (TextView) findViewById(R.id.register_user_company);
		
		if (!TextUtils.isEmpty(openid))
		{
			((TextView) findViewById(R.id.text1)).setText("点击【立即绑定】，即表示您同意");
			bt_register.setText("立即绑定");
		}

		inviteCodeEt = (EditText) findViewById(R.id.invite_code);// 邀请码

		bt_send.setOnClickListener(this);
		bt_register.setOnClickListener(this);
		tv_agreement.setOnClickListener(this);
		userPersonTv.setOnClickListener(this);
		userCompanyTv.setOnClickListener(this);
		
	}

	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.activity_register_bt_send:
			// isSendCode turns true only after the first SMS request succeeds, so every later
			// press requests a voice code instead.
			if (!isSendCode)
			{
				sendCode();
			}else{
				sendVoiceCode();
			}
			break;
		case R.id.register_user_person:
			setUserStyle(true);
			break;
		case R.id.register_user_company:
			setUserStyle(false);
			break;
		case R.id.activity_register_bt_register:
			register();
			break;
		case R.id.activity_register_tv_agreement:
			WebViewActivity.show(this, "https://www.campus-app.example/appdown/rule.html", "俺来也使用协议",false);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 1 marks a personal account and 6 a company one; the default 1 matches the personal choice,
	 * and register sends the value as a string.
	 */
	private int group_id = 1;

	private void setUserStyle(boolean isPerson)
	{
		if (isPerson)
		{
			group_id = 1;
			userPersonTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.order_sex_selectedradio), null, null, null);
			userCompanyTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.order_sex_defaultradio), null, null, null);
		} else
		{
			group_id = 6;

			userPersonTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.order_sex_defaultradio), null, null, null);
			userCompanyTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.order_sex_selectedradio), null, null, null);
		}
	}
	
	/**
	 * Shared by sendCode, sendVoiceCode and register; checkPhone stores the raw text here, while
	 * checkInput stores the trimmed text.
	 */
	private  String s_phone;
	private boolean isSendCode=false;
	private void sendCode()
	{
		if (checkPhone())
		{
			// 短信验证码
			Tips.showWaitingTips(this);
			JSONObject jso_data = new JSONObject();
			try
			{
				jso_data.put("mp", s_phone);
				jso_data.put("type", 1);

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			VolleyTask tv = new VolleyTask(Constants.URL_SENDCODE);
			tv.initPOST(jso_data, true, new DataTaskListener()
			{

				@Override
				public void fail(VolleyTaskError error)
				{
					Tips.hiddenWaitingTips(RegisterActivity.this);
					Tips.showTips(RegisterActivity.this, error.getMessage());
				}

				@Override
				public void success(String data)
				{
					// Any success callback starts the countdown and switches later presses to
					// voice; a flag other than 1 only replaces the toast text with the server's
					// message.
					startTimer();
					isSendCode=true;
					String msg="验证码已发送";
					try
					{
						// If the body is not JSON or lacks flag or message, the catch keeps the
						// default text.
						JSONObject obj = new JSONObject(data);
						if (obj.getInt("flag") !=1)
						{
							msg=obj.getString("message");
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					Tips.showTips(RegisterActivity.this, msg);
					Tips.hiddenWaitingTips(RegisterActivity.this);
				}
			});
		}
	}

	private void sendVoiceCode()
	{
		if (checkPhone())
		{
			// 语音验证码
			Tips.showWaitingTips(this);
			JSONObject jso_data = new JSONObject();
			try
			{
				jso_data.put("mp", s_phone);
				jso_data.put("type", 7);

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			VolleyTask tv = new VolleyTask(Constants.URL_SENDVOICECODE);
			tv.initPOST(jso_data, true, new DataTaskListener()
			{

				@Override
				public void fail(VolleyTaskError error)
				{
					Tips.hiddenWaitingTips(RegisterActivity.this);
					Tips.showTips(RegisterActivity.this, error.getMessage());
				}

				@Override
				public void success(String data)
				{
					// Leaves isSendCode as it was, so presses after a voice code keep requesting
					// voice codes.
					startTimer();
					String msg="验证码已发送";
					try
					{
						JSONObject obj = new JSONObject(data);
						if (obj.getInt("flag") !=1)
						{
							msg=obj.getString("message");
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					Tips.showTips(RegisterActivity.this, msg);
					Tips.hiddenWaitingTips(RegisterActivity.this);
				}
			});
		}
	}
    /*
     * 检查手机号是否正确
     */
	private boolean checkPhone()
	{
		// Reads the phone untrimmed, unlike checkInput, and shows a toast and returns false for an
		// empty or malformed number.
		s_phone = et_phone.getText().toString();
		if (TextUtils.isEmpty(s_phone))
		{
			Toast.makeText(this, getString(R.string.findpwdactivity_empty_phone), Toast.LENGTH_SHORT).show();
		} else if (!Tools.isMObilehone(s_phone))
		{
			Toast.makeText(this, getString(R.string.loginactivity_right_phone), Toast.LENGTH_SHORT).show();
		} else
		{
			return true;
		}
		return false;
	}
	
	private void startTimer()
	{
		// Each call makes its own Timer; the countdown keeps the button disabled, which blocks a
		// second start while one runs.
		final Timer timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask()
		{
			// Messages carry 20 down to 0, one per second starting at once, so 21 ticks update the
			// button and the 22nd tick cancels the timer.
			int nowSecond = 20;

			@Override
			public void run()
			{
				if (nowSecond >= 0)
				{
					cacheHandler.sendEmptyMessage(nowSecond);
					nowSecond--;
				} else
				{
					timer.cancel();
				}
			}
		}, 0, 1000);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler cacheHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// what holds the seconds left: a positive value such as 15 locks the button and shows
			// 15s, while 0 unlocks it and restores a label chosen by isSendCode.
			if (msg.what > 0)
			{
				bt_send.setEnabled(false);
				bt_send.setBackgroundResource(R.drawable.bt_black_h);
				bt_send.setText(msg.what + "s");
			} else
			{
				bt_send.setEnabled(true);
				bt_send.setBackgroundResource(R.drawable.login_button_dbg);
				if (!isSendCode)
				{
					bt_send.setText("发送验证码");
				}else{
					bt_send.setText("发送语音验证码");
				}
				
			}
		}
	};
	
	private void register()
	{
		if (checkInput())
		{
			showProgressDialog();
			// 开始执行注册或绑定操作
			JSONObject data = new JSONObject();
			try
			{
				// 学校id
				data.put("school_id", PersonSharePreference.getUserSchoolID());
				// 手机号
				data.put("mp", s_phone);
				// 验证码
				data.put("captcha", s_code);
				// 密码
				data.put("password", s_pwd);
				// 用户类型
				data.put("group_id", group_id + "");
				// 邀请码
				data.put("invite_code", invite_code);
				
				if (!TextUtils.isEmpty(openid))
				{
					data.put("openid", openid);
				}

			} catch (Exception e1)
			{
				;
			}
			String url=Constants.URL_SIGNUP;
			// Binding posts the same body plus openid to a different endpoint.
			if (!TextUtils.isEmpty(openid))
			{
				url=Constants.URL_BINDMP;
			}
			
			VolleyTask tv = new VolleyTask(url);
			tv.initPOST(data, true, new DataTaskListener()
			{

				@Override
				public void fail(VolleyTaskError error)
				{
					Tips.showTips(RegisterActivity.this, error.getMessage());
					dismissProgressDialog();
				}

				@Override
				public void success(String data)
				{
					dismissProgressDialog();
					try
					{
						JSONObject obj = new JSONObject(data);
						// flag is read as a string here, so both a string "1" and a numeric 1 in
						// the reply match.
						if (obj.getString("flag").equals("1"))
						{
							ObjectMapper objectMapper = new ObjectMapper();
							// The data member must map onto UserBean; a mapping error falls into
							// the catch below and shows the failure toast.
							final UserBean user = objectMapper.readValue(
									obj.getString("data"), UserBean.class);
													
							// 保存登录信息
							PersonSharePreference.setUserInfo(user);
							// 保存用户一些必要信息
							PersonSharePreference.setUserToken(user.getLogin_token());
							
							if (TextUtils.isEmpty(openid)) {
								Tips.showTips(RegisterActivity.this, "注册成功");
							} else {
								Tips.showTips(RegisterActivity.this, "绑定成功");
							}
							
							// Closes the screen only after the user info and token are saved.
							finish();
						} else
						{
							Tips.showTips(RegisterActivity.this, obj.getString("message"));
						}
					} catch (Exception e)
					{
						if (TextUtils.isEmpty(openid)) {
							Tips.showTips(RegisterActivity.this, "注册失败");
						} else {
							Tips.showTips(RegisterActivity.this, "绑定失败");
						}
						
					}
				}
			});
			
		}

	}
	
	private String s_pwd;

	/**
	 * Checks the phone, then that the password is present and at least 6 characters, then the code
	 * and the invite code. It shows one message for the first failure and returns false. On
	 * success s_phone, s_pwd, s_code and invite_code hold the values register sends.
	 */
	private boolean checkInput()
	{
		s_phone = et_phone.getText().toString().trim();
		s_pwd = et_pwd.getText().toString().trim();
		s_code = et_code.getText().toString().trim();
		invite_code = inviteCodeEt.getText().toString().trim();
		if (TextUtils.isEmpty(s_phone))
		{
			Toast.makeText(this, getString(R.string.findpwdactivity_empty_phone), Toast.LENGTH_SHORT).show();
		} else if (!Tools.isMObilehone(s_phone))
		{
			Toast.makeText(this, getString(R.string.loginactivity_right_phone), Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(s_pwd))
		{
			Toast.makeText(this, getString(R.string.loginactivity_no_pwd), Toast.LENGTH_SHORT).show();
		} else if (s_pwd.length() < 6)
		{
			Toast.makeText(this, getString(R.string.findpwdactivity_wrong_pwd), Toast.LENGTH_SHORT).show();
		} else
		{
			// 密码加密后提交
			try
			{
				// Runs before the code check, but s_pwd is re-read from the field at the top of
				// every call, so repeated failed checks never encrypt twice.
				s_pwd = AES256Cipher.encrypt(s_pwd, "YOUR_AES_KEY");
			} catch (Exception e)
			{

			}

			if (TextUtils.isEmpty(s_code))
			{
				Toast.makeText(this, getString(R.string.findpwdactivity_wrong_code), Toast.LENGTH_SHORT).show();
			} else
			{
				// Blank or all-digit invite codes pass, so 123 is accepted and 12a is rejected.
				if (TextUtils.isEmpty(invite_code) || isNumeric(invite_code))
				{
					// 邀请码为空或为数字
					return true;
					
				} else
				{
					Tips.showLongTips(this, "请输入有效邀请码");
				}
			}
		}
		return false;
	}
	
	//判断邀请码是否合法
	public boolean isNumeric(String str) {
		  // The * quantifier lets the empty string match as well, so isNumeric("") returns true.
		  Pattern pattern = Pattern.compile("[0-9]*");
		  Matcher isNum = pattern.matcher(str);
		  return isNum.matches();
		  
		}
}

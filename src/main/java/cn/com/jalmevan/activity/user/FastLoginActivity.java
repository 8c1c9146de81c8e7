/*
 * Phone-number login by one-time code. The send button first requests an SMS code; after an SMS
 * send succeeds, isSendCode is true and later presses request a voice code instead. Each send
 * starts a 20-second countdown, in which a Timer posts the remaining seconds to cacheHandler,
 * which disables the button until it reaches 0. Login checks the code and phone, posts phone, code
 * and school ID, and on flag 1 registers the push alias and tags, stores the user and token, sends
 * a message to hanler that calls Tools.LoginHx, and closes both this screen and LoginActivity.
 */
package cn.com.jalmevan.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;
import cn.jpush.android.api.JPushInterface;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号快速登录
 */
public class FastLoginActivity extends BasicActivity implements View.OnClickListener{
	/*顶部*/
	private TopView topview;
	
	private TextView usePwdLoginText;
	private Button loginBtn;
	private Button sendCodeBtn;
	private EditText codeEdit;
	private EditText phoneEdit;
	/**
	 * False until an SMS send succeeds; chooses between SMS and voice code on the next press, and
	 * the button label once a countdown ends.
	 */
	private boolean isSendCode=false;

	private String phoneStr;
	private String codeStr;

	
	/**
	 * Starts this screen from any Context without extras.
	 */
	public static void show(Context context){
    	Intent intent = new Intent(context, FastLoginActivity.class);
    	context.startActivity(intent);
    }
    @Override
    protected void onInitParams(Bundle savedInstanceState) {}
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fastlogin);
    }
    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("手机号快速登录");

        usePwdLoginText = (TextView)findViewById(R.id.fastlogin_usepwd_tv);
        sendCodeBtn=(Button)findViewById(R.id.fastlogin_sendcode_btn);
        loginBtn=(Button)findViewById(R.id.fastlogin_login_btn);
        phoneEdit=(EditText)findViewById(R.id.fastlogin_phone_edit);
        codeEdit=(EditText)findViewById(R.id.fastlogin_code_edit);

        usePwdLoginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        usePwdLoginText.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }
	
	@Override
	public void onClick(View v){
		// The password-login link just finishes this screen to return to the one below it.
		switch(v.getId()){
			case R.id.fastlogin_sendcode_btn:
				if(!isSendCode){
					sendCode();
				}else{
					sendVoiceCode();
				}
				
				break;
			case R.id.fastlogin_login_btn:
				if(checkInput()){
					loginForSmsCode();
				}
				break;
			case R.id.fastlogin_usepwd_tv:
				finish();
				break;
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler hanler=new Handler(){
    	
		@Override
    	public void handleMessage(Message msg){
    		if(msg.what==1){
    			Tools.LoginHx(FastLoginActivity.this);
    		}
    	}
    	
    };
    
    @SuppressLint("HandlerLeak")
	private Handler cacheHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if(msg.what>0){
				sendCodeBtn.setEnabled(false);
				sendCodeBtn.setBackgroundResource(R.drawable.bt_black_h);
				sendCodeBtn.setText(msg.what+"s");
			}else{
				sendCodeBtn.setEnabled(true);
				sendCodeBtn.setBackgroundResource(R.drawable.login_button_dbg);
				if(!isSendCode){
					sendCodeBtn.setText("发送验证码");
				}else{
					sendCodeBtn.setText("发送语音验证码");
				}
			}
		}
	};
	
	/**
	 * Checks only the code field and caches its trimmed text in codeStr; the phone is checked
	 * separately by checkPhone.
	 */
	private boolean checkInput(){
		boolean flag=true;
		codeStr=codeEdit.getText().toString().trim();
		if(TextUtils.isEmpty(codeStr)){
			Tips.showTips(this, "亲爱滴童鞋：请输入验证口诀");
			flag=false;
		}
		return flag;
	}
	/**
	 * Returns true only for a non-empty phone that passes Tools.isMObilehone, caching the trimmed
	 * value in phoneStr; each failure shows its own toast.
	 */
	private boolean checkPhone(){
		boolean flag=false;
		phoneStr=phoneEdit.getText().toString().trim();
		if(TextUtils.isEmpty(phoneStr))
				Toast.makeText(this, getString(R.string.findpwdactivity_empty_phone), Toast.LENGTH_SHORT).show();
	    else if(!Tools.isMObilehone(phoneStr))
				Toast.makeText(this, getString(R.string.loginactivity_right_phone), Toast.LENGTH_SHORT).show();
	    else
	    	flag=true;
	        return flag;
	}
	
	private void startTimer() {
		Timer timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			// Sends 20, 19, down to 0, that is 21 messages one second apart starting at once; the
			// tick after 0 cancels the timer, so the button comes back about 20 seconds after the
			// start.
			int nowSecond = 20;

			@Override
			public void run() {
				if (nowSecond >= 0) {
					cacheHandler.sendEmptyMessage(nowSecond);
					nowSecond--;
				} else {
					timer.cancel();
				}
			}
		}, 00, 1000);
	}
	
	//发送验证码
	private void sendCode(){
		if(checkPhone()){
			Tips.showWaitingTips(this);
			
			JSONObject jso_data = new JSONObject();
	    	try {
				jso_data.put("mp",phoneStr);
				jso_data.put("type", 7);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	
	    	VolleyTask tv = new VolleyTask(Constants.URL_SENDCODE);
			tv.initPOST(jso_data, true, new DataTaskListener() {
				@Override
				public void success(String data) {
					// Countdown and the switch to voice code happen on any successful HTTP
					// response, even when flag is not 1; the shown text is then the server's
					// message.
					startTimer();
					isSendCode=true;
					String msg = "验证码已发送";
					try {
						JSONObject obj = new JSONObject(data);
						if (obj.getInt("flag") != 1) {
							msg = obj.getString("message");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					Tips.showTips(FastLoginActivity.this, msg);
					Tips.hiddenWaitingTips(FastLoginActivity.this);
				}
				@Override
				public void fail(VolleyTaskError error) {
					Tips.hiddenWaitingTips(FastLoginActivity.this);
					Tips.showTips(FastLoginActivity.this,
							error.getMessage());
				}
			});
		}
	}

	
	//发送语音验证码
	private void sendVoiceCode(){
		if(checkPhone()){
			Tips.showWaitingTips(this);
			// Unlike sendCode, the countdown starts before the request is sent, whatever its
			// result.
			startTimer();
			
			JSONObject jso_data = new JSONObject();
	    	try {
				jso_data.put("mp",phoneStr);
				jso_data.put("type", 7);
			} catch (JSONException e) {
				e.printStackTrace();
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
					
					Tips.showTips(FastLoginActivity.this, msg);
					Tips.hiddenWaitingTips(FastLoginActivity.this);
				}
				@Override
				public void fail(VolleyTaskError error) {
					Tips.hiddenWaitingTips(FastLoginActivity.this);
					Tips.showTips(FastLoginActivity.this,
							error.getMessage());
				}
			});
		}
	}
	
	//快捷登录
	private void loginForSmsCode(){
		// The dialog is shown before the phone check, so the else branch must dismiss it when the
		// check fails.
		showProgressDialog();
		if(checkPhone()){
			JSONObject jso_data = new JSONObject();
	    	try {
				jso_data.put("mp",phoneStr);
				jso_data.put("captcha",codeStr);
				jso_data.put("school_id",PersonSharePreference.getUserSchoolID());
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	
	    	VolleyTask tv = new VolleyTask(Constants.URL_SIGNBYSMS);
			tv.initPOST(jso_data, true, new DataTaskListener() {
				@Override
				public void success(String data) {
					dismissProgressDialog();
					String msg = "登录失败";
					try {
						JSONObject obj = new JSONObject(data);
						if (obj.getInt("flag") == 1) {
							msg = obj.getString("message");
							ObjectMapper mapper = new ObjectMapper();
							UserBean user = mapper.readValue(obj.getString("data"),
									UserBean.class);
							// With an empty uid the server message is shown, yet both activities
							// below are still closed.
							if(user != null && !user.getUid().equals("")){
								Set<String> jset=new HashSet<String>();
								// Push tag is a prefix chosen by group_id ("3", "2" or any other)
								// followed by the school ID; for example group "2" with school 15
								// gives "JDY_15".
								if(user.getGroup_id().equals("3"))
									jset.add("TDG_"+user.getSchool_id());
								else if(user.getGroup_id().equals("2"))
									jset.add("JDY_"+user.getSchool_id());
								else
									jset.add("DEFUALT_"+user.getSchool_id());

								JPushInterface.setAlias(getApplicationContext(), user.getUid(), null);
								JPushInterface.setTags(getApplicationContext(),jset,null);
								
								PersonSharePreference.setUserInfo(user);
								PersonSharePreference.setUserToken(user.getLogin_token());
								
								Message m=new Message();
								m.what=1;
								hanler.sendMessage(m);
							}else{
								Tips.showTips(FastLoginActivity.this,msg);
							}
							
							// Also closes LoginActivity so going back does not return to the login
							// form.
							AppActivities.finishTheActivity(LoginActivity.class);
							FastLoginActivity.this.finish();
							
						} else {
							msg = obj.getString("message");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Shows msg as it stands: "登录失败" if parsing failed before the flag was read,
					// otherwise the server's message.
					Tips.showTips(FastLoginActivity.this,msg);
				}
				@Override
				public void fail(VolleyTaskError error) {
					Tips.showTips(FastLoginActivity.this,error.getMessage());
					dismissProgressDialog();
				}
			});
		} else {
			dismissProgressDialog();
		}
	}
}

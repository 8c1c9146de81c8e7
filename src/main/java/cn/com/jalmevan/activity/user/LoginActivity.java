/*
 * Signs the user in, either with account and password or through WeChat or QQ authorization via
 * ShareSDK. A password login encrypts the password and posts it. On success it parses the user
 * with Jackson, sets the JPush alias and tag, stores the user and token, asks the handler to run
 * Tools.LoginHx, may sync the school, then fires the optional callback and closes. Third-party
 * sign-in goes from authorize through the ShareSDK onComplete callback to loginByOpid, where the
 * returned level decides between phone binding and closing. A stored login also closes the screen
 * in onResume.
 */
package cn.com.jalmevan.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.views.ObjectSessionStore;
import cn.com.jalmevan.views.TopView;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BasicActivity implements View.OnClickListener ,PlatformActionListener{
	private EditText et_account ,et_pwd ;
	private Button bt_login ;
	private TextView tv_forget ,tv_regist;
	private String s_account ,s_pwd;
	private ImageView iv_eye; 
	private TopView topview;
	private int open_type;
	/**
	 * This is looked up from ObjectSessionStore by the key passed in the launch extras, and it may
	 * be null.
	 */
	private LoginCallback callback = null;
	@SuppressLint("HandlerLeak")
	private Handler hanler = new Handler(){
		public void handleMessage(android.os.Message msg) 
		{
			switch (msg.what)
			{
			case 1:
				Tools.LoginHx(LoginActivity.this);
				break;
			default:
				break;
			}
		};
	};
	public static void show(Activity context, boolean is_close_this)
	{
		show(context, is_close_this, null);
	}
	public static void show(Activity context, LoginCallback callback)
	{
		show(context, true, callback);
	}
	/**
	 * Only the store key travels in the Bundle, since an arbitrary callback object cannot be put
	 * in extras. onInitParams reads the callback back, and onDestroy releases it.
	 */
	public static void show(Activity context, boolean is_close_this, LoginCallback callback)
	{
		Intent intent = new Intent(context , LoginActivity.class);
		Bundle data = new Bundle();
		data.putBoolean("is_close_this", is_close_this);
		data.putString("callback",  ObjectSessionStore.insertObject(callback));
		intent.putExtras(data);
		context.startActivity(intent);
	}
	@Override
	protected void onInitParams(Bundle bundle) 
	{
		callback = (LoginCallback) ObjectSessionStore.getObject(bundle.getString("callback"));
	}
	@Override
	protected void setupViews(Bundle savedInstanceState) 
	{
		setContentView(R.layout.activity_login);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The entry is removed only when the activity is really finishing, so a recreated instance
		// can still look up the callback by the same key.
		if (isFinishing())
			ObjectSessionStore.removeObject(getIntent().getStringExtra("callback"));
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This closes the screen once any flow has stored a login, for example after returning
		// from registration.
		if(PersonSharePreference.isLogin())
			finish();
	}
	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("登录");
		topview.getRightTextView().setText("忘记密码");
		topview.getRightTextView().setVisibility(View.VISIBLE);
		topview.getRightTextView().setOnClickListener(this);
		et_account = (EditText) findViewById(R.id.activity_login_et_account);
		et_pwd     = (EditText) findViewById(R.id.activity_login_et_pwd);
		iv_eye	   = (ImageView) findViewById(R.id.activity_login_iv_eye);
		tv_forget  = (TextView) findViewById(R.id.activity_login_tv_forget);
		bt_login   = (Button) findViewById(R.id.activity_login_bt_login);
		tv_regist  = (TextView) findViewById(R.id.activity_login_tv_regist);
		tv_regist.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_forget.setOnClickListener(this);
		bt_login.setOnClickListener(this);
		tv_regist.setOnClickListener(this);
		findViewById(R.id.activity_login_iv_wechat).setOnClickListener(this);
		findViewById(R.id.activity_login_iv_qq).setOnClickListener(this);
		findViewById(R.id.eye_layout).setOnClickListener(this);
		et_account.setText(s_account);
		et_pwd.setText(s_pwd);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.eye_layout:
			setPwdType();
			break;
		case R.id.activity_login_bt_login:
			login();
			break;
		case R.id.activity_login_tv_regist:
			RegisterActivity.show(this, "");
			break;
		case R.id.activity_login_tv_forget:
			FastLoginActivity.show(this);
			break;
		case R.id.activity_login_iv_wechat:
			// open_type records the chosen platform (1 for WeChat, 3 for QQ). onComplete and
			// loginByOpid read it after authorization returns.
			open_type = 1;
			Platform wechart = ShareSDK.getPlatform(Wechat.NAME);
			authorize(wechart);
			break;
		case R.id.activity_login_iv_qq:
			open_type = 3;
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			authorize(qq);
			break;
		// The top bar's "forgot password" text opens FindPwdActivity, while tv_forget opens
		// FastLoginActivity.
		case R.id.topRightText:
			FindPwdActivity.show(this);
			break;
		default:
			break;
		}
	}
	/**
	 * An already valid account is removed first, so every tap asks for authorization again.
	 * showUser reports back through onComplete, onError or onCancel on this activity.
	 */
	private void authorize(Platform plat)
	{
		plat.setPlatformActionListener(this);
		if(plat.isValid())
			plat.removeAccount();
		plat.SSOSetting(false);  //设置false表示使用SSO授权方式
		plat.showUser(null);
	}
	private void setPwdType()
	{
		// Plain text and text plus password variation alternate, so each tap swaps
		// between shown and hidden. The cursor is then moved to the end, since changing the input
		// type resets it.
		if (et_pwd.getInputType() == InputType.TYPE_CLASS_TEXT) 
		{
			iv_eye.setImageResource(R.drawable.login_eye_open);
			et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		else 
		{
			iv_eye.setImageResource(R.drawable.login_eye_close);
			et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		et_pwd.setSelection(et_pwd.getText().toString().length());
	}
	/**
	 * The account only has to be non-empty; unlike the password-reset form, its phone format is
	 * not checked here. The trimmed values stay in s_account and s_pwd.
	 */
	private boolean checkInput()
	{
		boolean z = false;
		s_account = et_account.getEditableText().toString().trim();
		s_pwd = et_pwd.getEditableText().toString().trim();
		if(TextUtils.isEmpty(s_account))
			Tips.showTips(this,  getString(R.string.findpwdactivity_empty_phone));		
		else if(TextUtils.isEmpty(s_pwd))
			Tips.showTips(this, getString(R.string.loginactivity_no_pwd));			
		else
			z = true;
		return z;
	}
	private void login()
	{
		if(checkInput())
		{
			Tips.showWaitingTips(this);
			JSONObject jso_data = new JSONObject();
			try {
				// If encryption throws, the trimmed plain text is sent unchanged.
				s_pwd = AES256Cipher.encrypt(s_pwd, "YOUR_AES_KEY");
			} catch (Exception e1) {
			}
			try {
				jso_data.put("mp", s_account);
				jso_data.put("password", s_pwd);
			} catch (JSONException e) {
			}
			VolleyTask tv = new VolleyTask(Constants.URL_SIGNIN);
			tv.initPOST(jso_data, true,new DataTaskListener(){
				@Override
				public void success(String data) {
					Tips.hiddenWaitingTips(LoginActivity.this);
					// This text is shown if parsing fails before a server message is read.
					String msg = "登录失败";
					try {
						JSONObject obj = new JSONObject(data);
						if(obj.getInt("flag")==1)
						{
							msg = obj.getString("message");
							UserBean user = new ObjectMapper().readValue(obj.getString("data"), UserBean.class);
							if(user!=null && !user.getUid().equals("")){
								Set<String> jset = new HashSet<>();
								// Exactly one JPush tag is set, with a prefix chosen by group_id
								// and followed by the school ID. For example, group "2" with
								// school "15" gives "JDY_15".
								if(user.getGroup_id().equals("3")){
									jset.add("TDG_"+user.getSchool_id());
								}else if(user.getGroup_id().equals("2")){
									jset.add("JDY_"+user.getSchool_id());
								}else{
									jset.add("DEFUALT_" + user.getSchool_id());
								}
								JPushInterface.setAlias(getApplicationContext(), user.getUid(), null);
								JPushInterface.setTags(getApplicationContext(), jset,null);
								PersonSharePreference.setUserInfo(user);
								PersonSharePreference.setUserToken(user.getLogin_token());
								Message m = new Message();
								m.what = 1;
								hanler.sendMessage(m);
								// This runs after setUserInfo. When a locally stored school ID
								// exists and differs from the server's, the stored one is posted
								// back through changeSchool.
								if(PersonSharePreference.getUserSchoolID() != null
										&& !PersonSharePreference.getUserSchoolID().equals(user.getSchool_id())){
									changeSchool(PersonSharePreference.getUserSchoolID());
								}
							}else{
								Tips.showTips(LoginActivity.this, msg);
							}
							// When the flag is 1, the callback and finish run even if the uid is
							// empty. A tip is still shown after finish.
							if(callback != null)
								callback.success();
							finish();
						}
						else
							msg = obj.getString("message");
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
					Tips.showTips(LoginActivity.this, msg);
				}
				
				@Override
				public void fail(VolleyTaskError error) {
					Tips.hiddenWaitingTips(LoginActivity.this);
					Tips.showTips(LoginActivity.this, error.getMessage());
				}
			});
		}
	}
	/**
	 * The request is fire-and-forget: both listeners are empty, so the outcome is not reported to
	 * the user.
	 */
	private void changeSchool(String schoolId){
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("school_id", schoolId);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.URL_CHANGE_SCHOOL);
		task.initPOST(obj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				
			}
		});
	}
	@Override
	public void onCancel(Platform arg0, int arg1) 
	{
		
	}
	@Override
	public void onComplete(Platform pla, int arg1,final HashMap<String, Object> arg2) 
	{
		final String openid = pla.getDb().getUserId();
		String unionid = "";
		if(open_type == 1)
			unionid = (String) arg2.get("unionid");
		loginByOpid(openid , unionid);
	}
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		
	}
	/**
	 * The waiting tip shown here is hidden in both callbacks. unionid is added to the body only
	 * when it is non-empty.
	 */
	private void loginByOpid(final String openid,String unionid)
	{		
		Tips.showWaitingTips(this);
		JSONObject data = new JSONObject();
		try {
			data.put("openid", openid);
			data.put("open_type", open_type);
			if(!TextUtils.isEmpty(unionid)){
				data.put("unionid", unionid);
			}
		} catch (Exception e1) {
		}
		VolleyTask task = new VolleyTask(Constants.URL_SIGNINOPENID);
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data);
					if(obj.getString("flag").equals("1")){
						UserBean user = new ObjectMapper().readValue(obj.getString("data"), UserBean.class);
						PersonSharePreference.setUserInfo(user);
						PersonSharePreference.setUserToken(user.getLogin_token());	
						// The user and token are stored before this branch. Level "1" prompts for
						// phone binding and opens RegisterActivity with the openid, level "2"
						// closes the screen, and any other level leaves it open.
						if(user.getLevel().equals("1"))
						{
							Tips.showTips(LoginActivity.this, getString(R.string.loginactivity_binding_phone));
							RegisterActivity.show(LoginActivity.this,openid);
						}else if(user.getLevel().equals("2")){
							finish();
						}
					}
				} catch (Exception e) {
				}
				Tips.hiddenWaitingTips(LoginActivity.this);
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				Tips.hiddenWaitingTips(LoginActivity.this);
				// Error code "-614" sends the user to RegisterActivity with the openid instead of
				// showing the error.
				if(error.getMsg_code().equals("-614")){
					RegisterActivity.show(LoginActivity.this,openid);
				}else{
					Tips.showTips(LoginActivity.this, error.getMessage());
				}
			}
		});
	}
	private void loginCai(){
		cn.com.jalmevan.kj.com.jalmevan.utils.Tools.register(this, AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY);
	}
	/**
	 * success is called only after a password login with flag 1, just before finish. The
	 * third-party login never calls it.
	 */
	public interface LoginCallback{
		public void success();
	}
}

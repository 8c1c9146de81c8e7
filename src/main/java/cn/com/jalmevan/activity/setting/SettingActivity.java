/*
 * Runs the settings menu. initView binds each row, starts a silent version check and shows the
 * saved push state, and onClick sends each tap to feedback, about, logout, sharing, cache
 * clearing, a manual version check or the push switch. checkVersionTask posts to the version
 * service and, when the server reports a newer build, offers to open the download page. versionUrl
 * is shared state: a successful check may replace it, and both the update prompt and the share
 * sheet use it.
 */
package cn.com.jalmevan.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.FSManager;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SettingActivity extends BasicActivity implements
		View.OnClickListener {
	
	private RelativeLayout feedbackLayout,aboutLayout,shareLayout,cacheLayout,versionLayout;
	private Button logoutBtn;
	private TextView versionText;
	/**
	 * False for the automatic check from initView, so no waiting tip appears then; a tap on the
	 * version row sets it true and nothing resets it, so every later check in this activity shows
	 * and hides the tip.
	 */
	private boolean isClick = false;
	private ImageView pushSetIv;

	private TopView topview;
	/**
	 * Download page used by the update prompt and as the shared link; a check replaces it with the
	 * server's APP_DOWN_URL whenever that value is non-empty.
	 */
	private String versionUrl = "http://www.shop.example/appdown/app.html";

	public static void show(Activity activity) {
		Intent intent = new Intent(activity, SettingActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle para) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		this.setContentView(R.layout.setting_layout);
	}

	@Override
	protected void initView() {
		// top view
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("设置");

		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_layout);
		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		logoutBtn = (Button) findViewById(R.id.logout_btn);
		versionText = (TextView) findViewById(R.id.version_text);
		cacheLayout = (RelativeLayout) findViewById(R.id.cache_layout);
		versionLayout = (RelativeLayout) findViewById(R.id.version_layout);
		
		pushSetIv = (ImageView) findViewById(R.id.push_setting);

		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		pushSetIv.setOnClickListener(this); 

		checkVersionTask();
		setPushStatic(PersonSharePreference.isPushOpen());
	}

	private void setPushStatic(boolean ispush) {
		if (ispush) {
			pushSetIv.setImageResource(R.drawable.push_setting_open);
		} else {
			pushSetIv.setImageResource(R.drawable.push_setting_close);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == feedbackLayout) {
			FeedBackActivity.show(this);
		} else if (v == aboutLayout) {
			AboutUSActivity.show(this);
		} else if (v == logoutBtn) {
			CommonDialogActivity.show(this, "确定退出？", new CommonDialogActivity.ClickCallBack() {
						@Override
						public void callback(int index) {
							// Index 1 is the confirm choice. User info is deleted first, then
							// MainActivity is brought forward with CLEAR_TOP, which closes the
							// activities above it, and with the extra flag set to 4; this activity
							// then finishes.
							if (index == 1) {
								ClutterFunction.deleteUserInfo();
								Intent intent = new Intent();
								intent.setClass(SettingActivity.this, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("flag", 4);
								SettingActivity.this.startActivity(intent);
								finish();
							}							
						}
					});
		} else if(v == shareLayout){
			showShare();
		}else if(v == cacheLayout){
			CommonDialogActivity.show(this, "施主，真的确定删除缓存？", new CommonDialogActivity.ClickCallBack() {
				@Override
				public void callback(int index) {
					if(index == 1){
						Tips.showWaitingTips(SettingActivity.this);
						AppMain.cleanImageLoaderCache();
						if(DeviceUtil.isHasSDCard()){
							// The record folder is deleted right away, with the recordings in it.
							FSManager.deleteDirectory(IsuseData.recordPath);
						}
						// The Timer runs its task on a background thread after 1000 ms, so hiding
						// the waiting tip and showing the done tip go through runOnUiThread; the
						// delay is a fixed second and is not tied to how long the cleanup takes.
						new Timer().schedule(new TimerTask() {
							@Override
							public void run() {
								SettingActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Tips.hiddenWaitingTips(SettingActivity.this);
										Tips.showTips(SettingActivity.this, "缓存已清除...");
									}
								});
							}
						}, 1000);
					}
				}
			});
		}else if(v == versionLayout){
			isClick = true;
			checkVersionTask();
		}else if(v == pushSetIv){
			// Turning push on calls JPushInterface.init before resumePush, while turning it off
			// only calls stopPush; in both cases the preference and the icon change before the
			// service call.
			if(PersonSharePreference.isPushOpen()){
				PersonSharePreference.setPushOpen(false);
				pushSetIv.setImageResource(R.drawable.push_setting_close);
				Tips.showTips("推送已关闭");
				JPushInterface.stopPush(getApplicationContext());
			}else{
				PersonSharePreference.setPushOpen(true);
				pushSetIv.setImageResource(R.drawable.push_setting_open);
				Tips.showTips("推送已开启");
				JPushInterface.init(getApplicationContext());
				JPushInterface.resumePush(AppMain.getApp());
			}
		}
	}
	
	private void checkVersionTask(){
		if(isClick){
			Tips.showWaitingTips(this);
		}
		JSONObject data = new JSONObject();
		try {
			data.put("type", "android");
		} catch (Exception e) {	}
		VolleyTask task = new VolleyTask(Constants.VERSION_URL);
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				if(isClick){
					Tips.hiddenWaitingTips(SettingActivity.this);
				}
				try {
					JSONObject obj = new JSONObject(data);
					// Any flag other than "1" is ignored and the label stays as it was; a missing
					// key or a non-numeric version throws into the catch below, which only prints
					// the trace.
					if(obj.getString("flag").equals("1")){
						JSONObject json = obj.getJSONObject("data");
						final String MAJOR = json.getString("MAJOR");
						final String MINOR = json.getString("MINOR");
						final String PATCH = json.getString("PATCH");
						String APP_DOWN_URL = json.getString("APP_DOWN_URL");
						int code = Tools.getAppVersionCode(SettingActivity.this);
						// the version parts are concatenated and compared with the version code
						String str =MAJOR+MINOR+PATCH;
						if(!TextUtils.isEmpty(APP_DOWN_URL)){
							versionUrl = APP_DOWN_URL;
						}
						if(Integer.parseInt(str) > code){
							versionText.setText(MAJOR+"."+MINOR+PATCH);
							CommonDialogActivity.show(SettingActivity.this,"版本更新", "有最新版了，确认开始更新", new CommonDialogActivity.ClickCallBack() {
								@Override
								public void callback(int index) {
									// Confirming hands versionUrl to an ACTION_VIEW intent, so
									// whichever app handles the link receives it.
									if(index == 1){
										Uri uri = Uri.parse(versionUrl);  
								        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
								        startActivity(it);  
									}
								}
							});
						}else{
							versionText.setText("已经是最新版了");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();		
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				if(isClick){
					Tips.hiddenWaitingTips(SettingActivity.this);
				}
			}
		
		});
	}
	
	private void showShare() {
		 // ShareSDK is initialised on each share before OnekeyShare is built. setUrl takes
		 // versionUrl, so the shared link is the server's download link only after a check that
		 // returned one.
		 ShareSDK.initSDK(this);
	     OnekeyShare oks = new OnekeyShare();
	     //关闭sso授权
	     oks.disableSSOWhenAuthorize(); 
	     oks.setNotification(R.drawable.app_icon, getString(R.string.app_name));
	     // 标题
	     oks.setTitle(getString(R.string.share_title));
	     // 标题链接
	     oks.setTitleUrl(getString(R.string.share_url));
	     // 分享文本
	     oks.setText(getString(R.string.share_content));
	     // 分享网络图片
	     oks.setImageUrl("http://www.shop.example/appdown/logoShare.png");
	     oks.setUrl(versionUrl);
	     oks.setSite(getString(R.string.app_name));
	     oks.setSiteUrl(getString(R.string.share_url));
	     // 启动分享GUI
	     oks.show(this);
	}
}

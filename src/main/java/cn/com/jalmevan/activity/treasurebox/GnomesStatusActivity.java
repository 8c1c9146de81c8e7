/*
 * Shows one building's status screen and, when the apply button is pressed, works out where the
 * user goes next. openStatus and workStatus from the launch bundle choose which panel and hint
 * text appear. The apply path needs a logged-in user, then posts the encrypted token to fetch user
 * details and branches on the stored user group. Group "2" chains a second request for cloud info
 * before opening ApplyGnomesActivity. Group "3" only shows a hint, and any other group opens
 * ApplyGnomesActivity at once. Both navigation paths pass on buildId and buildName and finish this
 * activity.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.CloudInfoResponseBean;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

/**
 * 成为土地公状态页,申请
 */
public class GnomesStatusActivity extends BasicActivity implements
		View.OnClickListener {
	private LinearLayout gonmes_status_rest, gonmes_status_none,
			gonmes_status_has_apply;
	private TopView topview;
	private Button btn_apply_gnomes;
	private TextView gonmes_status_rest_hint1, gonmes_status_rest_hint2;
	private int openStatus;
	private int workStatus;
	private int buildId;
	private String buildName;

	@Override
	protected void onInitParams(Bundle bundle) {
		// Bundle.getInt returns 0 for an absent key, so a launch without open_status shows the
		// "none" panel. These values must be read here because initView uses them.
		openStatus = bundle.getInt("open_status");
		workStatus = bundle.getInt("work_status");
		buildId = bundle.getInt("buildId");
		buildName = bundle.getString("buildName");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gonmes_status);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		String title = buildName;
		topview.setAppTitle(title);
		gonmes_status_rest = (LinearLayout) findViewById(R.id.gonmes_status_rest);
		gonmes_status_rest_hint1 = (TextView) findViewById(R.id.gonmes_status_rest_hint1);
		gonmes_status_rest_hint2 = (TextView) findViewById(R.id.gonmes_status_rest_hint2);
		gonmes_status_none = (LinearLayout) findViewById(R.id.gonmes_status_none);
		gonmes_status_has_apply = (LinearLayout) findViewById(R.id.gonmes_status_has_apply);
		// openStatus 0 shows the "none" panel, and any other value shows the rest panel. Inside
		// the rest panel, workStatus -1 also replaces the first hint with the shopping-hours text
		// and hides the second hint.
		if (openStatus == 0) {
			gonmes_status_rest.setVisibility(View.GONE);
			gonmes_status_none.setVisibility(View.VISIBLE);
		} else {
			gonmes_status_rest.setVisibility(View.VISIBLE);
			gonmes_status_none.setVisibility(View.GONE);
			if (workStatus == -1) {
				gonmes_status_rest_hint1.setText("不是购物时间，购物时间为21:00-23:30");
				gonmes_status_rest_hint2.setVisibility(View.GONE);

			}
		}
		btn_apply_gnomes = (Button) findViewById(R.id.btn_apply_gnomes);
		btn_apply_gnomes.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_apply_gnomes:
			// When the user is logged out, getUserGroupInfo runs only from the login success
			// callback, so the details request is sent only after a login has completed.
			if (PersonSharePreference.isLogin())
				getUserGroupInfo();
			else
				LoginActivity.show(mActivity, new LoginActivity.LoginCallback() {

					@Override
					public void success() {
						getUserGroupInfo();
					}
				});
			break;

		default:
			break;
		}
	}

	/**
	 * Parses the response into UserBean and stores it through PersonSharePreference before reading
	 * the group back from there. A failed request shows the error as a tip, and a parse error is
	 * only printed.
	 */
	private void getUserGroupInfo() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference
					.getUserToken(), "AES_KEY_PLACEHLD"));
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.USER_DETAILINFO);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					UserBean user = new ObjectMapper().readValue(
							data, UserBean.class);
					if (user != null) {
						PersonSharePreference.setUserInfo(user);
						// Group "2" returns before dismissProgressDialog. getCloudInfo then shows
						// its own dialog and dismisses it in both of its callbacks.
						if (PersonSharePreference.getUserGroup().equals("2")) {
							getCloudInfo();
							return;
						} else if (PersonSharePreference.getUserGroup().equals(
								"3")) {
							DialogOrWindowUtil.showAppHintWindow(mActivity,
									"你已经是土地公用户", true, "我知道了", "", null);
						} else {
							Intent intent = new Intent(mActivity,
									ApplyGnomesActivity.class);// 申请土地公
							Bundle bundle = new Bundle();
							bundle.putInt("buildId", buildId);
							bundle.putString("buildName", buildName);
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached for group "3", for other groups, for a null user and after a parse
				// exception, so the dialog closes in each of those cases.
				dismissProgressDialog();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(GnomesStatusActivity.this, error.getMessage());
			}
		});

	}

	/**
	 * Sends both uid and the encrypted token. The screen only changes when the response holds
	 * non-null data; otherwise the user stays here with the dialog closed.
	 */
	private void getCloudInfo() {
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference
					.getUserToken(), "AES_KEY_PLACEHLD"));
		} catch (Exception e) {
		}
		VolleyTask tv = new VolleyTask(Constants.APPLY_GETCLOUDINFO);
		tv.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					CloudInfoResponseBean responseBean = new ObjectMapper()
							.readValue(data, CloudInfoResponseBean.class);
					if (responseBean != null && responseBean.getData() != null) {
						Intent intent = new Intent(mActivity,
								ApplyGnomesActivity.class);// 申请土地公（云平台）
						Bundle bundle = new Bundle();
						// The cloud data goes in as a Serializable extra alongside the same
						// building extras used by the other ApplyGnomesActivity path.
						bundle.putSerializable("CloudInfo", responseBean
								.getData());
						bundle.putInt("buildId", buildId);
						bundle.putString("buildName", buildName);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(GnomesStatusActivity.this, error.getMessage());
			}
		});
	}

}

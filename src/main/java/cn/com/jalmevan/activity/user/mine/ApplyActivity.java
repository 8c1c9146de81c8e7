/*
 * Lets the user apply with a name and phone number filled in from stored preferences, a short
 * declaration, and a nickname ("playname") issued by the server. On start it plays a bundled intro
 * video, which is hidden when it ends or when the overlay text is tapped. Tapping the image asks
 * the server for a nickname for the user's school and keeps its id in playnameID. Tapping the
 * submit button runs checkAbort; if that passes, it posts the form with an encrypted login token,
 * marks the user as applied in preferences and closes the screen.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.FullScreenVideoView;
import cn.com.jalmevan.views.TopView;

import org.json.JSONObject;

public class ApplyActivity extends BasicActivity implements View.OnClickListener {
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText summaryEdit;
	private FullScreenVideoView videoview;
	/**
	 * Id of the most recently fetched nickname. It is null before the first fetch and empty after
	 * a failed one, and checkAbort rejects both.
	 */
	private String playnameID;
	private TextView textview;
	private TextView playnameText;
	private TextView tv_school_name;

	public static void show(Activity activity) {
		Intent intent = new Intent(activity, ApplyActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.apply_layout);
	}

	@Override
	protected void initView() {
		((TopView) findViewById(R.id.topview)).setAppTitle("申请成为筋斗云");
		textview = (TextView) findViewById(R.id.textview);
		textview.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);

		summaryEdit = (EditText) findViewById(R.id.summary_edit);
		playnameText = (TextView) findViewById(R.id.playname);
		tv_school_name = (TextView) findViewById(R.id.tv_school_name);
		// If no school name is stored, the label keeps its layout text.
		String scName = PersonSharePreference.getUserSchoolName();
		if(!TextUtils.isEmpty(scName)){
			tv_school_name.setText(scName);
		}
		videoview = (FullScreenVideoView) findViewById(R.id.videoview);
		findViewById(R.id.image).setOnClickListener(this);
		findViewById(R.id.abort_btn).setOnClickListener(this);
		// Must run after the findViewById calls above, because it uses the fields they set.
		doNext();
	}

	private void doNext() {
		nameEdit.setText(PersonSharePreference.getUserNickName());
		phoneEdit.setText(PersonSharePreference.getUserPhone());
		// The phone number comes from the stored profile and cannot be edited, so the submitted
		// number is the stored one, trimmed.
		phoneEdit.setEnabled(false);
		String uri = "android.resource://" + getPackageName() + "/"
				+ R.raw.video01;
		videoview.setVideoURI(Uri.parse(uri));
		videoview.start();
		// When playback ends, the video and its overlay text are hidden, the same as tapping the
		// text.
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoview.setVisibility(View.GONE);
				textview.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Each call asks for a new nickname and replaces the previous one. On failure the id is reset
	 * to empty and the label to the placeholder text, and checkAbort treats both as no nickname
	 * chosen.
	 */
	private void getPlayNameTask() {
		JSONObject data = new JSONObject();
		try {
			data.put("school_id", PersonSharePreference.getUserSchoolID());
		} catch (Exception e1) {

		}
		VolleyTask task = new VolleyTask(Constants.APPLY_GETPLAYNAME);
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data)
							.getJSONObject("data");
					// Reads data.playname_id and data.playname from the response object.
					playnameID = obj.getString("playname_id");
					playnameText.setText(obj.getString("playname"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(error.getMessage());
				playnameID = "";
				playnameText.setText("请点击骰子");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image:// 获取花名
			getPlayNameTask();
			break;
		case R.id.abort_btn:
			if (checkAbort()) {
				abortTask();
			}
			break;
		case R.id.textview:// 隐藏视屏
			videoview.setVisibility(View.GONE);
			textview.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * The waiting indicator shown here is hidden in both callbacks. On success the applied flag is
	 * saved before the screen finishes.
	 */
	private void abortTask() {
		Tips.showWaitingTips(this);
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("school_id", PersonSharePreference.getUserSchoolID());
			data.put("name", nameEdit.getText().toString());
			// Only the phone number is trimmed; the name and declaration are sent as typed.
			data.put("mp", phoneEdit.getText().toString().trim());
			data.put("enounce", summaryEdit.getText().toString());
			data.put("playname_id", playnameID);
			// The stored token is encrypted with AES256Cipher before it is sent.
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(),"YOUR_AES_KEY"));
		} catch (Exception e1) {
		}

		VolleyTask task = new VolleyTask(Constants.APPLY);
		task.initPOST(data, new DataTaskListener() {
			@Override
			public void success(String data) {
				PersonSharePreference.setUserApply(true);
				Tips.hiddenWaitingTips(ApplyActivity.this);
				Tips.showTips(ApplyActivity.this, "恭喜你申请成功");
				finish();
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.hiddenWaitingTips(ApplyActivity.this);
				Tips.showTips(ApplyActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * Checks run in order, and the first failure shows its message and returns false. Example:
	 * name "A", phone set, a 26-character declaration gives the too-long message and false. The
	 * length counts Java chars, so 25 Chinese characters still pass.
	 */
	private boolean checkAbort() {
		boolean isGo = false;
		if (nameEdit.getText().toString().length() < 1) {
			Tips.showTips(this, getString(R.string.applyactivity_no_name));
		} else if (phoneEdit.getText().toString().length() < 1) {
			Tips.showTips(this, getString(R.string.findpwdactivity_empty_phone));
		} else {
			String summary = summaryEdit.getText().toString();
			if (summary.length() < 1) {
				Tips.showTips(this,
						getString(R.string.applyactivity_no_declaration));
			} else if (summary.length() > 25) {
				Tips.showTips(this,
						getString(R.string.applyactivity_long_declaration));
			} else if (playnameText.getText().equals("请点击骰子")) {
				Tips.showTips(this, "请点击骰子生成花名");
			} else if (TextUtils.isEmpty(playnameID)) {
				Tips.showTips(this, "请点击骰子生成花名");
			} else {
				isGo = true;
			}
		}
		return isGo;
	}

	/**
	 * Its field names match the playname and playname_id keys of the nickname response.
	 */
	static class PlayName {
		private String playname;
		private String playname_id;

		public String getPlayname() {
			return playname;
		}

		public void setPlayname(String playname) {
			this.playname = playname;
		}

		public String getPlayname_id() {
			return playname_id;
		}

		public void setPlayname_id(String playname_id) {
			this.playname_id = playname_id;
		}
	}
}

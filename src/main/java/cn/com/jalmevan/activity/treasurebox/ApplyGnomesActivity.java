/*
 * Shows a form for applying with a chosen building, gender, a play name fetched from the server, a
 * real name, a phone number and a short declaration, then posts it to the server. initView fills
 * the form either from a CloudInfoBean passed in the bundle, locking those fields, or from stored
 * preferences. Tapping the building row opens ApplyGnomesChoiceDormActivity for a result, and
 * onActivityResult writes the chosen buildID and buildName back. The submit button runs
 * checkInput, which validates the fields and then calls submitTDGRequest. A successful reply swaps
 * the form layout for the completion layout.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.SelectDromItemAdapter;
import cn.com.jalmevan.activity.beans.ApplySrListBean;
import cn.com.jalmevan.activity.beans.CloudInfoResponseBean;
import cn.com.jalmevan.activity.beans.PlayNameResponseBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApplyGnomesActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Request code passed to startActivityForResult for the building picker; onActivityResult only
	 * accepts results that carry this code.
	 */
	public final static int REQUSET = 20;
	private TopView topview;
	private SelectDromItemAdapter dromItemAdapter;
	private ListView dromListView;
	private List<ApplySrListBean.ApplySrBean> srBeanList = new ArrayList<ApplySrListBean.ApplySrBean>();
	private boolean isLoadingSr = false;
	private LinearLayout apply_gnomes_drom_select_layout;// 课栋地址选择
	private ImageView apply_gnomes_drom_select_img;// 课栋地址选择
	private TextView apply_gnomes_drom_select_txt;// 课栋地址选择
	private Button btn_apply_gnomes;
	private LinearLayout apply_gnomes_playname_dice;// 点选花名dice
	private ImageView apply_gnomes_playname_img;// 点选花名
	private TextView apply_gnomes_playname_txt;// 花名
	private EditText apply_gnomes_username_edit; // 姓名
	private TextView apply_gnomes_username_txt; // 姓名TV
	private EditText apply_gnomes_summary_edit;// 拯救宣言
	private TextView apply_gnomes_summary_text;// 拯救宣言TV
	private EditText apply_gnomes_mobile_edit; // 手机号码
	private TextView apply_gnomes_mobile_txt; // 手机号码TV
	private LinearLayout apply_gnomes_layout;
	private TextView apply_gnomes_schoolname;// 学校名称

	private TextView sexManTv;
	private TextView sexWomanTv;

	/**
	 * 0 means no building is chosen yet; initView only locks the building row when this is
	 * non-zero and buildName is non-empty.
	 */
	private int buildID;// 课栋楼层事的id
	private String buildName;// 栋楼层的name
	/**
	 * Set to true in onClick before a request is sent and cleared in both the success and fail
	 * callbacks, so taps made while a request is pending start no second request.
	 */
	private boolean isLoadingPlayName = false;// 标示是否正在请求花名
	/**
	 * Stays 0 until a play-name request succeeds; it is sent as playname_id on submit.
	 */
	private int playnameID;// 花名的id
	private String playName;// 花名的name
	/**
	 * When non-null, the user already has saved details: initView fills and disables the fields
	 * from it, and checkInput reads from it for user group "2".
	 */
	private CloudInfoResponseBean.CloudInfoBean cloudInfoBean;

	@Override
	protected void onInitParams(Bundle bundle) {
		// With a null bundle the fields keep their defaults (buildID 0, buildName null,
		// cloudInfoBean null), so initView leaves the building row clickable and fills the form
		// from preferences.
		if (bundle != null) {
			cloudInfoBean = (CloudInfoResponseBean.CloudInfoBean) bundle.getSerializable("CloudInfo");
			buildID = bundle.getInt("buildId");
			buildName = bundle.getString("buildName");
		}

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_apply_gonmes);
	}

	// 申请完成后显示的布局
	private LinearLayout apply_gnomes_complete_layout;
	private Button btn_apply_gnomes_complete;
	private ArrayList<PlayName> nameList = new ArrayList<PlayName>();

	@Override
	protected void initView() {

		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("申请土地公");

		apply_gnomes_layout = (LinearLayout) findViewById(R.id.apply_gnomes_layout);

		apply_gnomes_schoolname = (TextView) findViewById(R.id.apply_gnomes_schoolname);// 学校名称
		apply_gnomes_drom_select_layout = (LinearLayout) findViewById(R.id.apply_gnomes_drom_select_layout); // 课栋地址选择
		apply_gnomes_drom_select_txt = (TextView) findViewById(R.id.apply_gnomes_drom_select_txt);// 课栋地址名称
		apply_gnomes_drom_select_img = (ImageView) findViewById(R.id.apply_gnomes_drom_select_img);// 课栋地址选择

		apply_gnomes_username_txt = (TextView) findViewById(R.id.apply_gnomes_username_txt);
		apply_gnomes_username_edit = (EditText) findViewById(R.id.apply_gnomes_username_edit);
		apply_gnomes_playname_txt = (TextView) findViewById(R.id.apply_gnomes_playname_txt);
		apply_gnomes_playname_dice = (LinearLayout) findViewById(R.id.apply_gnomes_playname_dice);
		apply_gnomes_playname_img = (ImageView) findViewById(R.id.apply_gnomes_playname_img);
		apply_gnomes_mobile_txt = (TextView) findViewById(R.id.apply_gnomes_mobile_txt);
		apply_gnomes_mobile_edit = (EditText) findViewById(R.id.apply_gnomes_mobile_edit);
		apply_gnomes_summary_text = (TextView) findViewById(R.id.apply_gnomes_summary_text);
		apply_gnomes_summary_edit = (EditText) findViewById(R.id.apply_gnomes_summary_edit);

		btn_apply_gnomes = (Button) findViewById(R.id.btn_apply_gnomes);

		sexManTv = (TextView) findViewById(R.id.address_sexman);
		sexWomanTv = (TextView) findViewById(R.id.address_sexwoman);
		// Matches the UI to the default sex value 1 before any tap.
		setSexStyle(1);

		apply_gnomes_complete_layout = (LinearLayout) findViewById(R.id.apply_gnomes_complete_layout);
		btn_apply_gnomes_complete = (Button) findViewById(R.id.btn_apply_gnomes_complete);

		sexManTv.setOnClickListener(this);
		sexWomanTv.setOnClickListener(this);
		apply_gnomes_playname_dice.setOnClickListener(this);
		apply_gnomes_playname_img.setOnClickListener(this);
		btn_apply_gnomes.setOnClickListener(this);
		btn_apply_gnomes_complete.setOnClickListener(this);

		// Example: buildId 5 with name "A栋" shows the name, hides the arrow and attaches no click
		// listener, so the building is fixed; buildId 0 attaches the listener so the picker can be
		// opened.
		if (buildID != 0 && !TextUtils.isEmpty(buildName)) {
			apply_gnomes_drom_select_txt.setText(buildName);
			apply_gnomes_drom_select_img.setVisibility(View.INVISIBLE);
		} else {
			apply_gnomes_drom_select_layout.setOnClickListener(this);
		}
        //获取关联的学校名
		apply_gnomes_schoolname.setText(PersonSharePreference.getUserSchoolName());
		// The name, phone and declaration come from the saved details and are disabled; the play
		// name is shown but the dice row keeps its layout visibility.
		if (cloudInfoBean != null) {
			// 如果CloudInfoBean对象不为空，则表示带有老用户之前的昵称信息
			apply_gnomes_username_edit.setText(cloudInfoBean.getTruename());
			apply_gnomes_username_edit.setEnabled(false);

			apply_gnomes_playname_txt.setText(cloudInfoBean.getSender_name());

			apply_gnomes_mobile_edit.setText(cloudInfoBean.getMp_mask());
			apply_gnomes_mobile_edit.setEnabled(false);

			apply_gnomes_summary_edit.setText(cloudInfoBean.getEnounce());
			apply_gnomes_summary_edit.setEnabled(false);
		} else {
			apply_gnomes_username_edit.setEnabled(true);
			apply_gnomes_summary_edit.setEnabled(true);
			// 设置手机号码
			apply_gnomes_mobile_edit.setText(PersonSharePreference.getUserPhone());
			apply_gnomes_mobile_edit.setEnabled(false);

			// checkInput compares against this exact text to detect that no play name has been
			// fetched, so both strings must change together.
			apply_gnomes_playname_txt.setText("点击骰子获取花名");
			apply_gnomes_playname_dice.setVisibility(View.VISIBLE);
		}

	}

	private void doNext() {

	}

	private int sex = 1;// 默认男

	/**
	 * A value of 1 highlights the man option; any other value highlights the woman option,
	 * swapping both the text colors and the left drawables.
	 */
	private void setSexStyle(int sex) {
		if (sex == 1) {
			sexManTv.setTextColor(Color.parseColor("#E41F11"));
			sexWomanTv.setTextColor(Color.parseColor("#6C6C6C"));
			sexManTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sex_man_select),
					null, null, null);
			sexWomanTv.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.sex_woman_default), null, null, null);
		} else {
			sexManTv.setTextColor(Color.parseColor("#6C6C6C"));
			sexWomanTv.setTextColor(Color.parseColor("#E41F11"));
			sexManTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sex_man_default), null,
					null, null);
			sexWomanTv.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.sex_woman_select), null, null, null);
		}
	}

	/**
	 * 
	 * 请求花名任务
	 * 
	 */
	private void getPlayNameTask() {
		// school_id is read from preferences; if put throws, the error is swallowed and the
		// request is sent with whatever data already holds.
		JSONObject data = new JSONObject();
		try {
			data.put("school_id", PersonSharePreference.getUserSchoolID());
		} catch (Exception e1) {

		}
		showProgressDialog();
		VolleyTask task = new VolleyTask(Constants.APPLY_GETPLAYNAME);
		// On success the reply is parsed with Jackson into PlayNameResponseBean. If parsing fails,
		// only a stack trace is printed and the label keeps its previous text; both callbacks
		// clear the loading flag and close the progress dialog.
		task.initPOST(data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				isLoadingPlayName = false;
				dismissProgressDialog();

				try {
					ObjectMapper mapper = new ObjectMapper();
					PlayNameResponseBean responseBean = mapper.readValue(data, PlayNameResponseBean.class);
					//设置花名
					if (responseBean!=null&&responseBean.getData()!=null){
						// The id and the label are updated together so that the id submitted later
						// matches the name on screen.
						playnameID = responseBean.getData().getPlayname_id();
						playName = responseBean.getData().getPlayname();
						apply_gnomes_playname_txt.setText(playName);
					}
				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				isLoadingPlayName = false;
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Opens the building picker with REQUSET; the chosen building arrives in onActivityResult.
		case R.id.apply_gnomes_drom_select_layout:
			// 申请土地公--选择宿舍楼
            Intent intent = new Intent(mActivity, ApplyGnomesChoiceDormActivity.class);
            startActivityForResult(intent, REQUSET);
			break;
		case R.id.address_sexman:
			// sex is 1 for man and 0 for woman; this value is sent unchanged as gender.
			sex = 1;
			setSexStyle(sex);
			break;
		case R.id.address_sexwoman:
			sex = 0;
			setSexStyle(sex);
			break;
		case R.id.apply_gnomes_playname_dice:
			if (!isLoadingPlayName) {

				// 骰子转动
				isLoadingPlayName = true;
				getPlayNameTask();
			}
		case R.id.apply_gnomes_playname_img:
			// Each tap requests a fresh play name, replacing the shown one when the reply arrives.
			if (!isLoadingPlayName) {

				// 换一个花名
				isLoadingPlayName = true;
				getPlayNameTask();
			}
			break;
		case R.id.btn_apply_gnomes:
			checkInput();
			break;
		case R.id.btn_apply_gnomes_complete:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @param build_id
	 *            课栋id
	 * @param gender
	 *            性别
	 * @param name
	 *            姓名
	 * @param playname_id
	 *            花名id
	 * @param phone
	 *            手机号码
	 * @param enounce
	 *            拯救宣言
	 */
	private void submitTDGRequest(int build_id, int gender, String name, int playname_id, String phone,
			String enounce) {
		showProgressDialog();
		// login_token is the stored token encrypted with AES256Cipher. The name, play name id,
		// declaration and phone are added only for user group "1"; other groups send only the
		// identity, school, building and gender.
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(),"AES_KEY_PLACEHOLDER"));
			jso_data.put("business", 2);
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
			jso_data.put("build_id", build_id);
			jso_data.put("gender", gender);
			if (PersonSharePreference.getUserGroup().equals("1")) {
				jso_data.put("addressee", name);
				jso_data.put("playname_id", playname_id);
				jso_data.put("enounce", enounce);
				jso_data.put("mp", phone);
			}
		} catch (Exception e1) {
		}
		VolleyTask task = new VolleyTask(Constants.APPLY_EARTH);
		task.initPOST(jso_data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data);
					// flag "1" hides the form and shows the completion layout, whose button
					// finishes the activity; any other flag shows the server's message and leaves
					// the form for another try.
					if (obj.getString("flag").equals("1")) {
						dismissProgressDialog();
						// 申请土地公成功
						apply_gnomes_layout.setVisibility(View.GONE);
						apply_gnomes_complete_layout.setVisibility(View.VISIBLE);
					} else {
						//申请失败
						dismissProgressDialog();
						Tips.showTips(mActivity, obj.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(ApplyGnomesActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * 判断输入内容是否完整
	 */
	private void checkInput() {
		// The building label must be non-empty and must differ from the prompt text, which it
		// keeps until a building is picked.
		if (!TextUtils.isEmpty(apply_gnomes_drom_select_txt.getText())
				&& !apply_gnomes_drom_select_txt.getText().equals("请选择楼栋")) {
			// Group "2" skips field validation and submits the saved name, masked phone and
			// declaration from cloudInfoBean together with the current playnameID.
			if (PersonSharePreference.getUserGroup().equals("2")) {
				// 用户组为2时直接用已有信息申请土地公
				submitTDGRequest(buildID, sex, cloudInfoBean.getTruename(), playnameID, cloudInfoBean.getMp_mask(),
						cloudInfoBean.getEnounce());
			} else {
				// The checks run in order and stop at the first failure; for example, an empty
				// name shows only the name hint even if the phone is also empty.
				if (TextUtils.isEmpty(apply_gnomes_username_edit.getText().toString().trim())) {
					DialogOrWindowUtil.showAppHintWindow(mActivity, "还未输入姓名哦！", true, "我知道了", "", null);
				} else if (TextUtils.isEmpty(apply_gnomes_playname_txt.getText().toString().trim())
						|| apply_gnomes_playname_txt.getText().toString().trim().equals("点击骰子获取花名")) {
					DialogOrWindowUtil.showAppHintWindow(mActivity, "点击骰子获取花名哦", true, "我知道了", "", null);
				} else if (TextUtils.isEmpty(apply_gnomes_mobile_edit.getText().toString().trim())) {
					DialogOrWindowUtil.showAppHintWindow(mActivity, "请输入手机号码", true, "我知道了", "", null);
				} else if (!Tools.isMObilehone(apply_gnomes_mobile_edit.getText().toString().trim())) {
					DialogOrWindowUtil.showAppHintWindow(mActivity, "您输入的手机号有误", true, "我知道了", "", null);
				} else if (TextUtils.isEmpty(apply_gnomes_summary_edit.getText().toString().trim())) {
					DialogOrWindowUtil.showAppHintWindow(mActivity, "还未输入拯救宣言哦！", true, "我知道了", "", null);
				} else if (apply_gnomes_summary_edit.getText().toString().trim().length() > 25) {
					DialogOrWindowUtil.showAppHintWindow(mActivity, "拯救宣言不能\n超过25个字哦！", true, "我知道了", "", null);
				} else {
					// 大家申请土地公
					submitTDGRequest(buildID, sex, apply_gnomes_username_edit.getText().toString().trim(), playnameID,
							apply_gnomes_mobile_edit.getText().toString(), apply_gnomes_summary_edit.getText().toString());
				}
			}
		} else {
			DialogOrWindowUtil.showAppHintWindow(mActivity, "请选择楼栋！", true, "我知道了", "", null);
		}
	}

	// 页面返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or any other request code is ignored, so the previous buildID and label
		// stay; a missing dorm_id reads as 0.
		if (requestCode == REQUSET && resultCode == RESULT_OK) {
			buildName = data.getStringExtra("dorm_name");
			buildID = data.getIntExtra("dorm_id", 0);
			apply_gnomes_drom_select_txt.setText(buildName);
		}
	}

	/**
	 * 花名
	 * 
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

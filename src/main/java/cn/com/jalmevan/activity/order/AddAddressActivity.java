/*
 * Collects a recipient's name, phone, sex flag, dorm building and detail address, and posts them
 * to the server either as a new address or as an edit of an existing one. An AddressIntentBean
 * passed under "address" prefills the form and supplies a nonzero address_id; without it
 * address_id stays 0 and the OK button creates instead of edits. The building is picked in
 * ChoiceDormActivity and comes back through onActivityResult. A successful post returns RESULT_OK
 * with an empty intent and finishes, so the caller only learns that something changed and must
 * reload.
 */
package cn.com.jalmevan.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.AddressIntentBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import org.json.JSONObject;

/**
 * 添加收货地址
 */
public class AddAddressActivity extends BasicActivity implements
		View.OnClickListener {

	private TopView topview;
	private EditText nameEdit, phoneEdit, addressEdit;
	private TextView schoolText, dormText;
	private TextView sexManTv, sexWomanTv;
	private RelativeLayout dormLayout;
	private Button okBtn;
	private TextView hintTv;
	/**
	 * dormIdStr starts empty, so checkInput rejects the form until a building is picked or
	 * prefilled from the bean.
	 */
	private String dormNameStr = "", dormIdStr = "";
	/**
	 * "1" means man and "0" woman, the same strings onClick sets and setSexStyle tests; a new
	 * address starts as "1".
	 */
	private String sexStr = "1";
	private String nameStr, phoneStr, addressStr;

	public static final int REQUSET = 20;
	/**
	 * 0 marks create mode; onClick chooses between createUserAddress and editUserAddress on this
	 * value.
	 */
	private int address_id = 0;
	private AddressIntentBean addressIntentBean = null;

	/**
	 * When the "address" key is absent the bean stays null and the screen opens in create mode.
	 */
	protected void onInitParams(Bundle params) {
		addressIntentBean = (AddressIntentBean) this.getIntent().getExtras()
				.getSerializable("address");
	}

	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_addaddress);
	}

	@Override
	protected void initView() {
		topview = (TopView) this.findViewById(R.id.topview);
		topview.setAppTitle("");
		okBtn = (Button) findViewById(R.id.addaddress_ok_btn);
		nameEdit = (EditText) findViewById(R.id.addaddress_name_et);
		phoneEdit = (EditText) findViewById(R.id.addaddress_phone_et);
		addressEdit = (EditText) findViewById(R.id.addaddress_addressdetails_et);
		schoolText = (TextView) findViewById(R.id.addaddress_schoolname_tv);
		dormText = (TextView) findViewById(R.id.addaddress_dorm_tv);
		hintTv = (TextView) findViewById(R.id.addaddress_hint_tv);
		sexManTv = (TextView) findViewById(R.id.address_sexman);
		sexWomanTv = (TextView) findViewById(R.id.address_sexwoman);
		dormLayout = (RelativeLayout) findViewById(R.id.addaddress_dorm_layout);

		okBtn.setOnClickListener(this);
		dormLayout.setOnClickListener(this);
		sexManTv.setOnClickListener(this);
		sexWomanTv.setOnClickListener(this);

		schoolText.setText(PersonSharePreference.getUserSchoolName());
		// Runs after every view is bound, because setdefaultInfo writes into the fields and the
		// title.
		setdefaultInfo(addressIntentBean);
	}

	private void setdefaultInfo(AddressIntentBean addressIntentBean) {
		// The create title is set first and is replaced only when a bean is present.
		topview.setAppTitle("新建地址");
		if (addressIntentBean != null) {
			topview.setAppTitle("修改地址");
			address_id = addressIntentBean.getAddress_id();
			nameEdit.setText(addressIntentBean.getName());
			phoneEdit.setText(addressIntentBean.getMobile());
			addressEdit.setText(addressIntentBean.getAddress());
			setSexStyle(addressIntentBean.getSex());
			dormText.setText(addressIntentBean.getBuild_name());
			// Concatenating with "" turns the numeric id into text, for example 12 becomes "12",
			// so an edited address already passes the building check without a new pick.
			dormIdStr = addressIntentBean.getBuild_id() + "";
			// Copying the stored flag means a resubmit that never touches the sex buttons sends
			// the original value.
			sexStr = addressIntentBean.getSex();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addaddress_dorm_layout:
			// The pick comes back in onActivityResult under the same REQUSET code.
			startActivityForResult(
					new Intent(this, ChoiceDormActivity.class), REQUSET);
			break;
		case R.id.addaddress_ok_btn:
			// checkInput also copies the field texts into nameStr, phoneStr and addressStr, which
			// both requests send, so it must run before either.
			if (checkInput()) {
				if (address_id == 0) {
					createUserAddress();
				} else {
					editUserAddress();
				}
			}
			break;
		case R.id.address_sexman:
			sexStr = "1";
			setSexStyle(sexStr);
			break;
		case R.id.address_sexwoman:
			sexStr = "0";
			setSexStyle(sexStr);
			break;
		default:
			break;
		}
	}

	private void setSexStyle(String sex) {
		// Any value other than "1" styles the woman option as selected.
		if (sex.equals("1")) {
			sexManTv.setTextColor(Color.parseColor("#E41F11"));
			sexWomanTv.setTextColor(Color.parseColor("#6C6C6C"));
			sexManTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.sex_man_select), null, null, null);
			sexWomanTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.sex_woman_default), null, null,
					null);
		} else {
			sexManTv.setTextColor(Color.parseColor("#6C6C6C"));
			sexWomanTv.setTextColor(Color.parseColor("#E41F11"));
			sexManTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.sex_man_default), null, null, null);
			sexWomanTv.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.sex_woman_select), null, null, null);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, showing one tip. The phone must be
	 * exactly 11 characters and its content is not checked, so a 10-character entry fails while 11
	 * letters pass.
	 */
	private boolean checkInput() {
		nameStr = nameEdit.getText().toString();
		if (TextUtils.isEmpty(nameStr)) {
			Tips.showTips(getString(R.string.placeorderactivity_no_name), this);
			return false;
		}

		phoneStr = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneStr)) {
			Tips.showTips(getString(R.string.findpwdactivity_empty_phone), this);
			return false;
		} else if (phoneStr.length() != 11) {
			Tips.showTips(getString(R.string.loginactivity_right_phone), this);
			return false;
		}
		addressStr = addressEdit.getText().toString();
		if (TextUtils.isEmpty(addressStr)) {
			Tips.showTips(
					getString(R.string.placeorderactivity_detailed_address),
					this);
			return false;
		}

		if (TextUtils.isEmpty(dormIdStr)) {
			Tips.showTips("请选择楼栋!", this);
			return false;
		}

		return true;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the previous building name and id unchanged.
		if (requestCode == REQUSET && resultCode == RESULT_OK) {
			dormNameStr = data.getStringExtra("dorm_name");
			dormIdStr = data.getStringExtra("dorm_id");
			dormText.setText(dormNameStr);
		}
	}

	/**
	 * 创建用户地址
	 * */
	private void createUserAddress() {
		// The dialog is dismissed in both the success and the failure callback.
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.USER_CREATEADDRESS);
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
			jso_data.put("name", nameStr);
			jso_data.put("sex", sexStr);
			jso_data.put("mobile", phoneStr);
			jso_data.put("build_id", dormIdStr);
			jso_data.put("address", addressStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				Intent intent = new Intent();
				// The intent carries no extras; the caller reacts to RESULT_OK alone.
				setResult(RESULT_OK, intent);
				finish();

			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				// The form stays open on failure, so the user can correct it and retry.
				Tips.showTips(error.getMessage());
			}
		});
	}
/**
 * 修改地址
 * */
	private void editUserAddress() {
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.USER_EDITADDRESS);
		JSONObject jso_data = new JSONObject();
		try {
			// The only field not sent on create; it identifies the record to overwrite.
			jso_data.put("address_id", address_id);
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
			jso_data.put("name", nameStr);
			jso_data.put("sex", sexStr);
			jso_data.put("mobile", phoneStr);
			jso_data.put("build_id", dormIdStr);
			jso_data.put("address", addressStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();

			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getMessage());
			}
		});
	}
}

/*
 * Provides a form that creates, edits or deletes a delivery address. The serializable "address"
 * extra picks the mode: null means create, and non-null means edit, with the fields pre-filled and
 * a delete action in the title bar. The dorm is picked in PoolChoiceDormActivity and returned
 * through onActivityResult. The confirm button runs checkInput, which also copies the field text
 * into nameStr, phoneStr and addressStr. It then calls createUserAddress when address_id is 0, and
 * editUserAddress otherwise. Each request carries the user id and the AES-encrypted login token,
 * and on success the screen finishes with RESULT_OK.
 */
package cn.com.jalmevan.activity.treasurebox;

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
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import org.json.JSONObject;

public class PoolAddAddressActivity extends BasicActivity implements View.OnClickListener {
    // topview
    private TopView topview;
    // right button
    private TextView rightView;
    private TextView hintTv;
    // 昵称,电话,地址编辑框
    private EditText nameEdit, phoneEdit, addressEdit;
    // 学校名称
    private TextView schoolText;
    // 宿舍楼
    private TextView dormText;
    // 性别
    private TextView sexManTv, sexWomanTv;
    // 宿舍楼布局
    private RelativeLayout dormLayout;
    // 确认按钮
    private Button okBtn;
    // 属性
    private String dormNameStr = "", dormIdStr = "", sexStr = "1", addressStr,
            nameStr, phoneStr;
    /**
     * Stays 0 for a new address and is set from the bean in edit mode. The confirm button uses it
     * to choose between create and edit.
     */
    private int address_id = 0;
    private AddressIntentBean addressIntentBean = null;
    /**
     * Request code for the dorm picker, matched in onActivityResult.
     */
    public static final int REQUSET = 20;
    /**
     * Blocks a second create request while one is in flight. Both callbacks reset it.
     */
    private boolean isAdding = false;

    @Override
    protected void onInitParams(Bundle bundle) {
        // Reads the launch intent's extras rather than the bundle parameter, so the intent must
        // carry an extras bundle. A missing "address" entry gives null, which selects create mode.
        addressIntentBean = (AddressIntentBean) getIntent().getExtras()
                .getSerializable("address");

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addaddress);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);

        // The title and the delete action depend on whether an existing address was passed in.
        if (addressIntentBean == null) {
            topview.setAppTitle("新建地址");
        } else {
            topview.setAppTitle("编辑地址");
            rightView = topview.getRightTextView();
            rightView.setText("删除");
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion happens only after the user confirms in the dialog. It then uses
                    // the id stored in the passed bean.
                    DialogOrWindowUtil.showAppHintWindow(mActivity,
                            "确定删除该地址？", false, "确定", "取消",
                            new DialogOrWindowUtil.OnDialogCallBackListener() {

                                @Override
                                public void execute(Object result) {
                                    deleteUserAddress(addressIntentBean
                                            .getAddress_id());
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                }
            });
        }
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
        // The school name shown here comes from stored preferences. Create sends the stored school
        // id, not this text.
        schoolText.setText(PersonSharePreference.getUserSchoolName());
        setdefaultInfo(addressIntentBean);

    }

    private void setdefaultInfo(AddressIntentBean addressIntentBean) {
        if (addressIntentBean != null) {
            // Copies the bean into the form and the state fields. A non-zero address_id later
            // routes the confirm button to editUserAddress.
            address_id = addressIntentBean.getAddress_id();
            nameEdit.setText(addressIntentBean.getName());
            phoneEdit.setText(addressIntentBean.getMobile());
            addressEdit.setText(addressIntentBean.getAddress());
            setSexStyle(addressIntentBean.getSex());
            // Turns the numeric building id into the string checked by checkInput; for example, 12
            // becomes "12".
            dormIdStr = "" + addressIntentBean.getBuild_id();
            dormNameStr = addressIntentBean.getBuild_name();
            dormText.setText(dormNameStr);
            sexStr = addressIntentBean.getSex();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_sexman:
                // Sex is held as the string "1" for male and "0" for female. It is turned into an
                // integer gender only when sent.
                sexStr = "1";
                setSexStyle(sexStr);
                break;
            case R.id.address_sexwoman:
                sexStr = "0";
                setSexStyle(sexStr);
                break;
            case R.id.addaddress_dorm_layout:
                Intent intent = new Intent(this, PoolChoiceDormActivity.class);
                // The chosen dorm comes back through onActivityResult under REQUSET.
                startActivityForResult(intent, REQUSET);
                break;
            case R.id.addaddress_ok_btn:
                if (checkInput()) {
                    // address_id 0 means the address does not exist yet on the server.
                    if (address_id == 0) {
                        createUserAddress();
                    } else {
                        editUserAddress();
                    }
                }
                break;
        }
    }

    private void setSexStyle(String sex) {
        // Only exactly "1" gets the male highlight. "0" or any other value takes the female
        // branch.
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
                    .getDrawable(R.drawable.sex_woman_select), null, null,
                    null);
        }
    }

    private boolean checkInput() {
        // Checks, in order, name, phone, phone length, detail address and dorm, and shows a tip
        // only for the first failure. It also stores the field text that the create and edit
        // payloads read, so it must run before them.
        boolean isValid = false;
        nameStr = nameEdit.getText().toString();
        if (TextUtils.isEmpty(nameStr)) {
            Tips.showTips(getString(R.string.placeorderactivity_no_name), this);
        } else {
            phoneStr = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phoneStr)) {
                Tips.showTips(getString(R.string.findpwdactivity_empty_phone),
                        this);
            } else {
                // Only the length is tested here, so any 11 characters pass this step.
                if (phoneStr.length() != 11) {
                    Tips.showTips(
                            getString(R.string.loginactivity_right_phone), this);
                } else {
                    addressStr = addressEdit.getText().toString();
                    if (TextUtils.isEmpty(addressStr)) {
                        Tips.showTips(
                                getString(R.string.placeorderactivity_detailed_address),
                                this);
                    } else {
                        // dormIdStr starts as "", so a new address fails here until a dorm is
                        // picked. Edit mode is pre-filled from the bean.
                        if (TextUtils.isEmpty(dormIdStr)) {
                            Tips.showTips("请选择楼栋!", this);
                        } else {
                            isValid = true;
                        }
                    }
                }
            }
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the previous dorm unchanged.
        if (requestCode == REQUSET && resultCode == RESULT_OK) {
            // The picker returns the name and id as the string extras "dorm_name" and "dorm_id".
            dormNameStr = data.getStringExtra("dorm_name");
            dormIdStr = data.getStringExtra("dorm_id");
            dormText.setText(dormNameStr);
        }
    }

    private void createUserAddress() {
        // Repeated taps while a create request is pending do nothing.
        if (!isAdding) {
            isAdding = true;
            showProgressDialog();
            VolleyTask tv = new VolleyTask(Constants.TBOX_ADDRESS_ADD);
            JSONObject jso_data = new JSONObject();
            try {
                jso_data.put("uid", PersonSharePreference.getUserID());
                // The stored login token is encrypted with AES256Cipher before sending, as in the
                // edit and delete requests.
                jso_data.put(
                        "login_token",
                        AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
                                "YOUR_AES_KEY"));
                // The sex string is converted with Integer.valueOf, so "1" is sent as 1.
                jso_data.put("gender", Integer.valueOf(sexStr));
                jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
                jso_data.put("addressee", nameStr);
                jso_data.put("mp", phoneStr);
                // The building id is sent as the string received from the picker or the bean.
                jso_data.put("build_id", dormIdStr);
                jso_data.put("address", addressStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv.initPOST(jso_data, true, new DataTaskListener() {
                @Override
                public void success(String data) {
                    // isAdding is cleared before closing. RESULT_OK tells the caller that an
                    // address was added.
                    isAdding = false;
                    dismissProgressDialog();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void fail(VolleyTaskError error) {
                    // isAdding is cleared so the user can correct the input and submit again; the
                    // screen stays open.
                    isAdding = false;
                    dismissProgressDialog();
                    Tips.showTips(error.getMessage());
                }
            });
        }

    }

    private void editUserAddress() {
        showProgressDialog();
        VolleyTask tv = new VolleyTask(Constants.TBOX_ADDRESS_EDIT);
        JSONObject jso_data = new JSONObject();
        try {
            // Sends the existing address_id and leaves out school_id; otherwise it uses the same
            // fields as create.
            jso_data.put("address_id", address_id);
            jso_data.put("login_token",
                    AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
                            "YOUR_AES_KEY"));
            jso_data.put("uid", PersonSharePreference.getUserID());
            jso_data.put("gender", Integer.valueOf(sexStr));
            jso_data.put("addressee", nameStr);
            jso_data.put("mp", phoneStr);
            jso_data.put("build_id", dormIdStr);
            jso_data.put("address", addressStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv.initPOST(jso_data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // Closes with RESULT_OK so the caller can reload the edited address.
                dismissProgressDialog();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // On failure only a tip is shown, and the form keeps its values.
                Tips.showTips(error.getMessage());
            }
        });

    }

    /**
     * The parameter hides the field of the same name. The caller passes the id from the bean.
     */
    private void deleteUserAddress(int address_id) {
        showProgressDialog();
        VolleyTask tv = new VolleyTask(Constants.TBOX_ADDRESS_DEL);
        JSONObject jso_data = new JSONObject();
        try {
            // The id is sent as a string here; for example, 57 becomes "57".
            jso_data.put("address_id", address_id + "");
            jso_data.put("uid", PersonSharePreference.getUserID());
            jso_data.put("login_token",
                    AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
                            "YOUR_AES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv.initPOST(jso_data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                // Closes with RESULT_OK after a successful delete, the same signal that create and
                // edit use.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail(VolleyTaskError error) {
                // On failure the dialog is dismissed, the error is shown and the screen stays
                // open.
                dismissProgressDialog();
                Tips.showTips(error.getMessage());
            }
        });
    }

}

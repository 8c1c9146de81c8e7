/*
 * Runs the add-or-edit address form. An Address passed under "key-other" means edit mode;
 * otherwise a new Address, seeded with the saved school id, is filled in. Form fields, the default
 * switch and the chosen building all write into that one Address. Save validates with isLegal,
 * copies the fields in and hands the Address to AddAddressHelper for add or edit. Success
 * callbacks and the delete request set RESULT_OK on the host activity with the result in an extra,
 * then close the fragment.
 */
package cn.com.jalmevan.address;

import android.os.Parcelable;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.helper.AddAddressHelper;
import cn.com.jalmevan.address.viewinterface.IAddAddressView;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.address.AddressResult;
import cn.com.jalmevan.model.address.Build;
import cn.com.jalmevan.model.address.Floor;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 添加/编辑地址
 */
public class AddAddressFragment extends BaseFragment implements IAddAddressView, View.OnClickListener {
    private RadioGroup radioGroup;
    private EditText mEtName;//姓名
    private EditText mEtPhone;//手机号码
    private EditText mEtAddressDetail;//地址详情
    private TextView mTvSchool;//所在学校
    private TextView mTvFloor;//所在楼号
    /**
     * True only when the arguments carried an Address; it decides the title, the delete button,
     * the back confirmation and whether save adds or edits.
     */
    private boolean isEdit;
    /**
     * The one object the form edits: the switch, the building result and save all write into it,
     * and it is what gets sent and returned.
     */
    private Address address;
    private TextView mTvSave;
    private TextView mTvSetting;
    private KySwitch mPushSwitch;
    private AddAddressHelper<AddAddressFragment> addAddressHelper;
    /**
     * Built lazily on the first back press in edit mode and reused afterwards.
     */
    private CstDialog mCancelDialog;

    /**
     * Stores the address under "key-other", the key onCreate reads back; passing null yields add
     * mode.
     */
    public static AddAddressFragment get(Address address) {
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", address);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            address = getArguments().getParcelable("key-other");
        }
        // A fresh Address gets the saved school id when one exists, so the building chooser and
        // the add request start from the user's school.
        isEdit = null != address;
        if (!isEdit) {
            address = new Address();
            School schoolInfo = UserInfoSettingUtils.getSchoolInfo();
            if (null != schoolInfo) {
                address.setSchoolId(schoolInfo.getSchoolId());
            }
        }
        addAddressHelper = new AddAddressHelper<>(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (!isEdit) {
            setCenter("添加地址");
        } else {
            setCenter("修改地址");
        }
        // The back arrow goes through back() so that edit mode asks before leaving.
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Delete is offered only when an existing address is being edited.
        if (isEdit) {
            topBanner.setRight(0, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRequest(address.getAddressId());
                }
            });
        }
    }

    private void deleteRequest(String addressId) {
        RequestParem deleteAddress = RequestParemUtils.getDeleteAddress(addressId);
        // On success the deleted id goes back as the "addressId" extra with RESULT_OK before the
        // fragment closes; a failure leaves the screen open.
        mNetInterface.doRequest(deleteAddress, new LdingDialogRequestListner<BaseBean>(BaseBean.class) {


            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                Intent intent = new Intent();
                intent.putExtra("addressId", address.getAddressId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishFragment();
                return super.onSuccess(baseBean);
            }
        });
    }

    /**
     * In edit mode a confirmation dialog appears: its sure slot dismisses and keeps editing, and
     * its cancel slot closes the fragment. In add mode the fragment closes at once.
     */
    private void back() {
        if (isEdit) {
            if (null == mCancelDialog) {
                mCancelDialog = new CstDialog(getActivity());
                mCancelDialog.setSure("取消");
                mCancelDialog.setTitleImitateIos("确定放弃编辑吗？", "");
                mCancelDialog.setCancel("确定");
                mCancelDialog.setCanceledOnTouchOutside(false);
                mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickCancel() {
                        finishFragment();
                    }
                });
            }
            mCancelDialog.show();
        } else {
            finishFragment();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_address;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mEtName = (EditText) findViewById(R.id.etName);
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mEtAddressDetail = (EditText) findViewById(R.id.etAddressDetail);
        mTvSchool = (TextView) findViewById(R.id.tvSchool);
        mTvFloor = (TextView) findViewById(R.id.tvFloor);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
        mTvFloor.setOnClickListener(this);
        mTvSetting = (TextView) findViewById(R.id.tv_setting);
        mPushSwitch = (KySwitch) findViewById(R.id.slide_push_switch);
        mPushSwitch.setOnBgColor(getResources().getColor(R.color.yellow_ffb600));
        mPushSwitch.setOffBgColor(getResources().getColor(R.color.bg_dfdfdf));
        // Switch and label start from isDefault, where only "1" counts as on.
        mPushSwitch.setValue(StringUtil.isEquals(address.getIsDefault(), "1") ? KySwitch.ON : KySwitch.OFF);
        mTvSetting.setText(StringUtil.isEquals(address.getIsDefault(), "1") ? "(已设置)" : "(未设置)");
        // Toggling writes isDefault ("1" or "0") straight into the address; the value is sent only
        // when save is pressed.
        mPushSwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, final int value) {
                if (value == KySwitch.OFF) {
                    //  未开启
                    address.setIsDefault("0");
                    mTvSetting.setText("(未设置)");
                } else {
                    //  开启
                    address.setIsDefault("1");
                    mTvSetting.setText("(已设置)");
                }
            }
        });
        mEtAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is run through stringFilter, and the filtered text is written back
                // with the cursor moved to the end. Writing it back fires this method again, but
                // that pass finds the text unchanged, so it stops.
                String editable = mEtAddressDetail.getText().toString();
                String str = stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    mEtAddressDetail.setText(str);
                    //设置新的光标所在位置
                    mEtAddressDetail.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs after the watcher is attached, so a stored detail address loaded by setText is
        // filtered too.
        updateView();
    }

    //  更新数据
    private void updateView() {
        if (isEdit) {
            mEtName.setText(address.getName());
            mEtPhone.setText(address.getMobile());
            mEtAddressDetail.setText(address.getAddress());
            mTvSchool.setText(address.getSchoolName());
            mTvFloor.setText(address.getBuildName() + address.getFloorName());
            if ("0".equals(address.getSex())) {
                radioGroup.check(R.id.rbGirl);
            } else {
                radioGroup.check(R.id.rbBoy);
            }
        } else {
            if (null != UserInfoSettingUtils.getSchoolInfo()) {
                mTvSchool.setText(UserInfoSettingUtils.getSchoolInfo().getSchoolName());
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. The phone must
     * be 11 digits starting 13, 14, 15, 17 or 18, such as 13812345678, or a landline such as
     * 010-12345678 or 0755-1234567. The floor check reads the label, which updateView or a
     * building choice fills.
     */
    private boolean isLegal() {
        if (StringUtil.isEmpty(mEtName.getText().toString())) {
            AlyToast.show("名字不能为空！");
            return false;
        }
        if (StringUtil.isEmpty(mEtPhone.getText().toString())) {
            AlyToast.show("手机号码不能为空！");
            return false;
        }
        if (!Pattern.compile("^(((13[0-9])|(14[0-9])|(15([0-9]))|(17([0-9]))|(18[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$")
                .matcher(mEtPhone.getText().toString()).matches()) {
            AlyToast.show("该手机号无效,请输入正确手机号");
            return false;
        }
        if (null == getSex()) {
            AlyToast.show("请选择性别！");
            return false;
        }
        if (StringUtil.isEmpty(mTvFloor.getText().toString())) {
            AlyToast.show("楼栋不能为空！");
            return false;
        }
        if (StringUtil.isEmpty(mEtAddressDetail.getText().toString())) {
            AlyToast.show("宿舍号不能为空！");
            return false;
        }
        return true;
    }

    /**
     * Deletes every character that is not an ASCII letter, a digit or in U+4E00–U+9FA5, then
     * trims; for example "3#-201 " becomes "3201".
     */
    private String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";// 清除掉所有特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public String getName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getMobil() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getSex() {
        // No checked button yields null, which isLegal reports as a missing sex.
        int rbId = radioGroup.getCheckedRadioButtonId();
        if (rbId == R.id.rbBoy) {
            return "1";
        } else if (rbId == R.id.rbGirl) {
            return "0";
        }
        return null;
    }

    @Override
    public String getAddress() {
        return mEtAddressDetail.getText().toString();
    }

    @Override
    public String getBuildName() {
        return mTvFloor.getText().toString();
    }

    @Override
    public String getBuildId() {
        // Null in add mode; in edit mode it is the stored id, which a building choice may have
        // replaced.
        return isEdit && null != address ? address.getBuildId() : null;
    }

    @Override
    public String getAddressId() {
        // Null in add mode, since the id only exists once addSuccess stores it.
        return isEdit && null != address ? address.getAddressId() : null;
    }

    @Override
    public void addSuccess(AddressResult result) {
        // The server-assigned id is stored before the whole Address is returned under "key-other",
        // so the caller gets a complete record.
        address.setAddressId(result.getAddressId());
        Intent intent = new Intent();
        intent.putExtra("key-other", (Parcelable) address);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishFragment();
    }

    @Override
    public void editSuccess() {
        Intent intent = new Intent();
        intent.putExtra("key-other", (Parcelable) address);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvFloor) {
            // The chooser receives the current address, and its answer arrives in onActivityResult
            // under REQUEST_CHOOSE_BUILD.
            JumpUtils.toChooseBuildActivity(mActivity, address);
        } else if (id == R.id.tv_save) {
            // The form values are copied into the address only after validation passes, so a
            // rejected save leaves the address untouched.
            if (isLegal()) {
                address.setName(mEtName.getText().toString());
                address.setMobile(mEtPhone.getText().toString());
                address.setSex(getSex());
                address.setAddress(mEtAddressDetail.getText().toString());
                if (!isEdit) {
                    // The school is read again at save time; without it nothing is sent and only a
                    // toast appears.
                    School schoolInfo = UserInfoSettingUtils.getSchoolInfo();
                    if (null != schoolInfo) {
                        addAddressHelper.addAddress(address, schoolInfo.getSchoolId());
                    } else {
                        AlyToast.show("无有效学校信息");
                    }
                } else {
                    addAddressHelper.editAddress(address);
                }
            }
        }
    }

    @Override
    public void setDefaultSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择楼栋返回
            case JumpUtils.REQUEST_CHOOSE_BUILD:
                // The building is required and the floor optional; a missing floor clears the
                // floor id and name so a stale floor is not kept. For example, building "A" with
                // floor "3F" shows "A3F".
                if (resultCode == Activity.RESULT_OK && null != data) {
                    Build build = data.getParcelableExtra("key-other");
                    Floor floor = data.getParcelableExtra("key-bean");
                    if (null != build) {
                        address.setBuildId(build.getBuildId());
                        address.setBuildName(build.getBuildName());
                        if (null != floor) {
                            address.setFloorId(floor.getFloorId());
                            address.setFloorName(floor.getFloorName());
                            mTvFloor.setText(build.getBuildName() + floor.getFloorName());
                        } else {
                            address.setFloorId(null);
                            address.setFloorName(null);
                            mTvFloor.setText(build.getBuildName());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "服务-地址管理-添加编辑地址";
    }
}

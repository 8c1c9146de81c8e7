/*
 * Form for creating or editing one shipping address. onCreate decides the mode from the
 * "key-other" argument and keeps a BrandAddress to fill, and initView wires the fields and, in
 * edit mode, copies the stored values in. The region comes from the choose-city screen through
 * onActivityResult. Save validates the form, copies it into the address and asks
 * BrandAddAddressHelper to add or edit it, which answers through addSuccess or editSuccess. Both
 * return the saved address to the caller under "key-other" and close the screen, while leaving by
 * back asks for confirmation first.
 */
package cn.com.jalmevan.brand.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.address.helper.BrandAddAddressHelper;
import cn.com.jalmevan.brand.address.viewinterface.IBrandAddAddressView;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.brand.model.BrandAddressResult;
import cn.com.jalmevan.brand.model.ChooseCityBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class BrandAddAddressFragment extends BaseFragment implements IBrandAddAddressView, View.OnClickListener {

    /**
     * True only when an address came in through the arguments.
     */
    private boolean isEdit;//是否为编辑收货地址
    private BrandAddAddressHelper<BrandAddAddressFragment> addAddressHelper;
    private BrandAddress address;
    private EditText mEtName, mEtPhone, mEtAddressDetail;
    private TextView mTvCity, mTvSave;
    /**
     * Region parts chosen for the address; they are kept apart from address and only written into
     * it on Save.
     */
    private String province, city, county;
    private LinearLayout mDefaultLayout;//设置默认地址的layout
    private CheckBox mCBDefault;//设置默认地址的checkBox
    /**
     * Built on the first back press and reused afterwards.
     */
    private CstDialog mCancelDialog;

    public static BrandAddAddressFragment getInstance(BrandAddress address) {
        BrandAddAddressFragment fragment = new BrandAddAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", address);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            address = getArguments().getParcelable("key-other");
        }
        // A missing argument switches to add mode and gets a blank address, so later code can call
        // setters on address without null checks.
        isEdit = address != null;
        if (!isEdit) {
            address = new BrandAddress();
        }
        province = address.getProvinceName();
        city = address.getCityName();
        county = address.getCityName();
        addAddressHelper = new BrandAddAddressHelper<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_add_address;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (!isEdit) {
            setCenter("添加收货地址");
        } else {
            setCenter("修改收货地址");
        }
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void deleteRequest(String addressId) {
        RequestParem requestParem = BrandRequestParemUtils.getDeleteBrandAddress(addressId);
        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<BaseBean>(BaseBean.class) {
            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                Intent intent = new Intent();
                // On success the id goes back to the caller under "addressId" before the screen
                // closes.
                intent.putExtra("addressId", address.getAddressId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishAll();
                return super.onSuccess(baseBean);
            }
        });
    }

    private void back() {
        if (mCancelDialog == null) {
            mCancelDialog = new CstDialog(getActivity());
            // The sure slot carries the cancel label and only dismisses the dialog; the cancel
            // slot carries the confirm label and closes the screen without saving.
            mCancelDialog.setSure("取消");
            mCancelDialog.setTitleImitateIos("确定放弃编辑吗？", "");
            mCancelDialog.setCancel("确定");
            // Touching outside cannot dismiss it, so the user must pick one of the two buttons.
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
                    finishAll();
                }
            });
        }
        mCancelDialog.show();
    }

    @Override
    public boolean onFragmentBackPressd() {
        back();
        // Returning true consumes the back press, so the dialog decides whether to leave.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mEtAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mDefaultLayout = (LinearLayout) findViewById(R.id.ll_is_default);
        mTvSave.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mDefaultLayout.setOnClickListener(this);
        mCBDefault = (CheckBox) findViewById(R.id.cb_is_default);
        mEtAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Strips disallowed characters as the user types; setText fires this watcher
                // again, but the second pass finds the text already clean and changes nothing, so
                // it does not loop.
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
        updateView();
    }

    private void updateView() {

        // Runs only in edit mode, so a new address leaves the form empty; it also reloads the
        // region parts from address so they match what is shown.
        if (isEdit) {
            province = address.getProvinceName();
            city = address.getCityName();
            county = address.getCountyName();
            mEtName.setText(address.getRecipientName());
            mEtPhone.setText(address.getRecipientPhone());
            // Same joined format as the list rows, with no separators between the parts.
            mTvCity.setText(address.getProvinceName() + address.getCityName() + address.getCountyName());
            mEtAddressDetail.setText(address.getAddressDetail());
            mCBDefault.setChecked(address.isDefault());
        }
    }

    /**
     * 检查表单是否合法
     */
    private boolean isLegal() {

        // Checks run in order and stop at the first failure, showing one toast for it; legal
        // becomes true only when every check passes.
        boolean legal = false;

        if (StringUtil.isEmpty(getRecipientName())) {
            AlyToast.show("名字不能为空！");
        } else if (StringUtil.isEmpty(getRecipientPhone())) {
            AlyToast.show("手机号码不能为空！");
        } else {
            // Accepts 11 digits starting with 13, 14, 15, 17 or 18, such as 13812345678, or a
            // 0-led 3-digit prefix, a hyphen and 8 digits like 010-12345678, or a 0-led 4-digit
            // prefix, a hyphen and 7 digits like 0755-1234567; matches() requires the whole input
            // to fit.
            String pattern = "^(((13[0-9])|(14[0-9])|(15([0-9]))|(17([0-9]))|(18[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
            Pattern regex = Pattern.compile(pattern);
            Matcher matcher = regex.matcher(getRecipientPhone());
            if (!matcher.matches()) {
                AlyToast.show("该手机号无效,请输入正确手机号");
            } else if (StringUtil.isEmpty(getProvinceName()) || StringUtil.isEmpty(getCityName()) || StringUtil.isEmpty(getCityName())) {
                AlyToast.show("请选择正确地区信息！");
            } else if (StringUtil.isEmpty(mEtAddressDetail.getText().toString())) {
                AlyToast.show("详细地址不能为空！");
            } else {
                legal = true;
            }
        }
        return legal;
    }


    /**
     * 过滤特殊字符
     */
    private String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // Keeps only ASCII letters, digits and characters from U+4E00 to U+9FA5, removing
        // everything else, spaces and punctuation included; e.g. "No. 5, Rd" becomes "No5Rd".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    @Override
    public String getRecipientName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getRecipientPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getProvinceName() {
        return province;
    }

    @Override
    public String getCityName() {
        return city;
    }

    @Override
    public String getCountyName() {
        return county;
    }

    @Override
    public String getAddressDetail() {
        return mEtAddressDetail.getText().toString();
    }

    @Override
    public String getAddressId() {
        // Returns null in add mode; in edit mode it is the id of the address passed in.
        return isEdit && address != null ? address.getAddressId() : null;
    }

    @Override
    public boolean isDefault() {
        // Reads from address, which the default-address row updates on every tap, so it reflects
        // the checkbox even before Save.
        return address.isDefault();
    }

    @Override
    public void addSuccess(BrandAddressResult addressResult) {
        // The id from the add result is stored on address before it is returned, so the caller
        // receives the record with its new id.
        address.setAddressId(addressResult.getAddressId());
        Intent intent = new Intent();
        intent.putExtra("key-other", address);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    public void editSuccess() {
        Intent intent = new Intent();
        intent.putExtra("key-other", address);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    public void setDefaultSuccess() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_save:
                if (isLegal()) {
                    // Form values are copied into address only after validation passes, so a
                    // failed Save leaves address untouched.
                    address.setRecipientName(getRecipientName());
                    address.setRecipientPhone(getRecipientPhone());
                    address.setProvinceName(getProvinceName());
                    address.setCityName(getCityName());
                    address.setCountyName(getCountyName());
                    address.setAddressDetail(getAddressDetail());
                    if (!isEdit) {
                        addAddressHelper.addAddress(address);
                    } else {
                        addAddressHelper.editAddress(address);
                    }
                }
                break;
            case R.id.tv_city:
                // The chosen region comes back through onActivityResult below.
                JumpUtils.toBrandChooseCityActivity(mActivity);
                break;
            case R.id.ll_is_default:
                // Toggled from the whole row, and the new state goes straight into address.
                mCBDefault.setChecked(!mCBDefault.isChecked());
                address.setDefault(mCBDefault.isChecked());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 214: result of the choose-city screen
        if (requestCode == JumpUtils.REQUEST_CHOOSE_CITY && resultCode == Activity.RESULT_OK && data != null) {
            // A missing city bean leaves the current region as it was.
            ChooseCityBean cityBean = data.getParcelableExtra("key-other");
            if (cityBean != null) {
                // Only the local region fields and the label change here; address itself is
                // updated on Save.
                province = cityBean.getProvinceName();
                city = cityBean.getCityName();
                county = cityBean.getCountyName();
                mTvCity.setText(province + city + county);
            }
        }
    }
}

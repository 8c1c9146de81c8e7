/*
 * Edits the shop signature: the initial text comes from the optional "sign" argument, a live
 * counter shows its length out of 30, and the save button sends it through InfoPresenter. When the
 * presenter reports success, the edited text is returned to the calling activity under "sign" with
 * RESULT_OK, and the screen closes. initView must run after onCreate, because it fills the field
 * from the sign read there.
 */
package cn.com.jalmevan.myshop.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.contract.IInfoContract;
import cn.com.jalmevan.myshop.mine.contract.InfoPresenter;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.CancelEditText;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

public class ModifySignFragment extends BaseHintFragment implements IInfoContract.IView {

    private InfoPresenter infoPresenter;
    private CancelEditText etName;
    private TextView tvNum;
    private String sign;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("修改店铺签名")
                .setRightTextColor(Color.parseColor("#F93A2F"))
                .setRightTextStr("保存")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty only checks length, so a signature of spaces passes
                        // and is sent.
                        if (TextUtils.isEmpty(etName.getText().toString())) {
                            ToastUtils.showShortToast("请填写信息");
                            return;
                        }
                        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
                        // The signature goes in the last argument, and the two empty strings are
                        // passed in the slots before it.
                        infoPresenter.modifyShopInfo(userInfoBean.getUid(), MyShopCoreConstant.loginTokenSecret,
                                userInfoBean.getShopId(), "", "",
                                etName.getText().toString());
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, sign stays null and the field starts empty with the layout's own
        // counter text.
        if (getArguments() != null) {
            sign = getArguments().getString("sign");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_modify_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        infoPresenter = new InfoPresenter(this);
        etName = (CancelEditText) findViewById(R.id.etName);
        tvNum = (TextView) findViewById(R.id.tvNum);
        if (!TextUtils.isEmpty(sign)) {
            etName.setText(sign);
            // Puts the cursor after the existing text and sets the counter, so "hello" shows
            // "5/30"; the 30 is only displayed here, and this code does not cap the length.
            etName.setSelection(sign.length());
            tvNum.setText(sign.length()+"/30");
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates after every edit; a null Editable is shown as "0/30".
                if (s != null) {
                    tvNum.setText(s.toString().length() + "/30");
                } else {
                    tvNum.setText("0/30");
                }
            }
        });
    }

    @Override
    public void modifyInfoSuccess(UserInfoBean userInfo) {
        Intent intent = new Intent();
        // Returns whatever the field holds when the success callback runs.
        intent.putExtra("sign", etName.getText().toString());
        mActivity.setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    public void modifyInfoEnd() {

    }
}

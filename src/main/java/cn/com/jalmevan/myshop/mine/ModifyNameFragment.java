/*
 * Edits either the user's nickname (type 1) or the shop name (type 2), prefilled from the "name"
 * argument with a live length counter out of 12. Save in the top bar rejects an empty field and
 * otherwise sends the change through InfoPresenter, which reports back to this fragment as its
 * view. On modifyInfoSuccess the edited text goes back to the hosting activity as RESULT_OK with a
 * "name" extra, and finishAll closes the screen. onCreate reads name and type from the arguments,
 * and the title, prefill and save branch all depend on them.
 */
package cn.com.jalmevan.myshop.mine;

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

public class ModifyNameFragment extends BaseHintFragment implements IInfoContract.IView {
    private String name;
    // 1: 修改昵称, 2: 修改店铺名称
    private int type;
    private CancelEditText etName;
    private InfoPresenter infoPresenter;
    private TextView tvNum;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // Any type other than 2 shows the nickname title; with missing arguments type is 0, so the
        // nickname title shows but Save matches neither branch and sends nothing.
        topBar.setCenterTextStr(type == 1 ? "修改昵称" : (type == 2 ? "修改店铺名称" : "修改昵称"))
                .setRightTextColor(Color.parseColor("#F93A2F"))
                .setRightTextStr("保存")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etName.getText().toString())) {
                            ToastUtils.showShortToast("请填写信息");
                            return;
                        }
                        if (type == 1) {
                            // Only the last argument carries the new nickname; the other fields
                            // are passed as empty strings or 0.
                            infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, "", "", "", ""
                                    , 0, "", 0, "", 0, "", etName.getText().toString());
                        } else if (type == 2) {
                            // A shop rename needs the stored user's uid and shop id; with no
                            // stored user the tap sends nothing.
                            UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
                            if (userInfoBean != null) {
                                infoPresenter.modifyShopInfo(userInfoBean.getUid(), MyShopCoreConstant.loginTokenSecret, userInfoBean.getShopId(), ""
                                        , etName.getText().toString(), "");
                            }
                        }
                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_modify_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etName = findViewById(R.id.etName);
        tvNum = findViewById(R.id.tvNum);
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.setSelection(name.length());
            // The counter shows the character count against 12, e.g. a 2-character name shows
            // "2/12"; this code only displays the count.
            tvNum.setText(name.length() + "/12");
        }
        // The presenter is built after the views, and the save handler that uses it fires only on
        // a tap after initView has run.
        infoPresenter = new InfoPresenter(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter in step with every edit, so clearing the field shows "0/12".
                if (s != null) {
                    tvNum.setText(s.toString().length() + "/12");
                } else {
                    tvNum.setText("0/12");
                }
            }
        });
    }

    @Override
    public void modifyInfoSuccess(UserInfoBean userInfo) {
        // The result carries the text from the field, not a value from userInfo, so the caller
        // receives exactly what was typed.
        Intent intent = new Intent();
        intent.putExtra("name", etName.getText().toString());
        mActivity.setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    public void modifyInfoEnd() {

    }
}

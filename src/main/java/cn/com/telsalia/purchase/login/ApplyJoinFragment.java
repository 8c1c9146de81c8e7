/*
 * Registration form that checks phone and SMS code input, and also name, school and address when
 * the "key-int" type is 1, before sending everything to ApplyJoinPresenter. SmsPresenter sends the
 * code, and through startCountDown and stopCountDown a 60-second countdown runs on the code
 * button. Submitting requires the agreement box to be ticked; if it is not,
 * AccountRuleDialogFragment asks, and confirming ticks the box and submits. Region fields come
 * from onActivityResult, and the presenters report back through applyJoinResult, which shows a
 * one-button notice, or registerResult, which opens the main screen.
 */
package cn.com.telsalia.purchase.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.login.contract.ApplyJoinContract;
import cn.com.telsalia.purchase.login.contract.ApplyJoinPresenter;
import cn.com.telsalia.purchase.login.contract.SmsContract;
import cn.com.telsalia.purchase.login.contract.SmsPresenter;
import cn.com.telsalia.purchase.utils.JumpUtils;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.widget.CstCountDownTextView;
import cn.com.telsalia.widget.dialog.YjjCstDialog;

public class ApplyJoinFragment extends BaseRxFragment implements ApplyJoinContract.IView, SmsContract.IView {

    private ApplyJoinContract.IPresenter iPresenter;
    private EditText addressET;
    private EditText nameET;
    private EditText phoneET;
    private EditText smsCodeET;
    private CstCountDownTextView codeTV;
    private LinearLayout schoolLayout;
    private LinearLayout addressLayout;
    private LinearLayout nameLayout;
    private TextView schoolTV;
    private TextView toLoginTV;
    private TextView commitTV;

    /**
     * Form variant from "key-int": 1 shows and requires name, school and address; any other value
     * hides those fields.
     */
    private int type;

    /**
     * Region ids and names stay null until onActivityResult fills them, and apply sends them as
     * they are.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private SmsContract.IPresenter smsPresenter;
    private CheckBox agreeCB;
    /**
     * Created on the first applyJoinResult and reused after that.
     */
    YjjCstDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment; without it type stays 0, the short form.
        if (null != bundle) {
            type = bundle.getInt("key-int");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_apply_join;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (null != topBanner) {
            topBanner.setLeft(R.drawable.icon_blue_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "注册", null);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iPresenter = new ApplyJoinPresenter(this);
        smsPresenter = new SmsPresenter(this);
        schoolTV = (TextView) findViewById(R.id.yjj_schoolTV);
        schoolTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSchoolSelectFragment(mActivity);
            }
        });
        nameLayout = (LinearLayout) findViewById(R.id.yjj_nameLL);
        schoolLayout = (LinearLayout) findViewById(R.id.yjj_schoolLL);
        addressLayout = (LinearLayout) findViewById(R.id.yjj_addressLL);
        addressET = (EditText) findViewById(R.id.yjj_addressET);
        nameET = (EditText) findViewById(R.id.yjj_nameET);

        agreeCB = (CheckBox) findViewById(R.id.yjj_agree_cb);
        phoneET = (EditText) findViewById(R.id.yjj_phoneET);
        toLoginTV = (TextView) findViewById(R.id.yjj_tv_to_login);
        toLoginTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginActivity(mActivity);
            }
        });
        commitTV = (TextView) findViewById(R.id.yjj_commitTV);
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkParam()) {
                    apply();
                }
            }
        });

        smsCodeET = (EditText) findViewById(R.id.yjj_smsCodeET);
        codeTV = (CstCountDownTextView) findViewById(R.id.yjj_codeTV);
        codeTV.setMaxTime(60);
        codeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only for exactly 11 characters after trimming; e.g.
                // "1380013800" (10 digits) is refused with a toast.
                if (TextUtils.isEmpty(phoneET.getText()) || phoneET.getText().toString().trim().length() != 11) {
                    toast("请正确输入11位手机号码~");
                    return;
                }
                // The countdown is not started here; it begins when startCountDown is called
                // through SmsContract.IView.
                smsPresenter.registerSendSMS(phoneET.getText().toString());
                smsCodeET.requestFocus();
            }
        });

        if (type != 1) {
            schoolLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
        } else {
            schoolLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.VISIBLE);
        }

        TextView ruleTV = (TextView) findViewById(R.id.yjj_tv_rule);
        SpannableString ruleText = new SpannableString("同意《易筋经用户服务协议》和《隐私政策》");

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getYiJinJingRuleH5Url(), "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.green_26ad60));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getYiJinJingRule2H5Url(), "隐私条款");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.green_26ad60));
                ds.setUnderlineText(false);
            }
        };
        // Offsets index the sentence: 2 to 13 spans the first bracketed title with its brackets,
        // index 13 is the joining character, and 14 to 20 covers the second title up to the end;
        // recount them if the text changes.
        ruleText.setSpan(userAgreementSpan, 2, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleText.setSpan(privacySpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleTV.setText(ruleText);


        // Needed so that taps reach the ClickableSpans.
        ruleTV.setMovementMethod(LinkMovementMethod.getInstance());
    }




    private void apply() {
        // Every text field is trimmed; fields that are hidden for a type other than 1 are still
        // read and sent.
        iPresenter.doApplyJoinNew(type, nameET.getText().toString().trim(), provinceId,provinceName,cityId,cityName,districtId,districtName,
                    addressET.getText().toString().trim(), phoneET.getText().toString().trim(), smsCodeET.getText().toString().trim());
    }

    private boolean checkParam() {
        // Checks run in order and stop at the first failure with a toast; the agreement check
        // comes last, so it runs only when every field has passed.
        if (type == 1) {
            if (TextUtils.isEmpty(nameET.getText())) {
                toast("请输入姓名");
                return false;
            }

            // This check reads the label text, which onActivityResult sets to the district name.
            if (TextUtils.isEmpty(schoolTV.getText())) {
                toast("请选择学校");
                return false;
            }

            if (TextUtils.isEmpty(addressET.getText())) {
                toast("请输入楼栋地址");
                return false;
            }
        }
        if (TextUtils.isEmpty(phoneET.getText())) {
            toast("请填写手机号");
            return false;
        }
        // Only a minimum of 11 characters is enforced here, so longer input passes.
        if (phoneET.getText().toString().trim().length() < 11) {
            toast("手机号码不能少于11位~");
            return false;
        }
        if (TextUtils.isEmpty(smsCodeET.getText())) {
            toast("请输入手机验证码~");
            return false;
        }

        return checkCanLogin();
    }
    private boolean checkCanLogin() {
        if (agreeCB.isChecked()) {
            return true;
        } else {
            // The dialog's confirm ticks the box and calls apply directly, which is sound because
            // every field check has already passed by the time this runs.
            AccountRuleDialogFragment.newInstance(new AccountRuleDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    agreeCB.setChecked(true);
                    apply();
                }
            }).show(getFragmentManager(), "ruleDialog");
            // Returns false so the click handler does not submit; submission then depends on the
            // dialog's confirm.
            return false;
        }
    }

    @Override
    public void applyJoinResult() {
        // Built once and reused, so repeated results do not create new dialogs; its only button
        // dismisses it and closes the screens.
        if (dialog == null) {
            dialog = new YjjCstDialog(mActivity);
            dialog.setTitle("您的入驻申请已提交，审核结果请留意短信通知~");
            dialog.setSure("我知道了");
            dialog.setCancelGone();
            dialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    dialog.dismiss();
                    finishAll();
                }

                @Override
                public void onClickCancel() {

                }
            });

        }
        dialog.show();
    }

    @Override
    public void registerResult() {
        try {
            // The return value is not used; because the call is inside the try, any exception it
            // throws is printed and the navigation below is skipped.
            UserInfoUtils.getAccountInfoBean();
            JumpUtils.toMainActivityClearTop(mActivity);
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyResult(String verifyResult) {

    }

    @Override
    public void startCountDown() {
        codeTV.onStartCountDown();
    }

    @Override
    public void stopCountDown() {
        codeTV.onStopCountDown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 with RESULT_OK and extras carries the chosen region; the "areaId" and
        // "areaName" keys fill the district fields.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && null != data && null != data.getExtras()) {
            provinceId = data.getStringExtra("provinceId");
            provinceName = data.getStringExtra("provinceName");
            cityId = data.getStringExtra("cityId");
            cityName = data.getStringExtra("cityName");
            districtId = data.getStringExtra("areaId");
            districtName = data.getStringExtra("areaName");
            schoolTV.setText(districtName);
        }
    }
}

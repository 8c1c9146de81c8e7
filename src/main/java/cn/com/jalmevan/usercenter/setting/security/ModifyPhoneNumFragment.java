/*
 * One fragment serves both steps, chosen by whether its arguments carry a number under
 * "key-string". isSecondStep controls the title, the hint, whether the number field is editable,
 * which code request the code button makes and which server check next() runs. The first step
 * checks the code sent to the bound number, then opens a second instance with that number. The
 * second changes the number, updates the stored user and preferences, and closes. onActivityResult
 * then closes the first instance with the same result.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Changes the bound phone number in two steps of this page. First (request 4003) the code sent to
 * the bound number proves the user holds it; then (request 4004, the old number in "key-string")
 * the new number and the code sent to it. The new number is kept on the user and both steps close
 * with RESULT_OK.
 */
public class ModifyPhoneNumFragment extends BaseFragment implements ICodeConstract.IView {
    /**
     * In the first step this is the bound number from the user bean; in the second it is the
     * number handed over by the first. It is never the masked form.
     */
    private String oldPhone;
    private boolean isSecondStep;
    /**
     * Set by the code presenter. While true, the code button asks for an image code instead of
     * requesting a code for the number.
     */
    private boolean isVoiceCode;
    private EditText phoneET;
    private EditText codeET;
    private CstCountDownTextView codeTV;
    private ICodeConstract.IPresenter codePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            oldPhone = bundle.getString("key-string");
        }
        // The step depends only on whether the argument is present, so a page opened with a null
        // number acts as the first step.
        isSecondStep = oldPhone != null;
        if (!isSecondStep) {
            UserBean userBean = UserInfoSettingUtils.getUserBean();
            // With no stored user, oldPhone stays null and next() rejects the form as having no
            // valid number.
            oldPhone = userBean == null ? null : userBean.getRealMp();
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter(isSecondStep ? "绑定新手机号" : "验证原手机号");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_fragment_modify_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phoneET = (EditText) findViewById(R.id.et_phone);
        codeET = (EditText) findViewById(R.id.et_code);
        codeTV = (CstCountDownTextView) findViewById(R.id.tv_code);
        TextView hintTV = (TextView) findViewById(R.id.tv_hint);
        if (isSecondStep) {
            hintTV.setText("请输入新的手机号");
        } else {
            hintTV.setText("验证码将发送到当前绑定的手机号");
            // The field only shows the masked number and is locked. Requests get the real number
            // from oldPhone through getPhoneNum.
            phoneET.setText(UserBean.hideMp(oldPhone));
            phoneET.setEnabled(false);
        }
        codePresenter = new CodePresenter(mActivity, this);
        codeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice mode takes priority over the step.
                if (isVoiceCode) {
                    codePresenter.onLoadImgCode();
                } else if (isSecondStep) {
                    codePresenter.onModifyPhoneNumNew(getPhoneNum());
                } else {
                    codePresenter.onModifyPhoneNumOld(getPhoneNum());
                }
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        final String phone = getPhoneNum();
        String code = codeET.getText().toString().trim();
        // Requires exactly 11 characters after trimming. For example, a 10-digit entry or a null
        // oldPhone both stop here.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showWarningToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showWarningToast("验证码不能为空~");
            return;
        }
        if (!isSecondStep) {
            // Checks the code against the bound number. On success, the second page opens with
            // that same number as its old number.
            UserCenterDs.modifyPhoneNumCheckOldNum(phone, code, new LdingDialogRequestListner<String>(String.class, "正在验证...") {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {
                        // This page stays open behind the second one and waits for its result in
                        // onActivityResult.
                        JumpUtils.toModifyPhoneNumFragmentSecond(mActivity, phone);
                    } else {
                        showWarningToast(resultMessage.getMessage());
                    }
                }
            });
        } else {
            // Sends the old number, the new number and the code for the new number in one call.
            UserCenterDs.modifyPhoneNum(oldPhone, phone, code, new LdingDialogRequestListner<String>(String.class, "正在修改...") {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {
                        // The local user is updated only after the server accepts, storing the
                        // number both plain and encrypted. A missing user bean skips this step but
                        // not the preference write below.
                        UserBean userBean = UserInfoSettingUtils.getUserBean();
                        if (userBean != null) {
                            userBean.setMp(phone);
                            userBean.setMpEncryption(AES128Utils.encrypt(phone));
                            UserInfoSettingUtils.setUserBean(userBean, 0);
                        }
                        // The new number is also kept under the "phonenum" preference key.
                        SharedPreferencesUtils.setPreferences("phonenum", "phonenum", phone);
                        AlyToast.show("手机号修改成功");
                        finishAllWithResult(Activity.RESULT_OK);
                    } else {
                        showWarningToast(resultMessage.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The second step changed the number: the first closes too.
        if (requestCode == JumpUtils.UC_MODIFY_PHONENUM_ACTIVITY_2 && resultCode == Activity.RESULT_OK) {
            finishAllWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public String getPhoneNum() {
        // In the first step, requests use the stored number, not the masked text in the field.
        return isSecondStep ? phoneET.getText().toString().trim() : oldPhone;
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
    public void setCountDownTime(int countDownTime) {
        codeTV.setMaxTime(countDownTime);
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener listener) {
        codeTV.setOnCountDownListener(listener);
    }

    @Override
    public int getCountDownTime() {
        // A fixed countdown length that the view reports to the code presenter.
        return 60;
    }

    @Override
    public void setTextAfterCountDownOver(String text) {
        NoNullUtils.setText(codeTV, text);
    }

    @Override
    public void setVoiceCode(boolean voice) {
        isVoiceCode = voice;
    }

    @Override
    public boolean isVoiceStyle() {
        return isVoiceCode;
    }

    @Override
    public void setCode(String code) {
        // Lets the presenter fill in the code field.
        codeET.setText(code);
    }

    @Override
    public void checkCodeAuthSuccess() {
    }
}

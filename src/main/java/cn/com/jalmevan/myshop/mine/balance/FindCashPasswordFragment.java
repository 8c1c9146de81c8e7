/*
 * Recovers the withdrawal password by SMS. The logged-in user's phone is shown, and the code
 * button asks CodePresenter to send a type-301 code. The presenter then drives the button's
 * countdown through startCountDown and stopCountDown. Next accepts a code of at least four
 * characters, opens the password screen with 2 and that code, and then calls finishAll.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.contract.CodePresenter;
import cn.com.jalmevan.myshop.login.contract.ICodeContract;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.widget.CountDownTextView;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;

/**
 * 描述：通过验证码校验修改密码
 **/

public class FindCashPasswordFragment extends BaseHintFragment implements ICodeContract.IView, View.OnClickListener {


    /**
     * Taken from the logged-in user's mobile number and left null if no user is logged in; the
     * checks in onClick run against it.
     */
    private String phone;
    private EditText smsCodeET;
    private CountDownTextView tvGetCode;
    private TextView tvNext;
    private CodePresenter codePresenter;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("找回提现密码");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_find_cash_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        smsCodeET = findViewById(R.id.etCode);

        tvGetCode = findViewById(R.id.tvGetCode);
        tvGetCode.setOnClickListener(this);
        // The countdown length given to CountDownTextView, which the presenter starts and stops.
        tvGetCode.setMaxTime(60);

        tvNext = findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);

        if (UserInfoUtils.getUserInfoBean() != null)
            phone = UserInfoUtils.getUserInfoBean().getMp();
        NoNullUtils.setText((TextView) findViewById(R.id.tvPhone), "手机号码：" + phone);
        codePresenter = new CodePresenter(this, mActivity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvNext) {
            check();
        } else if (id == R.id.tvGetCode) {
            // Only an empty phone or one shorter than 11 characters is rejected; longer values
            // pass.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入手机号码~");
                return;
            }

            if (phone.length() < 11) {
                ToastUtils.showShortToast("手机号码少于11位~");
                return;
            }
            // 301：提现密码验证码类型
            codePresenter.onGetCode(phone, 301);
        }
    }

    private void check() {
        // The trimmed code must have at least four characters; there is no upper limit and no
        // digit check.
        if (smsCodeET.getText().toString().trim().length() < 4) {
            ToastUtils.showShortToast("请输入正确的验证码");
            return;
        }
        JumpUtils.toCashPasswordFragment(mActivity, 2, smsCodeET.getText().toString().trim());
        finishAll();
    }


    @Override
    public void startCountDown() {
        // Guards against a presenter callback arriving before initView has assigned the view.
        if (tvGetCode != null) tvGetCode.onStartCountDown();
    }

    @Override
    public void stopCountDown() {
        if (tvGetCode != null) tvGetCode.onStopCountDown();
    }
}

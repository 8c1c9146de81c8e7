/*
 * Binds an Alipay account for withdrawals after the account is entered twice, an SMS code is given
 * and a cash-password step is passed. refresh loads the identity record, and setData keeps its
 * phone and real name, which feed both the SMS request and the final submission. Commit runs
 * check, then a confirmation dialog, then the password-input screen. The bind request is sent only
 * when that screen returns RESULT_OK under request code 308 with a "token" extra. On success a
 * WalletChangeEvent is posted so listening screens reload, and the activities are finished with
 * RESULT_OK.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.contract.CodePresenter;
import cn.com.jalmevan.myshop.login.contract.ICodeContract;
import cn.com.jalmevan.myshop.mine.bean.UserAuthInfoBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.CountDownTextView;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.constant.AES128Utils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.event.WalletChangeEvent;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定支付宝账号
 */

public class BindAliPayFragment extends BasePullFragment implements ICodeContract.IView, View.OnClickListener {

    private TextView nameTV;
    private TextView phoneTV;
    private EditText accountET;
    private EditText account2ET;
    private EditText smsCodeET;
    private TextView tvNext;
    private CountDownTextView tvGetCode;
    /**
     * Built with this fragment as its view, so its startCountDown and stopCountDown callbacks
     * control the code button.
     */
    private CodePresenter codePresenter;

    /**
     * name and phone are filled only by setData from the identity record and stay null until that
     * request succeeds.
     */
    private String name;
    private String phone;
    private int authStatus;
    private HintDialog hintDialog;


    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("添加账号");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_bind_alipay;
    }

    @Override
    protected void refresh() {
        requestAuthInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        nameTV = findViewById(R.id.tvName);
        phoneTV = findViewById(R.id.tvPhone);
        accountET = findViewById(R.id.etAliPay);
        account2ET = findViewById(R.id.etAccount);
        smsCodeET = findViewById(R.id.etCode);
        tvNext = findViewById(R.id.tvCommit);
        tvGetCode = findViewById(R.id.tvGetCode);

        tvNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);

        codePresenter = new CodePresenter(this, mActivity);

        tvGetCode.setMaxTime(60);

    }

    private void requestAuthInfo() {
        RetrofitUtils.getPhpMerchantService().getUserAuthInfo(MyShopCoreConstant.loginTokenSecret)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<UserAuthInfoBean>(this) {
                    @Override
                    public void onNext(UserAuthInfoBean userAuthInfoBean) {
                        setData(userAuthInfoBean);
                    }
                });
    }

    /**
     * 提交
     */
    private void check() {
        // Checks run in order and stop at the first failure: empty account, empty confirmation,
        // code shorter than 4 characters, then mismatch. All values are trimmed, so "abc " and
        // "abc" count as equal.
        if (NoNullUtils.isEmpty(accountET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入绑定账号");
            return;
        }
        if (NoNullUtils.isEmpty(account2ET.getText().toString().trim())) {
            ToastUtils.showShortToast("请确认绑定账号");
            return;
        }
        if (smsCodeET.getText().toString().trim().length() < 4) {
            ToastUtils.showShortToast("请输入正确的验证码");
            return;
        }
        if (!NoNullUtils.isEqule(accountET.getText().toString().trim(), account2ET.getText().toString().trim())) {
            ToastUtils.showShortToast("两次账号输入不一致");
            return;
        }
        // Passing validation only shows the confirmation dialog; the bind request waits for the
        // password step.
        showHintDialog(account2ET.getText().toString().trim());

    }

    private void requestCommit(String apiToken) {

        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // Without a logged-in user, nothing is sent and no message is shown.
        if (null == userInfoBean) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userInfoBean.getUid());
        map.put("provider", 5);
        map.put("third_account_id", account2ET.getText().toString().trim());
        map.put("userType", 1);
        map.put("name", name);
        // The phone from the identity record is encrypted before sending, while the name and
        // account are sent as plain strings.
        map.put("mobile_encryption", AES128Utils.encrypt(phone));
        map.put("sms_code", smsCodeET.getText().toString().trim());

        // The wallet token is sent with a "tk=" prefix, together with the uid and the token
        // returned by the password screen.
        RetrofitUtils.getJavaWalletService().getWalletToBindAccount(
                "tk=" + MyShopCoreConstant.loginTokenForWallet,
                userInfoBean == null ? "" : userInfoBean.getUid(),
                apiToken,
                map)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<Object>() {
                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShortToast("提交成功");
                        // Posting this event makes AccountFragment reload its password flag and
                        // account list.
                        RxBus.getInstance().post(new WalletChangeEvent());
                        finishAllWithResult(Activity.RESULT_OK);
                    }
                });
    }

    @Override
    public void startCountDown() {
        if (null != tvGetCode) {
            tvGetCode.onStartCountDown();
        }
    }

    @Override
    public void stopCountDown() {
        if (null != tvGetCode) {
            tvGetCode.onStopCountDown();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Under 307 only the host result is set; no bind request is sent.
        if (requestCode == 307) {
            mActivity.setResult(Activity.RESULT_OK);
        } else if (requestCode == 308) {
            // The password screen's token arrives in the "token" extra and triggers the actual
            // bind request.
            requestCommit(data.getStringExtra("token"));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCommit) {
            check();
        } else if (id == R.id.tvGetCode) {
            // phone comes from the identity record, not from user input, so an empty value means
            // that record has not loaded yet.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入手机号码~");
                return;
            } else if (phone.length() < 11) {
                ToastUtils.showShortToast("手机号码少于11位~");
                return;
            }
            codePresenter.onGetCode(phone, 301);
        }
    }

    public void setData(UserAuthInfoBean data) {
        authStatus = data.getAuthStatus();
        phone = data.getMp();
        name = data.getRealName();
        NoNullUtils.setText(nameTV, "姓名：" + name);
        NoNullUtils.setText(phoneTV, "手机号码：" + phone);
    }

    private void showHintDialog(String account) {
        hintDialog = new HintDialog.Builder(mActivity)
                .setTitleStr("请确保账户信息正确")
                .setContentStr(account)
                .setLeftClickStr("再看看")
                .setRightClickStr("确定")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // Confirming opens the password-input screen with 1; the bind request
                        // follows once request code 308 returns RESULT_OK.
                        JumpUtils.toCashPasswordInputFragment(mActivity, 1);
                    }
                })
                .build();
        hintDialog.show();
    }
}

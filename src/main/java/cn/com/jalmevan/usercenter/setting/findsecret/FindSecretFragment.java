/*
 * Password recovery form that reads a mobile number, a verification code and a new password, and
 * passes button taps on to presenters. initView binds the views and attaches one shared click
 * listener, then creates a CodePresenter and a FindSecretPresenter that wraps it. The fragment
 * implements both the find-secret contract and the code contract, so both presenters drive it back
 * through setters, toasts and the countdown on the code button. Direct view accesses are
 * null-checked, so calls made before initView do nothing or return null.
 */
package cn.com.jalmevan.usercenter.setting.findsecret;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.login.CstEditText;
import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FindSecretFragment extends BaseFragment implements IFindSecretContract.IView, ICodeConstract.IView {

    /**
     * Stored by setVoiceCode and read back through isVoiceStyle. FindSecretPresenter uses it to
     * choose onLoadImgCode over onForgetPasswordCode.
     */
    private boolean isVoiceCode;

    private CstEditText mobile;
    private CstCountDownTextView codeBtn;
    private CstEditText code;
    private CstEditText secret;
    private View find;

    private IFindSecretContract.IPresenter presenter;
    private ICodeConstract.IPresenter codePresenter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("忘记密码");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the activity's back handling instead of finishing
                // the fragment directly.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_secret_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mobile = (CstEditText) findViewById(R.id.find_fragment_mobile);
        codeBtn = (CstCountDownTextView) findViewById(R.id.find_fragment_code);
        code = (CstEditText) findViewById(R.id.find_fragment_code_et);
        secret = (CstEditText) findViewById(R.id.find_fragment_secret);
        find = findViewById(R.id.find_fragment_sure);


        NoNullUtils.setOnClickListener(codeBtn, onClickListener);
        NoNullUtils.setOnClickListener(find, onClickListener);

        // Order matters here: FindSecretPresenter takes the code presenter in its constructor, so
        // codePresenter must be created first.
        codePresenter = new CodePresenter(getActivity(), this);
        presenter = new FindSecretPresenter(this, codePresenter);
    }

    @Override
    public void setMobile(String m) {
        if (mobile != null) mobile.setText(m);
    }

    @Override
    public int getCountDownTime() {
        // Fixed value of 60, which the code contract reads as the countdown length.
        return 60;
    }

    /**
     * One listener serves both the code button and the confirm view, telling them apart by
     * reference identity. Taps are ignored while presenter is still null.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                if (view == codeBtn) {
                    presenter.onClickCode();
                } else if (view == find) {
                    presenter.onClickFind();
                }
            }
        }
    };

    @Override
    public void setTextAfterCountDownOver(String s) {
        NoNullUtils.setText(codeBtn, s);
    }

    @Override
    public void setCode(String c) {
        if (code != null) code.setText(c);
    }

    @Override
    public String getPhoneNum() {
        // Returns the same text as getMobile; the code contract asks for the number under this
        // name.
        return mobile != null ? mobile.getText() : null;
    }

    @Override
    public void checkCodeAuthSuccess() {
    }

    @Override
    public void startCountDown() {
        if (codeBtn != null) codeBtn.onStartCountDown();
    }

    @Override
    public void stopCountDown() {
        if (codeBtn != null) codeBtn.onStopCountDown();
    }

    @Override
    public void setVoiceCode(boolean b) {
        isVoiceCode = b;
    }

    @Override
    public void setCountDownTime(int countDownTime) {
        if (codeBtn != null) codeBtn.setMaxTime(countDownTime);
    }

    @Override
    public void setCountDownListener(CstCountDownTextView.OnCountDownListener l) {
        if (codeBtn != null) codeBtn.setOnCountDownListener(l);
    }

    @Override
    public boolean isVoiceStyle() {
        return isVoiceCode;
    }

    @Override
    public String getMobile() {
        return mobile != null ? mobile.getText() : null;
    }

    @Override
    public String getCode() {
        return code != null ? code.getText() : null;
    }

    @Override
    public String getSecret() {
        return secret != null ? secret.getText() : null;
    }

    @Override
    public void showWarningToast(String s) {
        // Null or empty messages are skipped, so a failed request without a server message shows
        // no toast.
        if (!TextUtils.isEmpty(s)) AlyToast.showWarningToast(s);
    }

    @Override
    public void showToast(String s) {
        if (!TextUtils.isEmpty(s)) AlyToast.show(s);
    }

    @Override
    public void onBackPress() {
        // FindSecretPresenter calls this after a successful reset, and it ends the screen through
        // BaseFragment.finishAll.
        finishAll();
    }
}

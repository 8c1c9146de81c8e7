/*
 * Picks one of three modes from its arguments in onCreate. The toolbar title, the old-password
 * field and the forgot link then follow that mode. The confirm button checks the fields locally
 * and only then sends one of three wallet requests. Success shows a toast and closes everything
 * with RESULT_OK; failure shows the server's message.
 */
package cn.com.jalmevan.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

/**
 * The wallet password. Three ways in: after FindPasswordFragment (key-int 1, the SMS code in
 * key-string) a new password is set with the code; from the password manager with a password set
 * (key-boolean true) the old one is changed, or found again from the "forgot" link; without one it
 * is set. Passwords are 6 digits, typed twice.
 */
public class WalletUpdatePwFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The mode is fixed in onCreate and read by the toolbar, the view setup and submit; without
     * arguments it stays on setting a password.
     */
    private static final int MODE_SET = 0;
    private static final int MODE_UPDATE = 1;
    private static final int MODE_FIND = 2;

    private int mode = MODE_SET;
    private String smsCode;
    private EditText etOldPw;
    private EditText etNewPw;
    private EditText etNewPwAgain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // key-int 1 is checked first, so arguments that carry both key-int 1 and key-boolean
            // true go to MODE_FIND.
            if (args.getInt("key-int", 0) == 1) {
                mode = MODE_FIND;
                smsCode = args.getString("key-string");
            } else if (args.getBoolean("key-boolean", false)) {
                mode = MODE_UPDATE;
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        // MODE_SET and MODE_FIND both show the set-password title.
        setCenter(mode == MODE_UPDATE ? "修改密码" : "设置密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_fragment_update_pw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etOldPw = (EditText) findViewById(R.id.et_old_pw);
        etNewPw = (EditText) findViewById(R.id.et_new_pw);
        etNewPwAgain = (EditText) findViewById(R.id.et_new_pw_again);
        TextView tvForget = (TextView) findViewById(R.id.tv_forget_pw);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        // The old-password field and the forgot link exist in every mode but are GONE unless
        // changing. submit still reads the hidden field, but it only checks it in MODE_UPDATE.
        etOldPw.setVisibility(mode == MODE_UPDATE ? View.VISIBLE : View.GONE);
        tvForget.setVisibility(mode == MODE_UPDATE ? View.VISIBLE : View.GONE);
        tvForget.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_forget_pw) {
            // Opens the SMS recovery screen with no arguments.
            turnNextFragment(BaseFragment.instance(mActivity, FindPasswordFragment.class, null));
        } else if (v.getId() == R.id.btn_confirm) {
            submit();
        }
    }

    private void submit() {
        String oldPw = etOldPw.getText().toString().trim();
        String newPw = etNewPw.getText().toString().trim();
        // In MODE_UPDATE the old password is checked here only for its length after trimming.
        if (mode == MODE_UPDATE && oldPw.length() != 6) {
            AlyToast.show("请输入6位数字原密码");
            return;
        }
        // "12345" fails on length and "12a456" fails on the digit check; "123456" passes.
        if (newPw.length() != 6 || !TextUtils.isDigitsOnly(newPw)) {
            AlyToast.show("请输入6位数字密码");
            return;
        }
        // The repeat is trimmed the same way, so trailing spaces on either field do not cause a
        // mismatch.
        if (!newPw.equals(etNewPwAgain.getText().toString().trim())) {
            AlyToast.show("两次输入密码不一致，请重新输入");
            return;
        }
        RequestParem parem;
        if (mode == MODE_UPDATE) {
            parem = WalletParemUtils.getWalletUpdatePw(oldPw, newPw);
        } else if (mode == MODE_FIND) {
            UserBean user = CommomUserInfoSettingUtils.getUserBean();
            // The recovery request carries the SMS code from the arguments and the stored user's
            // getRealMp value; with no stored user it sends an empty string.
            parem = WalletParemUtils.getWalletFindPw(smsCode, user == null ? "" : user.getRealMp(), newPw);
        } else {
            parem = WalletParemUtils.getWalletSetPw(newPw);
        }
        request(parem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                if (message.isSuccess()) {
                    // Both the set path and the recovery path show the set message.
                    AlyToast.show(mode == MODE_UPDATE ? "密码修改成功" : "密码设置成功");
                    finishAllWithResult(Activity.RESULT_OK);
                } else {
                    AlyToast.show(message.getMessage());
                }
            }
        });
    }
}

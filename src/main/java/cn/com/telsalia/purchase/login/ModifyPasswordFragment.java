/*
 * Lets the user set a new password for a phone number obtained earlier. The phone number, an extra
 * string and an isFirst flag come from the inherited bundle. isFirst swaps the toolbar back button
 * for a skip action that goes to the main activity. Commit validates both fields locally, then
 * passes the phone, the extra string and both trimmed passwords to ModifyPasswordPresenter. The
 * presenter's success callback closes the screen with RESULT_OK.
 */
package cn.com.telsalia.purchase.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.login.contract.ModifyPasswordContract;
import cn.com.telsalia.purchase.login.contract.ModifyPasswordPresenter;
import cn.com.telsalia.purchase.utils.JumpUtils;
import cn.com.telsalia.rx.BaseRxFragment;

/**
 * 设置新密码
 */
public class ModifyPasswordFragment extends BaseRxFragment implements ModifyPasswordContract.IView {

    private TextView commitTV;
    private EditText passwordET;
    private EditText confirmPasswordET;
    private ModifyPasswordContract.IPresenter iPresenter;

    private String phoneNum;
    private String author;
    /**
     * True on a first-time flow: the toolbar offers skip instead of back, and success also opens
     * the main activity.
     */
    private boolean isFirst;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_modify_password;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != bundle) {
            phoneNum = bundle.getString("key-id");
            author = bundle.getString("key-string");
            isFirst = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            if (isFirst) {
                topBanner.setRight(null, "跳过", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.toMainActivity(mActivity);
                        finishAll();
                    }
                });
            } else {
                topBanner.setLeft(R.drawable.icon_blue_back, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishAll();
                    }
                });
            }
            topBanner.setCentre(null, "修改密码", null);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iPresenter = new ModifyPasswordPresenter(this);
        passwordET = findViewById(R.id.yjj_passwordET);
        confirmPasswordET = findViewById(R.id.yjj_confirmPasswordET);
        commitTV = findViewById(R.id.yjj_commitTV);
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: both fields filled, both
                // equal, at least 6 characters, phone present. For example, "abc12" typed twice
                // passes the equality check and then fails the length check with 5 characters.
                if (TextUtils.isEmpty(passwordET.getText()) || TextUtils.isEmpty(confirmPasswordET.getText())) {
                    toast("密码不能为空~");
                    return;
                }
                if (!TextUtils.equals(passwordET.getText(), confirmPasswordET.getText())) {
                    toast("两次输入的密码不一致~");
                    return;
                }
                if (passwordET.getText().length() < 6 || confirmPasswordET.getText().length() < 6) {
                    toast("密码不能少于6位字符~");
                    return;
                }
                // A missing phone number cannot be recovered on this screen, so it closes and the
                // user must verify by SMS again.
                if (TextUtils.isEmpty(phoneNum)) {
                    toast("验证信息丢失，重新获取手机验证码验证~");
                    finishAll();
                    return;
                }
                // Passwords are trimmed only at submission; the checks above compared and measured
                // the untrimmed text.
                iPresenter.modifyPassword(phoneNum, author, passwordET.getText().toString().trim(), confirmPasswordET.getText().toString().trim());
            }
        });
    }

    @Override
    public void modifyPasswordResult() {
        toast("密码修改成功~");
        if (isFirst) {
            JumpUtils.toMainActivity(mActivity);
        }
        // RESULT_OK lets the launching screen react; ForgetPasswordFragment closes itself on that
        // code.
        finishAllWithResult(Activity.RESULT_OK);
    }

}

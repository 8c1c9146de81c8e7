/*
 * Lets a user change the password. initView wires the confirm button to modify and the forget link
 * to the reset screen. modify checks the three fields before sending the request through
 * UserCenterDs. The screen closes only after the server reports success; on failure it stays open
 * with the server's message, so the user can correct the fields and retry.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Changes the password: the old one, the new one twice (at least six characters). A user who
 * forgot the old one goes to the reset screen.
 */
public class ModifySecretFragment extends BaseFragment {
    private EditText oldET;
    private EditText newET;
    private EditText againET;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("修改密码");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_fragment_modify_secret;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        oldET = (EditText) findViewById(R.id.et_old_secret);
        newET = (EditText) findViewById(R.id.et_new_secret);
        againET = (EditText) findViewById(R.id.et_again_secret);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify();
            }
        });
        findViewById(R.id.tv_forget_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFindSecretActivity(mActivity);
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first that fails, showing only its
     * warning: old empty, new empty, new shorter than six, new and repeat differing. For example,
     * an empty old field with the new "12345" shows the old-password warning, not the length one.
     * The old password is only checked for being non-empty.
     */
    private void modify() {
        String old = oldET.getText().toString();
        String secret = newET.getText().toString();
        String again = againET.getText().toString();
        if (TextUtils.isEmpty(old)) {
            AlyToast.showWarningToast("原密码不能为空~");
        } else if (TextUtils.isEmpty(secret)) {
            AlyToast.showWarningToast("新密码不能为空~");
        } else if (secret.length() < 6) {
            AlyToast.showWarningToast("密码不能小于6位~");
        } else if (!secret.equals(again)) {
            AlyToast.showWarningToast("两次输入的新密码不一致~");
        } else {
            // Reached only when every check passes. The repeat is sent as well, and by now it
            // equals the new password.
            UserCenterDs.modifySecret(old, secret, again, new LdingDialogRequestListner<String>(String.class, "正在修改...") {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    // Calls the base listener first, so its own end handling runs before the
                    // result is looked at.
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {
                        AlyToast.show("密码修改成功");
                        finishAll();
                    } else {
                        AlyToast.showWarningToast(resultMessage.getMessage());
                    }
                }
            });
        }
    }
}

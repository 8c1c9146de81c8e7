/*
 * Sets or changes a coin account's payment password of six characters. onCreate reads the coin id
 * and an action from the arguments, and action 0 hides the old-password field and shows six-digit
 * hints. The toolbar confirm runs checkout, then sends the old and new passwords with the user and
 * coin ids. A positive numeric reply toasts success and finishes with RESULT_OK; other numbers
 * toast failure.
 */
package cn.com.jalmevan.usercenter714.coin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter714.coin.mode.CoinRequestUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SetCoinPwdFragment extends BaseFragment {
    private long coinId;
    /**
     * Only 0 and 1 are handled specially. 0 hides the old field, 1 makes checkout demand it, and
     * other values do neither.
     */
    private int action;

    /**
     * Bound in initView and read by checkout and setPassword, so they stay null until the view is
     * built.
     */
    EditText oldPwdET;
    EditText newPwdET;
    EditText againNewPwdET;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            coinId = bundle.getLong("key-id");
            action = bundle.getInt("key-int");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coin_fragment_set_password;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setRight(null, "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPassword();
                }
            });
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        oldPwdET = (EditText) findViewById(R.id.oldPwdET);
        newPwdET = (EditText) findViewById(R.id.newPwdET);
        againNewPwdET = (EditText) findViewById(R.id.againNewPwdET);

        // In action 0 the old field and its divider are gone, so only the two new-password fields
        // can be filled.
        if (action == 0) {
            oldPwdET.setVisibility(View.GONE);
            findViewById(R.id.oldDivider).setVisibility(View.GONE);
        }

        if (action == 0) {
            newPwdET.setHint("输入6位数字支付密码");
            againNewPwdET.setHint("再次输入6位数字支付密码");
        }

    }

    private void setPassword() {

        if (!checkout()) {
            return;
        }

        // The old field's text is sent even in action 0, where the hidden field normally stays
        // empty.
        String oldPwd = oldPwdET.getText().toString();
        String newPwd = newPwdET.getText().toString();

        NetInterfaceFactory.getNetInterface().doRequest(CoinRequestUtils.getCoinSetPwd(Constant.userId, coinId, oldPwd, newPwd),
                new RequestListner<String>("", String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // onEnd sees every result; only unsuccessful ones show their message.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        // The reply must be integer text, or parseInt throws out of onSuccess. A
                        // reply of "1" counts as success, while "0" or "-1" shows the failure
                        // toast and keeps the screen open.
                        int code = Integer.parseInt(s);
                        if (code > 0) {
                            toast("密码设置成功~");
                            finishAllWithResult(Activity.RESULT_OK);
                        } else {
                            toast("密码设置失败~");
                        }
                        return super.onSuccess(s);
                    }
                });

    }

    private boolean checkout() {
        // Any unbound field makes validation fail silently, with no toast.
        if (oldPwdET == null || newPwdET == null || againNewPwdET == null)
            return false;

        // Old-password checks run only for action 1; any other action skips them.
        if (TextUtils.isEmpty(oldPwdET.getText()) && action == 1) {
            toast("请输入原密码~");
            return false;
        }

        // The length must be exactly six, so a seven-character entry is also rejected with this
        // toast. Only length is checked, not whether the characters are digits.
        if (oldPwdET.getText().length() != 6 && action == 1) {
            toast("密码不足6位~");
            return false;
        }

        // The checks run in order and stop at the first failure, so each attempt raises at most
        // one toast.
        if (TextUtils.isEmpty(newPwdET.getText())) {
            toast("请输入新密码~");
            return false;
        }

        if (newPwdET.getText().length() != 6) {
            toast("密码不足6位~");
            return false;
        }

        if (TextUtils.isEmpty(againNewPwdET.getText())) {
            toast("请再次输入新密码~");
            return false;
        }

        if (againNewPwdET.getText().length() != 6) {
            toast("密码不足6位~");
            return false;
        }

        // Compared as strings after both lengths are known to be six. For example, "123456" and
        // "123465" fail here.
        if (!newPwdET.getText().toString().equals(againNewPwdET.getText().toString())) {
            toast("两次输入密码不一致~");
            return false;
        }
        return true;
    }
}

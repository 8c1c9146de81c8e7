/*
 * Last page of the logged-out pager, whose two buttons open the login or register activity through
 * JumpUtils.
 */
package cn.com.jalmevan.usercenter.nologin;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.JumpUtils;

public class BbsRealNoLoginFragment extends UcBaseNoLoginChildFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.bbs_friends_no_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnRegist).setOnClickListener(this);
    }

    private void onLogin() {
        JumpUtils.toLoginActivity(getActivity());
    }

    private void onRegister() {
       JumpUtils.toRegisterActivity(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Routes both buttons registered in initView; a click from any other view falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.btnLogin:
                onLogin();
                break;
            case R.id.btnRegist:
                onRegister();
                break;
        }

    }
}

/*
 * Shows the masked bound number from the stored user bean and sends each row tap to its page
 * through JumpUtils. Only the phone row's result is handled. After a successful change, the page
 * re-reads the user bean, which the phone-change flow has already updated, and redraws the number.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

/**
 * Account security, opened from the settings: the bound phone number, and the ways to change the
 * password, change the phone number (result 4003 shows the new one) or close the account.
 */
public class SecurityFragment extends BaseFragment implements View.OnClickListener {
    private TextView phoneTV;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("账号与安全");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_fragment_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phoneTV = (TextView) findViewById(R.id.tv_phone);
        findViewById(R.id.rl_modify_secret).setOnClickListener(this);
        findViewById(R.id.rl_modify_phone).setOnClickListener(this);
        findViewById(R.id.rl_unregister).setOnClickListener(this);
        showPhone();
    }

    private void showPhone() {
        UserBean userBean = UserInfoSettingUtils.getUserBean();
        // Shows empty text when no user is stored.
        phoneTV.setText(userBean == null ? "" : userBean.getHideMp());
    }

    @Override
    public void onClick(View v) {
        // Ids are matched in an if chain, and any id not listed is ignored.
        int id = v.getId();
        if (id == R.id.rl_modify_secret) {
            JumpUtils.toModifySecretFragment(mActivity);
        } else if (id == R.id.rl_modify_phone) {
            JumpUtils.toModifyPhoneNumFragment(mActivity);
        } else if (id == R.id.rl_unregister) {
            JumpUtils.toAccountUnregisterAuthFragment(mActivity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancelled change, leaves the shown number as it is.
        if (requestCode == JumpUtils.UC_MODIFY_PHONENUM_ACTIVITY_1 && resultCode == Activity.RESULT_OK) {
            showPhone();
        }
    }
}

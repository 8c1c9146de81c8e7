/*
 * Lets the user either set a cash-withdrawal password or change an existing one, and exposes a
 * find-password entry only when a password already exists. The noPassword argument seeds
 * isNoPassword, which then drives both the labels and the mode passed to the password screen. A
 * successful first-time set result updates the screen in place.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;

public class PassWordManagerFragment extends BaseHintFragment {

    /**
     * True while no withdrawal password exists; the label text, the find-password entry's
     * visibility and the mode in the click handler all follow this flag.
     */
    private boolean isNoPassword = false;

    private TextView tvPassWord;
    private TextView tvPassWordReSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation from the arguments; setInfo and the click handler later consult
        // only this field.
        isNoPassword = bundle.getBoolean("noPassword");
    }

    @Override
    protected void initTopBar(TopBar top_bar) {
        super.initTopBar(top_bar);
        top_bar.setCenterTextStr("密码管理");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_password_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvPassWord = findViewById(R.id.tvPassWord);
        tvPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mode 0 when no password exists and 1 otherwise; JumpUtils receives these
                // numbers as they are.
                if (isNoPassword) {
                    JumpUtils.toCashPasswordFragment(mActivity, 0, null);
                } else {
                    JumpUtils.toCashPasswordFragment(mActivity, 1, null);
                }
            }
        });
        tvPassWordReSet = findViewById(R.id.tvFindPassword);
        tvPassWordReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFindCashPasswordFragment(mActivity);
            }
        });
        // Runs after both views are found, so setInfo's targets are bound.
        setInfo();
    }

    /**
     * With no password the main entry reads as "set" and the find-password entry is hidden;
     * otherwise it reads as "modify" and that entry is shown.
     */
    private void setInfo() {
        if (isNoPassword) {
            NoNullUtils.setText(tvPassWord, "设置提现密码");
            NoNullUtils.setVisible(tvPassWordReSet, false);
        } else {
            NoNullUtils.setVisible(tvPassWordReSet, true);
            NoNullUtils.setText(tvPassWord, "修改提现密码");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result is passed up to the hosting activity, but only request code 313 clears
        // the flag and refreshes the labels.
        if (resultCode == Activity.RESULT_OK) {
            mActivity.setResult(Activity.RESULT_OK);
            // 313: password was set for the first time
            if (requestCode == 313) {
                isNoPassword = false;
                setInfo();
            }
        }
    }
}

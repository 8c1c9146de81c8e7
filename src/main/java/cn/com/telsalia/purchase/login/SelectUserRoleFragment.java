/*
 * Shows the role choice screen without toolbar or divider. Each of three role layouts opens the
 * apply-join screen with its own role number, and an underlined login link opens the login
 * activity.
 */
package cn.com.telsalia.purchase.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.utils.JumpUtils;
import cn.com.telsalia.utils.NoNullUtils;

public class SelectUserRoleFragment extends BaseFragment {
    /**
     * Read from "key-boolean". When true, the login activity is opened during onCreate, before
     * this fragment's view exists, and the fragment still goes on to build its own view.
     */
    boolean isToLogin = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != bundle) {
            isToLogin = bundle.getBoolean("key-boolean");
        }
        if (isToLogin)
            JumpUtils.toLoginActivity(mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_user_role;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView loginTV = findViewById(R.id.yjj_tv_login);
        SpannableString ss = new SpannableString("我有账号，直接登录");
        // Underlines the whole label, from offset 0 to its length of 9 characters.
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTV.setText(ss);
        // Role numbers passed to the apply-join screen: this layout 1, yjj_roleStudentLayout 0,
        // yjj_roleBossLayout 2.
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_roleStudentTudigongLayout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toApplyJoinFragment(mActivity, 1);
            }
        });
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_roleStudentLayout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toApplyJoinFragment(mActivity, 0);
            }
        });
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_roleBossLayout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toApplyJoinFragment(mActivity, 2);
            }
        });
        // The same view was looked up as loginTV above; this sets its click action.
        NoNullUtils.setOnClickListener(findViewById(R.id.yjj_tv_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginActivity(mActivity);
            }
        });
    }

}

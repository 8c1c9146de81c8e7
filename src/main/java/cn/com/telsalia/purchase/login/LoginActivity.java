/*
 * Login host activity that picks its content fragment from the launch intent and paints the layout
 * background white.
 */
package cn.com.telsalia.purchase.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.telsalia.base.BaseActivity;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.purchase.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeLayoutBg(R.color.white);
    }

    @Override
    protected Fragment getFragment() {
        // An FRouter parcelable in the extras redirects the screen: ARouter builds its path with
        // its extras and timeout, and the navigation result is cast to Fragment. Without one,
        // LoginFragment is created with the intent's extras as arguments.
        FRouter fRouter = getIntent().getExtras().getParcelable("FRouter");
        if (null != fRouter) {
            Fragment fragment = (Fragment) ARouter.getInstance()
                    .build(fRouter.getPath())
                    .with(fRouter.getExtras())
                    .setTimeout(fRouter.getTimeout())
                    .navigation(LoginActivity.this);
            return fragment;
        } else {
            return Fragment.instantiate(this, LoginFragment.class.getName(), getIntent().getExtras());
        }
    }
}

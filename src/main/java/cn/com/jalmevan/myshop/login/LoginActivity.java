/*
 * Hosts the login screen: it asks ARouter for whatever is registered at "/app/realLogin" and casts
 * the result to a Fragment.
 */
package cn.com.jalmevan.myshop.login;

import androidx.fragment.app.Fragment;

import cn.zalbetix.base.common.activity.BaseFragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity extends BaseFragmentActivity {

    @Override
    public Fragment getFragment() {
        return (Fragment) ARouter.getInstance().build("/app/realLogin").navigation();
    }
}

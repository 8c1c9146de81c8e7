/*
 * Shows the jump-message list screen by creating AlyBussFragmnet and handing it the launching
 * intent's extras as its fragment arguments.
 */
package cn.com.jalmevan.im.buss;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class AlyBussActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AlyBussFragmnet.class.getName(), getIntent().getExtras());
    }
}

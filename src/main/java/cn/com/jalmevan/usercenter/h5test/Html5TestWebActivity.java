/*
 * Activity shell whose only content is an Html5TestFragment created without arguments.
 */
package cn.com.jalmevan.usercenter.h5test;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class Html5TestWebActivity extends BaseActivity<Html5TestFragment> {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, Html5TestFragment.class.getName());
    }
}

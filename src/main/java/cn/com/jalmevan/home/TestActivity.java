/*
 * Shows a TestFragment, created by class name with no arguments, as this activity's fragment.
 */
package cn.com.jalmevan.home;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, TestFragment.class.getName(),null);
    }

}

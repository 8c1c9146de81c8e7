/*
 * Hosts PointmallFragment, created from its class name through Fragment.instantiate with no
 * arguments.
 */
package cn.com.jalmevan.usercenter.pointmall;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class PointmallActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, PointmallFragment.class.getName());
    }
}

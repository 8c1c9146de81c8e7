/*
 * Hosts BreakfastOrderListFragment as its single content, supplied through BaseActivity's
 * getFragment hook.
 */
package cn.com.jalmevan.alybuy.breakfast;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class BreakfastOrderListActivity extends BaseActivity {



    @Override
    protected Fragment getFragment() {
        return new BreakfastOrderListFragment();
    }
}

/*
 * Hosts ElseOrderFragment; no intent data is passed to it.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ElseOrderActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return new ElseOrderFragment();
    }
}

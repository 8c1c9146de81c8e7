/*
 * Hosts a new ElseOrderFragment, created without arguments, inside the BaseActivity frame.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 其他订单界面
 *
 */

public class ElseOrderActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return new ElseOrderFragment();
    }
}

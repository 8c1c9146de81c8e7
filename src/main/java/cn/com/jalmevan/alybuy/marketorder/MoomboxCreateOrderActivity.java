/*
 * Hosts the create-order screen with MoomboxCreateOrderFragment. The raw Class cast is needed
 * because Class generics are invariant.
 */
package cn.com.jalmevan.alybuy.marketorder;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 创建订单页面
 */
public class MoomboxCreateOrderActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return instantiateFragment((Class<Fragment>) (Class) MoomboxCreateOrderFragment.class);
    }
}

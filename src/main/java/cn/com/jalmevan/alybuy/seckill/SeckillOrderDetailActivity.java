/*
 * Hosts the flash-sale order details screen by having the base activity create
 * SeckillOrderDetailFragment.
 */
package cn.com.jalmevan.alybuy.seckill;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SeckillOrderDetailActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return instantiateFragment(SeckillOrderDetailFragment.class);
    }
}

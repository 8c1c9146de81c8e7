/*
 * Shows the seckill order-creation screen by having the base activity instantiate
 * SeckillCreateOrderFragment as its content.
 */
package cn.com.jalmevan.alybuy.seckill;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SeckillCreateOrderActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
        return instantiateFragment(SeckillCreateOrderFragment.class);
    }
}

/*
 * Hosts SeckillDetailFragment, passing the launching intent's extras through unchanged as its
 * arguments.
 */
package cn.com.jalmevan.alybuy.seckill;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 秒杀商品页面
 */

public class SeckillGoodsActivity extends BaseActivity {


    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, SeckillDetailFragment.class.getName(), getIntent().getExtras());
    }
}

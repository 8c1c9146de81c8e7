/*
 * Hosts SekillOrderListFragment as the screen's content, and the double cast fits the
 * Class<Fragment> parameter of instantiateFragment.
 */
package cn.com.jalmevan.alybuy.seckill;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 秒杀订单列表界面
 *
 */
public class SekillOrderListActivity extends BaseActivity {
	@Override
	protected Fragment getFragment() {
		return instantiateFragment((Class<Fragment>) (Class) SekillOrderListFragment.class);
	}
}

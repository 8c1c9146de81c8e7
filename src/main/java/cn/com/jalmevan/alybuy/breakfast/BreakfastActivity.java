/*
 * Breakfast home screen host that shows a newly created BreakfastShopCartFragment.
 */
package cn.com.jalmevan.alybuy.breakfast;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;

/**
 * 早餐主页
 */
public class BreakfastActivity extends BaseActivity<BaseFragment> {
    @Override
    protected Fragment getFragment() {

        return new BreakfastShopCartFragment();
    }
}

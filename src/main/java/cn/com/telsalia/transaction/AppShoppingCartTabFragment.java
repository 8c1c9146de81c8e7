/*
 * Shopping cart tab that hosts a ShoppingCartFragment without top banner or divider, and sets a
 * white system bar on creation and whenever the tab becomes current.
 */
package cn.com.telsalia.transaction;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.telsalia.commony.base.BaseTabFragment;
import cn.com.telsalia.transaction.shoppingcart.ShoppingCartFragment;

/**
 * 购物车
 */
public class AppShoppingCartTabFragment extends BaseTabFragment {

    ShoppingCartFragment shoppingCartFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.WHITE);
        }
    }

    @Override
    public void onChangeResume() {
        // The child is only set in initView, so this check skips the refresh before the view is
        // built; after that, each return to this tab reloads the cart data and calls the child's
        // onResume directly.
        if(null != shoppingCartFragment) {
            shoppingCartFragment.onReloadData();
            shoppingCartFragment.onResume();
        }

        if(mActivity != null) {
            mActivity.setSystemBar(false, true, Color.WHITE);
        }
    }

    @Override
    public void onChangePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shoppingCartFragment = new ShoppingCartFragment();
        replace(R.id.yjj_homeFL, shoppingCartFragment);

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }
}

package cn.com.jalmevan.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * Hosts a WebViewFragment with the launch extras (key-url or key-source, key-title, key-int,
 * key-boolean) and passes the page's calls (share button, pull-down, cart) on to it.
 */
public class WebViewActivity extends BaseActivity {
    private WebViewFragment fragment;
    private boolean showShopCart;

    @Override
    protected Fragment getFragment() {
        // Kept so the forwarding methods below can reach it. Calls made before this runs are
        // ignored.
        fragment = (WebViewFragment) Fragment.instantiate(this, WebViewFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    public void displayShareBtn(boolean isDisplay) {
        if (fragment != null) {
            fragment.displayShareBtn(isDisplay);
        }
    }

    public void setRefreshByUser(boolean isEnable) {
        if (fragment != null) {
            fragment.setRefreshByUser(isEnable);
        }
    }

    /**
     * Shows the cart with its count on the right of the title bar; a tap opens the cart.
     */
    public void displayShopCart() {
        // Remembered so that later updateShopCartNum calls redraw the cart. Until then, those
        // calls do nothing.
        showShopCart = true;
        updateShopCartNum();
    }

    public void updateShopCartNum() {
        // Also returns while the title bar is not built yet; call again after it exists or
        // whenever the cart total changes.
        if (!showShopCart || fragment == null || fragment.topBanner == null) {
            return;
        }
        fragment.topBanner.setRightVisible(true);
        // Replaces the right-hand text and listener on every call, so repeated calls do not add
        // handlers.
        fragment.topBanner.setRight(null, "购物车(" + ShopCartCache.getInstance().getTotal() + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBuyCartActivity(WebViewActivity.this);
            }
        });
    }
}

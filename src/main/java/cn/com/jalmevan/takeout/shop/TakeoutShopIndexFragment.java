/*
 * Fills the base shop page's cart hooks with a cart stored on the phone. refreshCart queries the
 * stored goods for shopId. showCart copies them into cartGoodsList, which then feeds the bar, the
 * goods page's category counts and the checkout preview. hasCartGoods and preCheck read that same
 * list, so they see the goods from the last refresh. Cart-bar edits post TakeoutCartGoodsAddEvent,
 * and this page's subscriber, registered by the base class, answers it with another refresh.
 */
package cn.com.jalmevan.takeout.shop;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsAddEvent;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsGoneEvent;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.newdb.ele.db.TakeoutRealmManager;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutBottomAndCartView;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutCartUpView;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shop page when the online cart is off (Constant.isOnlineCartMode; see
 * BaseTakeoutShopIndexFragment): its cart bar shows the goods that the phone keeps for the shop
 * (TakeoutRealmManager), which the goods page's buttons add to and take from.
 */
public class TakeoutShopIndexFragment extends BaseTakeoutShopIndexFragment {
    private TakeoutBottomAndCartView bottomAndCartView;
    /**
     * This is taken from the factory when the fragment is built. It is shared by refreshCart,
     * delAllClick and, after setCartShop, the bar.
     */
    private final TakeoutRealmManager mShopCartManager = NewShopcartManagerFactory.getTakeoutRealmManager();
    /**
     * The list is final and reused: showCart clears and refills it instead of replacing it, so any
     * holder of this reference sees each update.
     */
    private final List<TakeoutGoodsSkuBean> cartGoodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_index;
    }

    @Override
    protected View initCartBar() {
        bottomAndCartView = findViewById(R.id.bottom_and_cartview);
        bottomAndCartView.setOnBtnClickListener(new TakeoutBottomAndCartView.OnBtnClickListener() {
            @Override
            public void onCommitClick(BigDecimal minAmount, BigDecimal cartAmout, int selfTakeCustom) {
                // Passes the bar's total and serving mode on to submit, which sends a guest to
                // login first.
                submit(cartAmout, selfTakeCustom);
            }

            @Override
            public void onCartViewClick() {
            }
        });
        bottomAndCartView.getCartUpView().setOnNumChangeListener(new TakeoutCartUpView.OnNumChangeListener() {
            @Override
            public void onChange() {
                // This is broadcast instead of calling refresh directly, so other listeners to
                // this event update too. This page answers it in onGoodsChange.
                EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
            }

            @Override
            public void delAllClick() {
                // Removes every stored goods of this shop from the phone's cart.
                mShopCartManager.delAllGoodsInShop(shopId);
            }

            @Override
            public void cartClosed() {
                // Lets the buy hint show again once the cart panel closes.
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
            }
        });
        return bottomAndCartView;
    }

    @Override
    protected void setCartShop(TakeoutShopBean shopBean) {
        // Gives the bar the same manager, shop and presenter, so the bar reads and changes the
        // same stored cart this page queries.
        bottomAndCartView.setmShopCartManager(mShopCartManager, shopId, shopBean, mShopPresenter);
    }

    @Override
    protected void refreshCart() {
        // The query answers through a callback, and both of its outcomes end in showCart.
        mShopCartManager.querySomeSupplierOfferGoods(shopId, new LoadDataCallBack<TakeoutGoodsSkuBean>() {
            @Override
            public void onDataLoaded(List<TakeoutGoodsSkuBean> list) {
                showCart(list);
            }

            @Override
            public void onDataEmpty() {
                // An empty shop cart still goes through showCart, so the bar, the category counts
                // and hasCartGoods all reset to nothing.
                showCart(new ArrayList<TakeoutGoodsSkuBean>());
            }
        });
    }

    private void showCart(List<TakeoutGoodsSkuBean> list) {
        cartGoodsList.clear();
        cartGoodsList.addAll(list);
        // The bar receives the latest hint stored by onVipSubmitHint together with the goods.
        bottomAndCartView.setmSubmitHint(mSubmitHint);
        bottomAndCartView.setBottomInfo(cartGoodsList);
        // The goods page gets the same list for its per-category counts, then all of its adapters
        // redraw.
        rootFragment.getTakeoutShopFragmentV2().setCategoryCountData(cartGoodsList);
        rootFragment.refreshAllAdapter();
    }

    @Override
    protected boolean hasCartGoods() {
        // This is true only if the last refresh found at least one goods.
        return !NoNullUtils.isEmptyOrNull(cartGoodsList);
    }

    @Override
    protected void preCheck(int selfTakeCustom) {
        // Sends the list from the last refresh, together with the chosen group-buy, which is null
        // for a plain order.
        mShopPresenter.preCheck(shopId, shopName, cartGoodsList, selfTakeCustom, groupParamBean);
    }

    /** A goods added or taken off, here or on another page of the shop. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsAddEvent event) {
        refreshCart();
    }

    /** Goods the server no longer sells were taken out of the cart (the preview's answer). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGone(TakeoutCartGoodsGoneEvent event) {
        refreshCart();
    }
}

/*
 * Ties the shop page's cart bar to server requests through TakeoutOnlineCartPresenter. A request
 * is made for every cart change, whether it comes from the cart panel, the goods page or events
 * from other pages. Each successful add, delete, clear or buy-again triggers a full refetch
 * through refreshCart. requestCartInfoSuccess then replaces cartGoodsList and pushes it to the
 * cart panel, bottom bar and category counts. hasCartGoods and preCheck read cartGoodsList, so
 * they reflect the last fetched cart rather than the local taps.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutCartOnlineBuyAgainEvent;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.cart.shopcart.CartUtils;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutBottomAndCartV2View;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutCartUpV2View;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartGoodsOnlineAddEvent;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartNeedFreshEvent;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shop page of the online cart (see BaseTakeoutShopIndexFragment): its cart bar shows the
 * goods that the server keeps (TakeoutOnlineCartPresenter).
 */
public class TakeoutShopIndexV2Fragment extends BaseTakeoutShopIndexFragment implements IOnlineCartContract.IView {
    private TakeoutBottomAndCartV2View bottomAndCartView;
    /**
     * Created in onCreate, before the fragment's views exist.
     */
    private TakeoutOnlineCartPresenter mCartPresenter;
    /**
     * The goods from the last successful cart fetch. In this class it is only cleared and refilled
     * in requestCartInfoSuccess, never edited item by item.
     */
    private final List<TakeoutGoodsSkuOnlineBean> cartGoodsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCartPresenter = new TakeoutOnlineCartPresenter(this, mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_index_v2;
    }

    @Override
    protected View initCartBar() {
        bottomAndCartView = findViewById(R.id.bottom_and_cartview);
        bottomAndCartView.setOnBtnClickListener(new TakeoutBottomAndCartV2View.OnBtnClickListener() {
            @Override
            public void onCommitClick(BigDecimal startPrice, BigDecimal totalPrice, int custome) {
                // Submits with the bar's total and custome value.
                submit(totalPrice, custome);
            }

            @Override
            public void onCartViewClick() {
            }
        });
        bottomAndCartView.getCartUpView().setOnNumChangeListener(new TakeoutCartUpV2View.OnNumChangeListener() {
            @Override
            public void onChange(boolean isAdd, TakeoutGoodsSkuOnlineBean onlineBean) {
                // Option 1 adds one unit and 0 removes one. The reply leads to a full refetch
                // rather than a local edit of the list.
                mCartPresenter.requestAddOrDelGoods(shopId, isAdd ? 1 : 0, CartUtils.getCartBean(onlineBean));
            }

            @Override
            public void delAllClick() {
                mCartPresenter.requestClearGoods(shopId);
            }

            @Override
            public void cartClosed() {
                // Closing the cart panel lets the buy hint show again.
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
            }

            @Override
            public void onDiscountClick() {
                // Swaps the cart panel for the discount detail and hides the buy hint as well.
                bottomAndCartView.getTakeoutCartUpDiscountDetailView().setVisibility(View.VISIBLE);
                bottomAndCartView.getCartUpView().setVisibility(View.GONE);
                bottomAndCartView.getmBuyHintTV().setVisibility(View.GONE);
            }
        });
        return bottomAndCartView;
    }

    @Override
    protected void setCartShop(TakeoutShopBean shopBean) {
        // Hands the bar the realm cart manager, shopId, the shop and the shop presenter.
        bottomAndCartView.setmShopCartManager(NewShopcartManagerFactory.getTakeoutRealmManager(), shopId, shopBean, mShopPresenter);
    }

    @Override
    protected void refreshCart() {
        // The threshold amount is null until shopBean is loaded; false goes to the presenter as
        // its last flag.
        mCartPresenter.getRequestCartInfo(shopId, shopBean == null ? null : shopBean.getThresholdAmount(), groupParamBean, false);
    }

    @Override
    protected boolean hasCartGoods() {
        return !NoNullUtils.isEmptyOrNull(cartGoodsList);
    }

    @Override
    protected void preCheck(int selfTakeCustom) {
        mShopPresenter.preCheck2(shopId, shopName, cartGoodsList, selfTakeCustom, groupParamBean);
    }

    @Override
    public void requestCartInfoSuccess(TakeoutOnlineCartDataBean cart, boolean isRefreshUI) {
        // Stored in Constant exactly as received, including a null list.
        Constant.setOnlineCartGoods(cart.getRightGoods());
        cartGoodsList.clear();
        // A null goods list leaves the cart empty.
        if (cart.getRightGoods() != null) cartGoodsList.addAll(cart.getRightGoods());
        bottomAndCartView.getCartUpView().setDatas(cartGoodsList);
        bottomAndCartView.setmSubmitHint(mSubmitHint);
        bottomAndCartView.setBottomInfo(cartGoodsList, cart);
        // Pushes the per-category counts to the shop's goods page through rootFragment, then
        // redraws all its adapters so the counts shown match the cart.
        rootFragment.getTakeoutShopFragmentV2().setCategoryCountData2(cartGoodsList);
        rootFragment.refreshAllAdapter();
    }

    @Override
    public void requestCartBuyAgainSuccess(TakeoutOnlineCartDataBean cart) {
        // Buy-again, add or delete, and clear all end in the same full refetch.
        refreshCart();
    }

    @Override
    public void requestCartAddOrDelSuccess(TakeoutOnlineCartDataBean cart, int goodId) {
        refreshCart();
    }

    @Override
    public void requestCartClearAllSuccess() {
        refreshCart();
    }

    /** A goods added or taken off on the goods page (page type 0). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsOnlineAddEvent event) {
        // This handler ignores other page types. getOption is passed on as the add-or-remove flag.
        if (event.getPageType() == 0) {
            mCartPresenter.requestAddOrDelGoods(shopId, event.getOption(), event.getGoods());
        }
    }

    /** The cart changed on another page of the shop (its search). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartFresh(TakeoutCartNeedFreshEvent event) {
        refreshCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyAgain(TakeoutCartOnlineBuyAgainEvent event) {
        // Asks the presenter to buy the given order again in this shop. Its success callback then
        // refetches the cart.
        mCartPresenter.requestCartBuyOrderAgain(shopId, event.getOrderId());
    }
}

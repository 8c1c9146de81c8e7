package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutCartOnlineBuyAgainEvent;
import cn.com.jalmevan.eventbus.TakeoutPintaunExitEvent;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatus2Event;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatusEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopAndGoodsBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.cart.shopcart.CartUtils;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutBottomAndCartV2View;
import cn.com.jalmevan.takeout.shop.cart.shopcart.TakeoutCartUpV2View;
import cn.com.jalmevan.takeout.shop.model.SearchRootData;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartGoodsOnlineAddEvent;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartNeedFreshEvent;
import cn.com.jalmevan.takeout.shop.model.TakeoutShopPintuanInfoBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shop page of the online cart (TakeoutCommonActivity, "key-id" shop id, "key-string" shop
 * name, "key-name" a goods to scroll to, "key-other" an order to buy again): the shop's header
 * above three tabs, order (TakeoutShopRootFragment with its check-in and goods), reviews and shop
 * info, and the cart bar, whose goods the server keeps (TakeoutOnlineCartPresenter).
 */
public class TakeoutShopIndexV2Fragment extends BaseFragment implements ITakeoutShopContract.IView,
        IOnlineCartContract.IView, TakeoutShopFragment.OnDataChanglistener {
    private int shopId;
    private String shopName;
    private String skuId;
    private String orderId;
    private TakeoutShopBean shopBean;

    private TakeoutShopInfoView mShopInfoView;
    private TextView[] mTabs;
    private Fragment[] mPages;
    private TakeoutShopRootFragment rootFragment;
    private TakeoutShopCommentFragment commentFragment;
    private TakeoutShopInfoFragment infoFragment;
    private TakeoutBottomAndCartV2View bottomAndCartView;

    private TakeoutShopPresenter mShopPresenter;
    private TakeoutOnlineCartPresenter mCartPresenter;
    private final List<TakeoutGoodsSkuOnlineBean> cartGoodsList = new ArrayList<>();
    private TakeoutGroupParamBean groupParamBean;
    private String mSubmitHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            shopId = args.getInt("key-id");
            shopName = args.getString("key-string");
            skuId = args.getString("key-name");
            orderId = args.getString("key-other");
        }
        mShopPresenter = new TakeoutShopPresenter(this, mActivity);
        mCartPresenter = new TakeoutOnlineCartPresenter(this, mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_shop_index_v2;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter(NoNullUtils.isEmpty(shopName) ? "" : shopName);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mShopInfoView = findViewById(R.id.view_shop_info);
        mShopInfoView.setOnInfoClickListener(new TakeoutShopInfoView.OnInfoClickListener() {
            @Override
            public void onActivityAndNoticeClick() {
                showTab(2);
            }

            @Override
            public void onCouponClick(String couponCode) {
                mShopPresenter.requestCouponReceive(shopId, couponCode);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean == null) return;
                SearchRootData source = new SearchRootData(rootFragment.getTakeoutShopFragmentV2().getOlderGoodsList());
                TakeoutJumpUtils.toSearchShopProductFragment(mActivity, shopId, shopBean, source, mSubmitHint, groupParamBean);
            }
        });

        rootFragment = TakeoutShopRootFragment.newInstace(shopId, shopName, skuId, orderId);
        rootFragment.setOnDataChanglistener(this);
        commentFragment = TakeoutShopCommentFragment.newInstace(shopId);
        infoFragment = TakeoutShopInfoFragment.newInstace(shopId);
        mPages = new Fragment[]{rootFragment, commentFragment, infoFragment};
        mTabs = new TextView[]{findViewById(R.id.tv_tab_order), findViewById(R.id.tv_tab_comment), findViewById(R.id.tv_tab_shop)};
        getChildFragmentManager().beginTransaction()
                .add(R.id.layout_shop_pages, rootFragment)
                .add(R.id.layout_shop_pages, commentFragment)
                .add(R.id.layout_shop_pages, infoFragment)
                .hide(commentFragment).hide(infoFragment)
                .commitAllowingStateLoss();
        for (int i = 0; i < mTabs.length; i++) {
            final int tab = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        mTabs[0].setSelected(true);

        bottomAndCartView = findViewById(R.id.bottom_and_cartview);
        bottomAndCartView.setOnBtnClickListener(new TakeoutBottomAndCartV2View.OnBtnClickListener() {
            @Override
            public void onCommitClick(BigDecimal startPrice, BigDecimal totalPrice, int custome) {
                submit(totalPrice, custome);
            }

            @Override
            public void onCartViewClick() {
            }
        });
        bottomAndCartView.getCartUpView().setOnNumChangeListener(new TakeoutCartUpV2View.OnNumChangeListener() {
            @Override
            public void onChange(boolean isAdd, TakeoutGoodsSkuOnlineBean onlineBean) {
                mCartPresenter.requestAddOrDelGoods(shopId, isAdd ? 1 : 0, CartUtils.getCartBean(onlineBean));
            }

            @Override
            public void delAllClick() {
                mCartPresenter.requestClearGoods(shopId);
            }

            @Override
            public void cartClosed() {
                bottomAndCartView.getmBuyHintTV().setForceHide(false);
            }

            @Override
            public void onDiscountClick() {
                bottomAndCartView.getTakeoutCartUpDiscountDetailView().setVisibility(View.VISIBLE);
                bottomAndCartView.getCartUpView().setVisibility(View.GONE);
                bottomAndCartView.getmBuyHintTV().setVisibility(View.GONE);
            }
        });
        NoNullUtils.setVisible(bottomAndCartView, false);
        loadShop();
    }

    /** Shows the page of a tab (0 order, 1 reviews, 2 shop); reviews load when first shown. */
    private void showTab(int tab) {
        for (int i = 0; i < mPages.length; i++) {
            mTabs[i].setSelected(i == tab);
            if (i == tab) showFragment(mPages[i]);
            else hideFragment(mPages[i]);
        }
        NoNullUtils.setVisible(bottomAndCartView, tab == 0 && shopBean != null);
        if (tab == 1 && !commentFragment.isLoaded) {
            commentFragment.refreshByRoot();
        }
    }

    /** The shop with its goods tags: the header, the tags of the goods page and the cart follow. */
    private void loadShop() {
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getShopAndGoods(shopId),
                new RequestListner<TakeoutShopAndGoodsBean>(getRequestTag(), TakeoutShopAndGoodsBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public boolean onSuccess(TakeoutShopAndGoodsBean data) throws Exception {
                        setShop(data);
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
    }

    private void setShop(TakeoutShopAndGoodsBean data) {
        shopBean = data.getShopDetail();
        if (shopBean == null) return;
        shopName = shopBean.getShopName();
        setCenter(shopName);
        mShopInfoView.setData(shopBean);
        infoFragment.setShopBean(shopBean);
        commentFragment.setShopScore(shopBean.getScore());
        rootFragment.getTakeoutShopFragmentV2().setIsOpen(shopBean.getIsOpen() == 1);
        // The goods page takes its tags before its pager shows it, then loads the tags' goods.
        mShopPresenter.factoryData(shopId, shopName, data.getItemList());
        rootFragment.setShopInfo(shopBean);
        rootFragment.loadSinInfo();
        bottomAndCartView.setmShopCartManager(NewShopcartManagerFactory.getTakeoutRealmManager(), shopId, shopBean, mShopPresenter);
        NoNullUtils.setVisible(bottomAndCartView, shopBean.getIsOpen() != 0 && !mTabs[1].isSelected() && !mTabs[2].isSelected());
        refreshCart();
    }

    private void refreshCart() {
        mCartPresenter.getRequestCartInfo(shopId, shopBean == null ? null : shopBean.getThresholdAmount(), groupParamBean, false);
    }

    private void submit(BigDecimal price, int selfTakeCustom) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        if (!NoNullUtils.isEmptyOrNull(cartGoodsList) && BigDecimal.ZERO.compareTo(price) <= 0) {
            mShopPresenter.preCheck2(shopId, shopName, cartGoodsList, selfTakeCustom, groupParamBean);
        }
    }

    @Override
    public void showShopGoods(List list, ArrayList goodsList, HashMap<Integer, String> mKeys) {
        TakeoutShopFragmentV2 goodsPage = rootFragment.getTakeoutShopFragmentV2();
        goodsPage.showShopGoods(list, goodsList, mKeys);
        goodsPage.scrollSearchPosition(true);
    }

    @Override
    public void requestCartInfoSuccess(TakeoutOnlineCartDataBean cart, boolean isRefreshUI) {
        Constant.setOnlineCartMap(cart.getRightGoods());
        cartGoodsList.clear();
        if (cart.getRightGoods() != null) cartGoodsList.addAll(cart.getRightGoods());
        bottomAndCartView.getCartUpView().setDatas(cartGoodsList);
        bottomAndCartView.setmSubmitHint(mSubmitHint);
        bottomAndCartView.setBottomInfo(cartGoodsList, cart);
        rootFragment.getTakeoutShopFragmentV2().setCategoryCountData2(cartGoodsList);
        rootFragment.refreshAllAdapter();
    }

    @Override
    public void requestCartBuyAgainSuccess(TakeoutOnlineCartDataBean cart) {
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

    @Override
    public void updateCartData() {
        refreshCart();
    }

    @Override
    public void requestCouponReceived(String couponId) {
        AlyToast.show("领取成功");
    }

    @Override
    public boolean isMeta() {
        return false;
    }

    @Override
    public void requestCouponReceivedAll(String couponIds) {
        AlyToast.show("领取成功");
    }

    @Override
    public void onCategoryClick() {
    }

    @Override
    public void onVipSubmitHint(String msg) {
        mSubmitHint = msg;
    }

    @Override
    public void onGroupChanged(TakeoutGroupParamBean bean) {
        groupParamBean = bean;
    }

    @Override
    public void onCartChange(boolean needAnimation) {
        refreshCart();
    }

    /** A goods added or taken off on the goods page (page type 0). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsChange(TakeoutCartGoodsOnlineAddEvent event) {
        if (event.getPageType() == 0) {
            mCartPresenter.requestAddOrDelGoods(shopId, event.getOption(), event.getGoods());
        }
    }

    /** The cart changed on another page of the shop (its search). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartFresh(TakeoutCartNeedFreshEvent event) {
        refreshCart();
    }

    /** "发起拼团" on the order tab starts a group-buy with this order, "退出拼团" leaves it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartOrQuitGroupBuy(TakeoutShopPintuanNewOrQuitStatusEvent event) {
        groupParamBean = event.isCreate() ? new TakeoutGroupParamBean(1, null, 0) : null;
    }

    /** A group-buy of the shop that the server let the student join: the order goes into it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinGroupBuy(TakeoutShopPintuanInfoBean group) {
        groupParamBean = new TakeoutGroupParamBean(1, group.getGroupBuyId(), 0);
    }

    /** The checkout page left the group-buy: the shop's orders are plain orders again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitGroupBuy(TakeoutPintaunExitEvent event) {
        groupParamBean = null;
        EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatus2Event(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyAgain(TakeoutCartOnlineBuyAgainEvent event) {
        mCartPresenter.requestCartBuyOrderAgain(shopId, event.getOrderId());
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

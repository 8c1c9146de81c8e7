package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutPintaunExitEvent;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatus2Event;
import cn.com.jalmevan.eventbus.TakeoutShopPintuanNewOrQuitStatusEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopAndGoodsBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.model.SearchRootData;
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
 * What the two shop pages share (TakeoutCommonActivity, "key-id" shop id, "key-string" shop name,
 * "key-name" a goods to scroll to, "key-other" an order to buy again): the shop's header above
 * three tabs, order (TakeoutShopRootFragment with its check-in and goods), reviews and shop info,
 * the group-buy the next order goes into, and checkout for a logged-in user. The cart bar and the
 * cart behind it are the page's own: the server's online cart (TakeoutShopIndexV2Fragment) or the
 * phone's (TakeoutShopIndexFragment).
 */
public abstract class BaseTakeoutShopIndexFragment extends BaseFragment implements ITakeoutShopContract.IView,
        TakeoutShopFragment.OnDataChanglistener {
    protected int shopId;
    protected String shopName;
    private String skuId;
    private String orderId;
    protected TakeoutShopBean shopBean;

    private TakeoutShopInfoView mShopInfoView;
    private TextView[] mTabs;
    private Fragment[] mPages;
    protected TakeoutShopRootFragment rootFragment;
    private TakeoutShopCommentFragment commentFragment;
    private TakeoutShopInfoFragment infoFragment;

    protected TakeoutShopPresenter mShopPresenter;
    protected TakeoutGroupParamBean groupParamBean;
    protected String mSubmitHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the shopId stays 0 and the names and ids stay null.
        Bundle args = getArguments();
        if (args != null) {
            shopId = args.getInt("key-id");
            shopName = args.getString("key-string");
            skuId = args.getString("key-name");
            orderId = args.getString("key-other");
        }
        // The presenter is made here so it already exists when initView wires the coupon click to
        // it.
        mShopPresenter = new TakeoutShopPresenter(this, mActivity);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // An empty title shows until the loaded shop supplies its name.
        setCenter(NoNullUtils.isEmpty(shopName) ? "" : shopName);
    }

    /** The cart bar (hidden until the shop is known), with its listeners set. */
    protected abstract View initCartBar();

    /** The shop is known: the cart bar takes it. */
    protected abstract void setCartShop(TakeoutShopBean shopBean);

    /** Reads the cart again and shows it in the bar and on the goods page. */
    protected abstract void refreshCart();

    /** Checks out the cart with the server (preview), as the shop serves it (selfTakeCustom). */
    protected abstract void preCheck(int selfTakeCustom);

    /** Whether the cart holds goods. */
    protected abstract boolean hasCartGoods();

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
                // Search does nothing until the shop has loaded.
                if (shopBean == null) return;
                // Search works on the goods the order page has already loaded.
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
        // All three pages are added at once and two are hidden, so switching tabs only shows and
        // hides them and each page keeps its state. commitAllowingStateLoss also lets this run
        // after the state is saved, at the cost of losing the transaction then.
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
        // The order tab starts selected, to match the one page left visible.
        mTabs[0].setSelected(true);

        // The cart bar stays hidden until setShop decides from the shop's opening state.
        NoNullUtils.setVisible(initCartBar(), false);
        loadShop();
    }

    /** Shows the page of a tab (0 order, 1 reviews, 2 shop); reviews load when first shown. */
    private void showTab(int tab) {
        // Tabs and pages share their indices, so mTabs and mPages must keep the same length and
        // order.
        for (int i = 0; i < mPages.length; i++) {
            mTabs[i].setSelected(i == tab);
            if (i == tab) showFragment(mPages[i]);
            else hideFragment(mPages[i]);
        }
        // The bar shows only on the order tab, and only once a shop has loaded.
        NoNullUtils.setVisible(findViewById(R.id.bottom_and_cartview), tab == 0 && shopBean != null);
        // Reviews load once, the first time the tab opens, and stay loaded after that.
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
                        // The shop is applied before the base listener's own success handling
                        // runs.
                        setShop(data);
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // The wait dialog closes whatever the outcome, and a failure shows the
                        // server's message.
                        dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows a loaded shop. Without a shop detail, shopBean becomes null and nothing on screen
     * changes.
     */
    private void setShop(TakeoutShopAndGoodsBean data) {
        shopBean = data.getShopDetail();
        if (shopBean == null) return;
        // The server's name replaces the one passed in the arguments.
        shopName = shopBean.getShopName();
        setCenter(shopName);
        mShopInfoView.setData(shopBean);
        infoFragment.setShopBean(shopBean);
        commentFragment.setShopScore(shopBean.getScore());
        // Only isOpen 1 counts as open for the goods page.
        rootFragment.getTakeoutShopFragmentV2().setIsOpen(shopBean.getIsOpen() == 1);
        // The goods page takes its tags before its pager shows it, then loads the tags' goods.
        mShopPresenter.factoryData(shopId, shopName, data.getItemList());
        rootFragment.setShopInfo(shopBean);
        rootFragment.loadSinInfo();
        // The cart bar takes the shop before refreshCart reads the cart for it.
        setCartShop(shopBean);
        // Any isOpen other than 0 shows the bar here, and only while the order tab is selected.
        NoNullUtils.setVisible(findViewById(R.id.bottom_and_cartview), shopBean.getIsOpen() != 0
                && !mTabs[1].isSelected() && !mTabs[2].isSelected());
        refreshCart();
    }

    /** "去结算": a guest logs in first; a cart with goods goes to the server's preview. */
    protected void submit(BigDecimal price, int selfTakeCustom) {
        // A guest is sent to log in and the cart stays as it is.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        // A price of zero still checks out; a negative price or an empty cart does nothing. The
        // price must not be null, since compareTo throws on null.
        if (hasCartGoods() && BigDecimal.ZERO.compareTo(price) <= 0) {
            preCheck(selfTakeCustom);
        }
    }

    @Override
    public void showShopGoods(List list, ArrayList goodsList, HashMap<Integer, String> mKeys) {
        TakeoutShopFragmentV2 goodsPage = rootFragment.getTakeoutShopFragmentV2();
        goodsPage.showShopGoods(list, goodsList, mKeys);
        goodsPage.scrollSearchPosition(true);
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
        // This hint is passed on to the search page.
        mSubmitHint = msg;
    }

    @Override
    public void onGroupChanged(TakeoutGroupParamBean bean) {
        // The group-buy is read when opening search and by the subclasses at checkout.
        groupParamBean = bean;
    }

    @Override
    public void onCartChange(boolean needAnimation) {
        refreshCart();
    }

    /** "发起拼团" on the order tab starts a group-buy with this order, "退出拼团" leaves it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartOrQuitGroupBuy(TakeoutShopPintuanNewOrQuitStatusEvent event) {
        // Starting a group-buy sets a group with no id; leaving it clears the group, so orders
        // become plain again.
        groupParamBean = event.isCreate() ? new TakeoutGroupParamBean(1, null, 0) : null;
    }

    /** A group-buy of the shop that the server let the student join: the order goes into it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinGroupBuy(TakeoutShopPintuanInfoBean group) {
        // Joining sets the group's id, so the next order goes into that group.
        groupParamBean = new TakeoutGroupParamBean(1, group.getGroupBuyId(), 0);
    }

    /** The checkout page left the group-buy: the shop's orders are plain orders again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitGroupBuy(TakeoutPintaunExitEvent event) {
        groupParamBean = null;
        // Once the group is cleared, this posts the second status event so its subscribers learn
        // of the exit.
        EventBus.getDefault().post(new TakeoutShopPintuanNewOrQuitStatus2Event(true));
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration follows the view's life. Each register is paired with the unregister in
        // onDestroyView, since EventBus throws on a second register, and events sent while there
        // is no view are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

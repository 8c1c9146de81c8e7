/*
 * Renders the supermarket home as one pull-to-refresh RecyclerView whose adapter is built from a
 * fixed set of section view models. A SuperMarketPresenter is constructed with this fragment as
 * its view. Pull-to-refresh, the posted auto-refresh and the loading-page reload all call
 * refreshData, and the footer's load-more calls loadMoreData. The IView callbacks hand each
 * section's list to its view model, or toggle the not-open overlay and the footer state. The
 * toolbar cart badge mirrors ShopCartCache and is updated on every EventBus MsgEvent between
 * onCreateView and onDestroyView, and after any activity result.
 */
package cn.com.jalmevan.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.OnLoadMoreLisentner;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.home.data.BuyBusiness;
import cn.com.jalmevan.home.data.BuyNotice;
import cn.com.jalmevan.home.data.BuyProduct;
import cn.com.jalmevan.home.data.BuyRecommended;
import cn.com.jalmevan.home.data.BuySpecial;
import cn.com.jalmevan.home.vm.HomeAdViewModel;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperMarket714Fragment extends BaseLodingFragment implements SwipeRefreshLayout.OnRefreshListener, ISuperMarketContact.IView {

    /**
     * Holds every section view model; it is package-visible and is redrawn in full by
     * onActivityResult.
     */
    RecyclerViewAdapter adapter;

    private RecyclerView recyclerView;

    private SuperMarketPresenter presenter;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private BuyHomeBannerVm buyHomeBannerVm;
    private BuyCategoryVm buyCategoryVm;
    private BuyCategoryGoodsVm buyCategoryProduct;
    private BuyCategoryBottomHintVm buyCategoryBottomHintVm;
    private BuySpecialVm buySpecialVm;
    private BuyRecommendVm3 buyRecommendVm;
    private BuyNoticeVm buyNoticeVm;
    private BuyBusinissVm buyBusinissVm;
    private BuySpecialHintVm buySpecialHintVm;
    private BuySpecialGoods2Vm buySpecialGoods2Vm;
    private LodingFooterViewModel lodingFooterViewModel;
    private Buy312JPSupportHintVm mBuy312JPSupportHintVm;
    private BuyRecommendGoodsVm buyRecommendGoodsVm;
    private BuyJPBottomHintVm buyJPBottomHintVm;
    private HomeAdViewModel homeAdViewModel;
    private ImageView mImgDetailShopCar;
    private TextView tvNum;
    /**
     * Set once the cart icon's window position has been sent to ShopAnimationUtils; initToolBar
     * skips adding the layout listener when it is already true.
     */
    private boolean isLocationSure;
    /**
     * Overlay covering the list, shown by showNoOpen and showNoSell and hidden again by
     * showSuccess; ivEmpty inside it is shared by both states.
     */
    private View notOpenLayout;
    private ImageView ivEmpty;


    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return super.initView(inflater, container);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("校园超市");

        // Inflated with no parent, so it is attached only by addToRight below, and the inflater
        // does not apply the layout attributes of its root.
        View view = mInflater.inflate(R.layout.market_home_right,null);
        tvNum = (TextView) view.findViewById(R.id.tvShopCartNum);
        // Filled right after the badge view is found, so the count is correct before any MsgEvent
        // arrives.
        updateNum();
        mImgDetailShopCar = (ImageView) view.findViewById(R.id.ivShopCart);
        mImgDetailShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toBuyCartActivity(mActivity);
            }
        });
        topBanner.addToRight(view);



        if (!isLocationSure) {
            // getLocationInWindow gives meaningful coordinates only after layout, so the position
            // is read in the first global layout pass and the listener then removes itself.
            mImgDetailShopCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    mImgDetailShopCar.getLocationInWindow(location);
                    isLocationSure = true;
                    ShopAnimationUtils.setEndXy(location);
                    // removeOnGlobalLayoutListener exists only from API 16; earlier releases need
                    // the older method name.
                    if (Build.VERSION.SDK_INT < 16) {
                        mImgDetailShopCar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mImgDetailShopCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }


    /**
     * Every MsgEvent re-reads the cart total, whatever its payload; delivery on the main thread is
     * required because the handler touches tvNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // ThreadMode: 在主线程中
    public void handleMsg(MsgEvent msgEvent) {
        updateNum();


    }

    /**
     * Shows the badge only for a positive total: a total of 0 hides it, and 7 shows the text 7.
     */
    private void updateNum() {
        final int total = ShopCartCache.getInstance().getTotal();
        NoNullUtils.setVisible(tvNum, total > 0);
        NoNullUtils.setText(tvNum, total + "");

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);// 注册EventBus
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);// 反注册EventBus
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.layout_fragment_pull_refresh;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        recyclerView = (RecyclerView) findViewById(R.id.pull_recylerview);
        notOpenLayout = findViewById(R.id.flayout_not_open);
        ivEmpty = (ImageView) findViewById(R.id.ivEmpty);
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSearchProductActivity(mActivity);
            }
        });
        findViewById(R.id.imgSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toBuySuperMarketActivity(mActivity);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 6));


        // Created before the view models because BuyCategoryVm takes the presenter and the
        // category bottom hint starts from the presenter's current category id.
        presenter = new SuperMarketPresenter(this);

        buyHomeBannerVm = new BuyHomeBannerVm();
        buyCategoryVm = new BuyCategoryVm(presenter);
        buyCategoryProduct = new BuyCategoryGoodsVm();
        buyCategoryBottomHintVm = new BuyCategoryBottomHintVm(presenter.getCategoryId());
        buyRecommendVm = new BuyRecommendVm3();
        buyNoticeVm = new BuyNoticeVm();
        buyBusinissVm = new BuyBusinissVm();
        buySpecialVm = new BuySpecialVm();
        mBuy312JPSupportHintVm = new Buy312JPSupportHintVm();
        buyRecommendGoodsVm = new BuyRecommendGoodsVm();
        homeAdViewModel = new HomeAdViewModel();
        buySpecialHintVm = new BuySpecialHintVm();
        buySpecialGoods2Vm = new BuySpecialGoods2Vm();
        buyJPBottomHintVm=new BuyJPBottomHintVm();
        lodingFooterViewModel = new LodingFooterViewModel();
        // All fourteen section view models and the loading footer, passed last, share this one
        // adapter.
        adapter = new RecyclerViewAdapter(buyHomeBannerVm, homeAdViewModel, buyCategoryVm, buyCategoryProduct, buyCategoryBottomHintVm, buyRecommendVm,
                buyNoticeVm, buyBusinissVm, buySpecialVm, buySpecialHintVm, buySpecialGoods2Vm, mBuy312JPSupportHintVm, buyRecommendGoodsVm,buyJPBottomHintVm,
                lodingFooterViewModel);
        recyclerView.setAdapter(adapter);

        // Posting defers the first refresh until the layout is attached, so the spinner set by
        // autoRefresh can be drawn.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });

        // Each business tile forwards its target, jump data and title to AppMsgJumpUtils.
        buyBusinissVm.setOnModleItemClickLisenter(new OnModleItemClickLisenter<BuyBusiness>() {
            @Override
            public void onModleItemClick(BuyBusiness buyBusiness, int dataPosition, int layoutPosition) {
                AppMsgJumpUtils.jumpTo(mActivity, buyBusiness.getTarget(), buyBusiness.getJumpData(), buyBusiness.getTitle(), false);
            }
        });

        // Paging is driven by the footer; its outcome comes back through loadNoMore, loadSuccess
        // or loadError.
        lodingFooterViewModel.setOnLoadMoreLisentner(new OnLoadMoreLisentner() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreData();
            }
        });
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call the OnRefreshListener, so
     * onRefresh is invoked directly; overRefresh later hides the spinner.
     */
    private void autoRefresh() {
        cstSwipeRefreshLayout.setRefreshing(true);//自动刷新
        onRefresh();
    }

    /**
     * A retry from the base loading page uses the same full refresh as a pull.
     */
    @Override
    public void onReloadData() {
        presenter.refreshData();

    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    /**
     * Marks only the categories whose id equals the presenter's current one: ids 1, 2 and 3 with a
     * current id of 2 leave just the second selected. TextUtils.equals also counts two null ids as
     * equal.
     */
    @Override
    public void showBuyCategory(List<CatergoryBean> categoryList) {

        for (CatergoryBean catergoryBean : categoryList) {
            if (TextUtils.equals(catergoryBean.getCategoryId(), presenter.getCategoryId())) {
                catergoryBean.setCstSelectedFlag(true);
            } else {
                catergoryBean.setCstSelectedFlag(false);
            }
        }
        buyCategoryVm.setData(categoryList);
    }

    @Override
    public void showCategoryProduct(List<GoodsBean> goodsBeanList) {
        buyCategoryProduct.setDataList(goodsBeanList);
        // The bottom hint is given a placeholder object as data, then the presenter's current
        // category id, read at the moment the products arrive.
        buyCategoryBottomHintVm.setData(new Object());
        buyCategoryBottomHintVm.setCategortId(presenter.getCategoryId());
    }

    @Override
    public void addShowBuyProduct2(List<DetailsGoodsInfoBean> dataList) {

    }

    @Override
    public void showBuyRecommended(List<BuyRecommended> recommendedList) {

    }

    @Override
    public void showBuyProduct2(List<DetailsGoodsInfoBean> goodsBean) {

    }

    @Override
    public void showBuyBusiness(List<BuyBusiness> shopList) {

        buyBusinissVm.setDataList(shopList);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void showBuySpecial(List<BuySpecial> special) {

        buySpecialVm.setDataList(special);
    }

    /**
     * With five products, the first three go to buyRecommendGoodsVm, and the whole list plus a
     * placeholder go to the bottom hint. With two products, both go straight to
     * buyRecommendGoodsVm and the bottom hint is left as it was. The support hint gets its
     * placeholder only for a non-empty list.
     */
    @Override
    public void showBuyProduct(List<BuyProduct> goodsBean) {
        if (goodsBean != null && !goodsBean.isEmpty()) {
            mBuy312JPSupportHintVm.setData(new Object());
        }
        if(goodsBean != null && goodsBean.size()>3){
            buyRecommendGoodsVm.setDataList(goodsBean.subList(0,3));
            buyJPBottomHintVm.setProductList((ArrayList<BuyProduct>) goodsBean);
            buyJPBottomHintVm.setData(new Object());
        }else{
            buyRecommendGoodsVm.setDataList(goodsBean);
        }

    }

    @Override
    public void showBuyNotice(List<BuyNotice> announcement) {
        buyNoticeVm.setData(announcement);
    }

    /**
     * Ends the spinner started by any refresh path and re-enables pulling.
     */
    @Override
    public void overRefresh() {
        cstSwipeRefreshLayout.setRefreshing(false);
        cstSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showNoOpen() {
        NoNullUtils.setVisible(notOpenLayout, true);
        NoNullUtils.setImageResource(ivEmpty, R.drawable.buy_bg_market_no_open);
        NoNullUtils.setOnClickListener(ivEmpty,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBrandMainActivity(mActivity);
            }
        });
    }

    /**
     * ivEmpty is shared with showNoOpen, so its click listener is cleared here; otherwise a tap
     * would still open the brand page set earlier.
     */
    @Override
    public void showNoSell() {
        NoNullUtils.setVisible(notOpenLayout, true);
        NoNullUtils.setImageResource(ivEmpty, R.drawable.buy_bg_market_no_sell);
        NoNullUtils.setOnClickListener(ivEmpty,null);
    }

    @Override
    public void showSuccess() {
        NoNullUtils.setVisible(notOpenLayout, false);
    }

    @Override
    public void showAd(List<HomeAd> homeAdBeans) {
        homeAdViewModel.setData(homeAdBeans);
    }

    /**
     * The hint row is filled only when there are special goods, while the goods view model
     * receives the list as it is, even when null or empty.
     */
    @Override
    public void showSpecialGoods(List<BannerBean> bannerBeen) {
        if (bannerBeen != null && !bannerBeen.isEmpty()) {
            buySpecialHintVm.setData(new Object());
        }
        buySpecialGoods2Vm.setDataList(bannerBeen);
    }

    /**
     * The three paging outcomes set the footer to states 2, 5 and 3 respectively; the footer view
     * model interprets these codes.
     */
    @Override
    public void loadNoMore() {
        lodingFooterViewModel.setState(2);
    }

    @Override
    public void loadSuccess() {
        lodingFooterViewModel.setState(5);
    }

    @Override
    public void loadError() {
        lodingFooterViewModel.setState(3);
    }

    /**
     * A null or empty banner list is ignored, so the banner from a previous refresh stays in
     * place.
     */
    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        if (bannerBeen != null && !bannerBeen.isEmpty()) {
            buyHomeBannerVm.setData(bannerBeen);
        }
    }

    /**
     * Another screen may have changed the cart, so the whole list is redrawn and the badge total
     * is re-read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
        updateNum();
    }

}

/*
 * Builds the supermarket home screen as one grid RecyclerView inside a swipe-refresh layout, with
 * each screen section held by its own view model and all of them handed to a single
 * RecyclerViewAdapter. initSuccessView wires the views, creates the presenter and posts an
 * automatic refresh. SuperMarketPresenter answers through the ISuperMarketContact.IView callbacks
 * here, and each callback pushes data into one view model. Hint rows are switched on with a
 * placeholder Object when their list has items. showNoOpen, showNoSell and showSuccess toggle an
 * overlay layout, and overRefresh stops the spinner.
 */
package cn.com.jalmevan.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import cn.com.jalmevan.env.Constant;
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
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 超市首页
 */
public class SuperMarketHomeFragment extends BaseLodingFragment  implements SwipeRefreshLayout.OnRefreshListener, ISuperMarketContact.IView {

    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Package-private so it can be reached from outside this class; onActivityResult redraws it as
     * a whole.
     */
    RecyclerViewAdapter adapter;
    private BuyHomeBannerVm buyHomeBannerVm;
    private BuyRecommendVm3 buyRecommendVm;
    private BuyNoticeVm buyNoticeVm;
    private BuyBusinissVm buyBusinissVm;
    private BuySpecialVm buySpecialVm;
    private Buy312JPSupportHintVm mBuy312JPSupportHintVm;
    private BuyRecommendGoodsVm buyRecommendGoodsVm;
    private BuyJPBottomHintVm buyJPBottomHintVm;
    private BuyRecommendGoodHintVm buyRecommendGoodHintVm;
    private BuyRecommendGoods2Vm buyRecommendGoods2Vm;
    private HomeAdViewModel homeAdViewModel;
    private BuySpecialHintVm buySpecialHintVm;
    private BuySpecialGoods2Vm buySpecialGoods2Vm;
    /**
     * Footer row whose state is set by loadNoMore, loadSuccess and loadError, and whose load-more
     * callback is forwarded to the presenter.
     */
    private LodingFooterViewModel lodingFooterViewModel;

    /**
     * Created in initSuccessView after every view model exists, so callbacks arriving from its
     * requests always find their targets.
     */
    private SuperMarketPresenter presenter;
    /**
     * Overlay shown by showNoOpen and showNoSell and hidden by showSuccess; ivEmpty inside it
     * shows the matching image.
     */
    private View notOpenLayout;
    private ImageView ivEmpty;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.layout_fragment_pull_refresh;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        recyclerView = findViewById(R.id.pull_recylerview);
        notOpenLayout = findViewById(R.id.flayout_not_open);
        ivEmpty = findViewById(R.id.ivEmpty);

        // A single grid with six spans per row hosts every section of the screen.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 6));

        buyHomeBannerVm = new BuyHomeBannerVm();
        buyRecommendVm = new BuyRecommendVm3();
        buyNoticeVm = new BuyNoticeVm();
        buyBusinissVm = new BuyBusinissVm();
        buySpecialVm = new BuySpecialVm();
        mBuy312JPSupportHintVm = new Buy312JPSupportHintVm();
        buyRecommendGoodsVm = new BuyRecommendGoodsVm();
        buyRecommendGoodHintVm = new BuyRecommendGoodHintVm();
        buyRecommendGoods2Vm = new BuyRecommendGoods2Vm();
        homeAdViewModel = new HomeAdViewModel();
        buySpecialHintVm = new BuySpecialHintVm();
        buySpecialGoods2Vm = new BuySpecialGoods2Vm();
        buyJPBottomHintVm = new BuyJPBottomHintVm();
        lodingFooterViewModel = new LodingFooterViewModel();
        // Every section view model is registered with one adapter; a section created above but
        // left out here would get data from the callbacks yet have no row to show it.
        adapter = new RecyclerViewAdapter(
                buyHomeBannerVm,
                homeAdViewModel,
                buyRecommendVm,
                buyNoticeVm,
                buyBusinissVm,
                buySpecialVm,
                buySpecialHintVm,
                buySpecialGoods2Vm,
                mBuy312JPSupportHintVm,
                buyRecommendGoodsVm,
                buyJPBottomHintVm,
                buyRecommendGoodHintVm,
                buyRecommendGoods2Vm,
                lodingFooterViewModel);


        recyclerView.setAdapter(adapter);

        // The presenter's constructor also builds a BannerPresenter on this same view, so banner
        // results come back through showBanner.
        presenter = new SuperMarketPresenter(this);

        // Posting delays the first refresh until the layout has been attached, so
        // setRefreshing(true) in autoRefresh can actually show the spinner.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });

        // Tapping a business entry passes its target, jump data and title to
        // AppMsgJumpUtils.jumpTo, with false as the last argument.
        buyBusinissVm.setOnModleItemClickLisenter(new OnModleItemClickLisenter<BuyBusiness>() {
            @Override
            public void onModleItemClick(BuyBusiness data, int dataPosition, int layoutPosition) {
                AppMsgJumpUtils.jumpTo(mActivity,data.getTarget(),data.getJumpData(),data.getTitle(),false);
            }
        });

        lodingFooterViewModel.setOnLoadMoreLisentner(new OnLoadMoreLisentner() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreData();
            }
        });
    }

    /**
     * setRefreshing(true) only shows the spinner and does not fire the refresh listener, so
     * onRefresh is called directly to start the request.
     */
    private void autoRefresh(){
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Retry from the base fragment takes the same path as pull-to-refresh: the presenter resets
     * page to 1 and checks the school state again.
     */
    @Override
    public void onReloadData() {
        presenter.refreshData();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void showBuyBusiness(List<BuyBusiness> businessList) {
        buyBusinissVm.setDataList(businessList);
    }

    @Override
    public void showBuySpecial(List<BuySpecial> specialList) {
        buySpecialVm.setDataList(specialList);
    }

    @Override
    public void showBuyCategory(List<CatergoryBean> categoryList) {

    }

    /**
     * A non-empty list turns on the support hint row. With more than three products, only the
     * first three go to the recommend-goods section, and the full list goes to the bottom hint,
     * which is turned on. For example, five products show items 0 to 2, and all five reach
     * buyJPBottomHintVm. A list of three or fewer, or null, is passed straight through.
     */
    @Override
    public void showBuyProduct(List<BuyProduct> productList) {
        if (productList != null && !productList.isEmpty()) {
            mBuy312JPSupportHintVm.setData(new Object());
        }
        if (productList != null && productList.size() > 3) {
            buyRecommendGoodsVm.setDataList(productList.subList(0, 3));
            buyJPBottomHintVm.setProductList((ArrayList<BuyProduct>) productList);
            buyJPBottomHintVm.setData(new Object());
        } else {
            buyRecommendGoodsVm.setDataList(productList);
        }
    }

    @Override
    public void showCategoryProduct(List<GoodsBean> goodsBeanList) {

    }

    /**
     * The hint row is turned on only for a non-empty list, but the list itself is always set, so
     * the presenter's null after a failed first page clears the section.
     */
    @Override
    public void showBuyProduct2(List<DetailsGoodsInfoBean> productList) {
        if (productList != null  && !productList.isEmpty()) {
            buyRecommendGoodHintVm.setData(new Object());
        }
        buyRecommendGoods2Vm.setDataList(productList);
    }

    @Override
    public void addShowBuyProduct2(List<DetailsGoodsInfoBean> productList) {
        // Appends a later recommend page to the rows already shown instead of replacing them.
        buyRecommendGoods2Vm.addAll(productList);
    }

    @Override
    public void showBuyRecommended(List<BuyRecommended> recommendedList) {

    }

    @Override
    public void showBuyNotice(List<BuyNotice> announcement) {
        buyNoticeVm.setData(announcement);
    }

    /**
     * Called from the main-content request's onEnd whatever its result; it also re-enables the
     * pull gesture.
     */
    @Override
    public void overRefresh() {
        cstSwipeRefreshLayout.setRefreshing(false);
        cstSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Shows the not-open image; tapping it opens the brand main activity.
     */
    @Override
    public void showNoOpen() {
        NoNullUtils.setVisible(notOpenLayout, true);
        NoNullUtils.setImageResource(ivEmpty,R.drawable.buy_bg_market_no_open);
        NoNullUtils.setOnClickListener(ivEmpty, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBrandMainActivity(mActivity);
            }
        });
    }

    /**
     * Clears the click listener so a tap handler left behind by showNoOpen no longer navigates.
     */
    @Override
    public void showNoSell() {
        NoNullUtils.setVisible(notOpenLayout, true);
        NoNullUtils.setImageResource(ivEmpty,R.drawable.buy_bg_market_no_sell);
        NoNullUtils.setOnClickListener(ivEmpty, null);
    }

    @Override
    public void showSuccess() {
        NoNullUtils.setVisible(notOpenLayout, false);
    }

    @Override
    public void showAd(List<HomeAd> homeAdBeans) {
        homeAdViewModel.setData(homeAdBeans);
    }

    @Override
    public void showSpecialGoods(List<BannerBean> bannerBeen) {
        if (bannerBeen != null  && !bannerBeen.isEmpty()) {
            buySpecialHintVm.setData(new Object());
        }
        buySpecialGoods2Vm.setDataList(bannerBeen);
    }

    /**
     * The footer states 2, 5 and 3 set in these three methods follow the presenter's -10005,
     * -10000 and other results for a recommend page request.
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
     * A null or empty banner list leaves the previous banner data in place, unlike most sections,
     * which are cleared with null.
     */
    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        if(bannerBeen!=null && !bannerBeen.isEmpty()){
            buyHomeBannerVm.setData(bannerBeen);
        }
    }

    /**
     * Any returning activity result redraws every section, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return null;
    }

    /**
     * Returning false skips the base class's first-show loading, and the posted autoRefresh
     * spinner shows progress instead.
     */
    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return super.initView(inflater, container);
    }
}

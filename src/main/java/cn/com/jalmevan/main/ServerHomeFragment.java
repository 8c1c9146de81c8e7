/*
 * Shows the service home screen as a pull-to-refresh grid fed by four view models: a header with
 * cart count and order number, two tile blocks and a banner. initView builds the models, adapter
 * and presenter, then posts autoRefresh so the first load starts with the spinner visible. The
 * presenter answers through the show* callbacks, which hand data to the matching view model, and
 * overRefresh stops the spinner. A login change from EventBus reloads everything, so register in
 * onCreateView must stay paired with unregister in onDestroyView.
 */
package cn.com.jalmevan.main;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.home.vm.BannerViewModel;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerHomeFragment extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, IBuyHomeContact.IView {

    /**
     * Created at the end of initView; onRefresh and onLoginChange call it without a null check, so
     * both rely on initView having run first.
     */
    private IBuyHomeContact.IPresenter presenter;
    private RecyclerView recyclerView;
    private BuyViewModel1 buyViewModel1;
    private BuyViewModel2 buyViewModel2;
    private BuyViewModel4 buyViewModel4;
    private BannerViewModel bannerViewModel;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;


    @Override
    protected void onChangeResume() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cart total on every resume so changes made on other screens show up; the
        // null check skips this when initView has not yet created the header model.
        int shopCartNum = ShopCartCache.getInstance().getTotal();
        if (buyViewModel1 != null)
            buyViewModel1.setShopCartNum(shopCartNum);
    }

    @Override
    protected void onChangePause() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_pull_refresh;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("服务");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.pull_recylerview);
        buyViewModel1 = new BuyViewModel1();
        buyViewModel2 = new BuyViewModel2();
        bannerViewModel = new BannerViewModel();
        buyViewModel4 = new BuyViewModel4();
        // Only the two tile blocks get the click listener; the field is set by its initializer
        // during construction, so it is already non-null here.
        buyViewModel2.setOnModleItemClickLisenter(onModleItemClickLisenter);
        buyViewModel4.setOnModleItemClickLisenter(onModleItemClickLisenter);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(buyViewModel1, buyViewModel2, bannerViewModel, buyViewModel4);
        // The grid has four spans per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // The first item gets no gap, every other item a 3-pixel gap on its left and top,
                // which draws thin lines between tiles.
                if (itemPosition == 0)
                    outRect.set(0, 0, 0, 0);
                else
                    outRect.set(3, 3, 0, 0);
            }
        });
        buyViewModel1.setData(new Object());
        int shopCartNum = ShopCartCache.getInstance().getTotal();
        buyViewModel1.setShopCartNum(shopCartNum);
        presenter = new ServerHomePresenter(this);
        // Posting defers the first load until the layout is attached, so the spinner set in
        // autoRefresh actually appears.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });

    }


    @Override
    public void onRefresh() {
        // The presenter ends each load with overRefresh, which clears the spinner whether this
        // came from a pull or from autoRefresh.
        presenter.refreshData();
    }

    /**
     * Being sticky, a LoginChangeEvent posted earlier is delivered as soon as the fragment
     * registers, so presenter must exist by then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        presenter.refreshData();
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

    private void autoRefresh() {
        // Calling onRefresh directly does not show the spinner, so it is switched on by hand
        // first.
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void showMessage(String orderNum) {
        // Receives the result of the order-number request, which the presenter only makes when
        // logged in.
        buyViewModel1.setOrderNum(orderNum);
    }

    @Override
    public void showHomeData1(List<BuyHomeBean> buyHomeBeans) {
        buyViewModel2.setDataList(buyHomeBeans);
    }

    @Override
    public void showHomeData2(List<BuyHomeBean> buyHomeBeans) {
        buyViewModel4.setDataList(buyHomeBeans);
    }

    @Override
    public void overRefresh() {
        cstSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        bannerViewModel.setData(bannerBeen);
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Always returns null.
        return null;
    }

    /**
     * Tiles whose isOpen is "0" only show a toast; any other value, including null, jumps using
     * the tile's business type, jump data and title.
     */
    private OnModleItemClickLisenter<BuyHomeBean> onModleItemClickLisenter = new OnModleItemClickLisenter<BuyHomeBean>() {
        @Override
        public void onModleItemClick(BuyHomeBean buyHomeBean, int dataPosition, int layoutPosition) {
            if ("0".equals(buyHomeBean.getIsOpen())) {
                AlyToast.show("暂未开放此服务，敬请期待");
            } else {
                AppMsgJumpUtils.jumpTo(mActivity, buyHomeBean.getBusinessType(), buyHomeBean.getBusinessJumpData(), buyHomeBean.getTitle(), false);
            }
        }
    };
}

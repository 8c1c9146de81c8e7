/*
 * Shows a school services page: an optional closable banner above a four-column grid of navigation
 * entries, both loaded from the network. initSuccessView builds the grid and adapter, wires item
 * clicks, then starts loadData; onReloadData reruns the same two requests. Each response is pushed
 * into its view model, and the adapter renders the models in the order given. Only the navigation
 * request decides whether the page switches to the success view or the no-data view; the banner
 * result only changes the banner's own data.
 */
package cn.com.jalmevan.server;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.home.vm.BannerViewModel;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class SchoolServerFragment extends BaseLodingFragment {
    private RecyclerView recyclerview;
    /**
     * Banner model placed first in the adapter; it swaps in this page's banner layout and adds a
     * close button on top of what BannerViewModel already binds.
     */
    private ViewModle<List<BannerBean>> bannerBeanViewModle = new BannerViewModel() {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_banner_school_server;
        }

        @Override
        protected void onBindOtherData(BaseViewHolder holder) {
            super.onBindOtherData(holder);
            holder.setOnClickListner(R.id.ibCloseAd, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the ad sets the data to null, the same value loadBanner passes for
                    // an empty or failed banner load.
                    setData(null);
                }
            });
        }
    };


    /**
     * Navigation entries: each item binds its icon URL and title; clicks are handled by the
     * listener set in initSuccessView.
     */
    private ViewModle<HomeNavigation> navigationViewModle = new ViewModle<HomeNavigation>() {
        @Override
        public BaseViewHolder<HomeNavigation> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<HomeNavigation>(mInflater.inflate(R.layout.server_item_nav, parent, false)) {
                @Override
                protected void onBindData(HomeNavigation s, int dataPosition, int layoutPosition) {
                    setImageUrl(R.id.ivIcon, s.getImage()).setText(R.id.tvText, s.getTitle());
                }
            };
        }

        @Override
        public int getSpanCount() {
            // Kept equal to the 4 columns of the GridLayoutManager created in initSuccessView.
            return 4;
        }
    };

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_school_server;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // Banner model comes before the navigation model, so the banner sits above the grid.
        recyclerview.setAdapter(new RecyclerViewAdapter(bannerBeanViewModle, navigationViewModle));
        navigationViewModle.setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeNavigation>() {
            @Override
            public void onModleItemClick(HomeNavigation item, int dataPosition, int layoutPosition) {

                // An entry with no jump type shows a "coming soon" toast instead of navigating;
                // otherwise jump type, jump data and title go to AppMsgJumpUtils.
                if (TextUtils.isEmpty(item.getJumpType())) {
                    AlyToast.show("开发中，敬请期待");
                } else {
                    AppMsgJumpUtils.jumpTo(getActivity(), item.getJumpType(), item.getJumpData(), item.getTitle(), false);

                }
            }
        });
        loadData();
    }

    @Override
    public void onReloadData() {
        loadData();
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("校园服务");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    private void showBanner(List<BannerBean> bannerBean) {
        bannerBeanViewModle.setData(bannerBean);
    }

    private void showNav(List<HomeNavigation> homeNavigation) {
        navigationViewModle.setDataList(homeNavigation);
    }


    /**
     * Both requests start without waiting on each other; only loadNav's result moves the page out
     * of its loading state.
     */
    private void loadData() {
        loadNav();
        loadBanner();
    }

    private void loadBanner() {
        RequestParem requestParem = RequestParemUtils.getBanner(BannerType.BANNER_TYPE_SCHOOL_SERVER);

        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<BannerBeanList>(SchoolServerFragment.this, BannerBeanList.class) {

            @Override
            public boolean onSuccess(BannerBeanList bannerBeanList) throws Exception {
                List<BannerBean> list = bannerBeanList.getList();

                // An empty list becomes null, so "no banners" and a failed request reach
                // showBanner as the same value.
                if (list != null && list.isEmpty()) {
                    list = null;
                }

                showBanner(list);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Any unsuccessful result clears the banner, whether or not onSuccess ran before.
                if (!resultMessage.isSuccess()) {
                    showBanner(null);
                }
            }
        });
    }

    private void loadNav() {

        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getServerSchoolBall(), new BaseTagRequestLisenter<HomeNavigation>(SchoolServerFragment.this, HomeNavigation.class) {

            @Override
            public boolean onSuccess(List<HomeNavigation> o) throws Exception {
                showNav(o);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Failure shows the no-data view, from which onReloadData can retry; success shows
                // the content even when the returned list is empty.
                if (!resultMessage.isSuccess()) {
                    showNoDataView();
                } else {
                    showSuccessView();
                }

            }
        });
    }
}

/*
 * Builds a takeout home page as one RecyclerView of tag rows under a header that holds a banner
 * slider, a search box, a five-column grid of ball entries, an ad view and a scrolling notice.
 * Start-up first asks the server for the home type. If the tag page is open, it loads the balls
 * and the list, and that step also triggers the ad and notice requests. If the page is closed or
 * the request fails, it asks the parent TakeoutMainFragments to switch to fragment 1. Banner
 * results come back through showBannerView from BannerHelper.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.buytab.JellyBannerView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeBall4Bean;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeBallAndTagData;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeNoticeBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeTypeBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutTagBean;
import cn.com.jalmevan.takeout.main.widget.MyMarqueeTextView;
import cn.com.jalmevan.takeout.main.widget.TakeoutAdView;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.constant.EncodeUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeoutTabHomeAFragment extends BaseLodingFragment implements IBannerView {

    private CstSwipeRefreshLayout refreshLayout;

    private BannerHelper<TakeoutTabHomeAFragment> bannerHelper;

    private JellyBannerView mComomSliderView;
    private FrameLayout mSliderViewFrameLayout;
    private View mHeaderView;
    private RecyclerView mainRV;
    private TakeoutHomeTagListAdapter madapter;
    /**
     * Backing list for madapter's tag rows; requestBallAndList clears and refills it in place
     * instead of replacing it.
     */
    private List<TakeoutTagBean> mIconList = new ArrayList<>();
    private TextView tvSearch;
    private TakeoutAdView takeoutAdView;
    private TakeoutHomeBallAdapter ballAdapter;

    private FrameLayout noticeLayout;
    private MyMarqueeTextView noticeTV;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with ballAdapter for the header grid; setBallData refills it in place.
     */
    private List<TakeoutTagBean> shopList = new ArrayList<>();

    private TakeoutHomeBall4Bean rootBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because initSuccessView's refresh listener and first banner request
        // both use it; passing this as the IBannerView is how results reach showBannerView.
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_TAKEOUT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mComomSliderView is only assigned in addHeaderFooterView, so this relies on
        // initSuccessView having built the header before the first resume.
        mComomSliderView.startAutoPlay();
        // Redraws the rows on return; madapter stays null until initSuccessView runs.
        if (madapter != null) madapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mComomSliderView.stopAutoPlay();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.takeout_fragment_tab_home_a;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        refreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.refreshL);
        refreshLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // A pull reloads only balls, list and banner, not the home-type check; the spinner is
        // cleared in requestBallAndList's onEnd.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestBallAndList();
                bannerHelper.requestBanner();
            }
        });
        mainRV = (RecyclerView) findViewById(R.id.rv);

        mainRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // madapter must exist before addHeaderFooterView, which adds the header to it.
        madapter = new TakeoutHomeTagListAdapter(getActivity(), mIconList);
        mainRV.setAdapter(madapter);
        madapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<TakeoutTagBean>() {
            @Override
            public void onClick(int position, TakeoutTagBean bean) {
                AppMsgJumpUtils.jumpTo(TakeoutTabHomeAFragment.this.getActivity(), bean.getAppJumpType(), bean.getAppJumpParams(), bean.getShowName(), false);
                // Analytics event with the item's jump type and the current school id.
                InvokeOutputUtils.onEvent("click_takeout_indexa_school_refectory", bean.getAPPJumpType(), Constant.schoolId);
            }
        });
        // Header views are found here before any request is sent, so the callbacks below can write
        // to them.
        addHeaderFooterView();
        bannerHelper.requestBanner();
        // The home-type answer decides whether this page stays or the parent switches away.
        requestHomeType();
    }

    protected void addHeaderFooterView() {
        // Inflated without a parent, so explicit RecyclerView layout params are set to fill the
        // width and wrap the height.
        mHeaderView = mInflater.inflate(R.layout.takeout_header_home_shop_list_a, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mComomSliderView = (JellyBannerView) mHeaderView.findViewById(R.id.sliderview);
        mSliderViewFrameLayout = (FrameLayout) mHeaderView.findViewById(R.id.layout_sliderview);
        tvSearch = (TextView) mHeaderView.findViewById(R.id.tvSearch);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toSearchProductFragment(mActivity, null, false);
            }
        });
        takeoutAdView = (TakeoutAdView) mHeaderView.findViewById(R.id.view_takeout_ad);
        madapter.addHeaderView(mHeaderView);

        recyclerView = (RecyclerView) mHeaderView.findViewById(R.id.rv);
        // Five columns: for example 7 balls lay out as a row of 5 and a row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        ballAdapter = new TakeoutHomeBallAdapter(mActivity, shopList, 1);
        recyclerView.setAdapter(ballAdapter);

        ballAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutTagBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutTagBean bean, int position) {
                // Null items are ignored rather than jumped to.
                if (bean != null) {
                    AppMsgJumpUtils.jumpTo(TakeoutTabHomeAFragment.this.getActivity(), bean.getAppJumpType(), bean.getAppJumpParams(), bean.getShowName(), false);
                    InvokeOutputUtils.onEvent("click_takeout_indexa_ball_top", bean.getAPPJumpType(), Constant.schoolId);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutTagBean o, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        noticeLayout = (FrameLayout) mHeaderView.findViewById(R.id.layout_notice);
        noticeTV = (MyMarqueeTextView) mHeaderView.findViewById(R.id.tv_notice);
    }

    @Override
    public void showBannerView(List<BannerBean> bannerList, String locationID) {
        // A null or empty banner list hides the whole slider frame; otherwise the location id is
        // set before the data.
        if (bannerList == null || bannerList.size() == 0) {
            NoNullUtils.setVisible(mSliderViewFrameLayout, false);
        } else {
            mComomSliderView.setLocationId(locationID);
            mComomSliderView.setData(bannerList);
            NoNullUtils.setVisible(mSliderViewFrameLayout, true);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Lets BannerHelper reach the slider.
        return mComomSliderView;
    }


    private void requestHomeType() {
        // Every request in this page is keyed by Constant.schoolId.
        RequestParem param = TakeoutRequestParamUtils.getTakeoutHomeType(Constant.schoolId);
        request(param, new BaseFragment.LodingRequestListner<TakeoutHomeTypeBean>(TakeoutHomeTypeBean.class) {
            @Override
            public boolean onSuccess(TakeoutHomeTypeBean takeoutHomeTypeBean) throws Exception {
                // A null bean is treated as a closed tag page. The parent is only cast when
                // present, and it must then be a TakeoutMainFragments.
                if (takeoutHomeTypeBean != null && takeoutHomeTypeBean.isTagPageOpen()) {
                    requestBallAndList();
                } else {
                    if (getParentFragment() != null)
                        ((TakeoutMainFragments) TakeoutTabHomeAFragment.this.getParentFragment()).changeFragment(1);
                }
                // Delegating to super keeps the base listener's own success handling.
                return super.onSuccess(takeoutHomeTypeBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the message is toasted and the page falls back to fragment 1, as when
                // the tag page is closed.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    if (getParentFragment() != null)
                        ((TakeoutMainFragments) TakeoutTabHomeAFragment.this.getParentFragment()).changeFragment(1);
                }
            }
        });
    }

    private void requestBallAndList() {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutHomeBallAndList(Constant.schoolId);
        request(param, new RequestListner<TakeoutHomeBallAndTagData>(TakeoutHomeBallAndTagData.class) {

            @Override
            public boolean onSuccess(TakeoutHomeBallAndTagData data) throws Exception {
                if (data != null) {
                    // A null list leaves the previous rows on screen; an empty list clears them.
                    if (data.getList() != null) {
                        mIconList.clear();
                        mIconList.addAll(data.getList());
                        madapter.setList(mIconList);
                    }
                    // A null ball list leaves the grid unchanged, while an empty one hides it
                    // through setBallData.
                    if (data.getBall() != null) {
                        setBallData(data.getBall());
                    }
                }


                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures are toasted except error code -10005, which stays silent.
                if (!resultMessage.isSuccess() && resultMessage.getErrorCode() != -10005) {
                    AlyToast.show(resultMessage.getMessage());
                }

                // Done in onEnd so the spinner stops after both success and failure.
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            }
        });
        // Ad and notice requests are sent from here, so every refresh and every open home-type
        // answer reloads them too.
        takeoutAdView.requestAd(TakeoutTagBean.class);
        requestNotice();
    }

    private void requestNotice() {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutHomeNotice(Constant.schoolId);
        request(param, new RequestListner<TakeoutHomeNoticeBean>(TakeoutHomeNoticeBean.class) {
            @Override
            public boolean onSuccess(final TakeoutHomeNoticeBean noticeBean) throws Exception {
                // A null bean or empty content hides the notice bar; a failed request hides it in
                // onEnd below.
                if (noticeBean == null || NoNullUtils.isEmpty(noticeBean.getContent())) {
                    NoNullUtils.setVisible(noticeLayout, false);
                } else {
                    NoNullUtils.setVisible(noticeLayout, true);
                    if (noticeTV != null) {
                        // The marquee shows HTML-decoded text, while the dialog below receives the
                        // raw content.
                        noticeTV.setText(EncodeUtils.htmlDecode(noticeBean.getContent()));

                        // The click listener is only set when the marquee view exists.
                        NoNullUtils.setOnClickListener(noticeLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TakeoutNoticeDialogFragment.newInstance(noticeBean.getContent())
                                        .show(getFragmentManager(), "notice");
                            }
                        });
                    }
                }
                return super.onSuccess(noticeBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    NoNullUtils.setVisible(noticeLayout, false);
                }
            }
        });
    }

    /**
     * A null or empty list hides the grid but leaves the old shopList entries in place. Otherwise
     * the list is refilled and handed back to the adapter.
     */
    private void setBallData(List<TakeoutTagBean> list) {
        if (list != null && list.size() > 0) {
            NoNullUtils.setVisible(recyclerView, true);
            shopList.clear();
            shopList.addAll(list);
            ballAdapter.setDatas(shopList);
        } else {
            NoNullUtils.setVisible(recyclerView, false);
        }
    }

    @Override
    public void onReloadData() {
        // A reload restarts from the home-type check, so it can again switch the parent to
        // fragment 1.
        requestHomeType();
    }

    @Override
    public void initToolBar() {

    }
}

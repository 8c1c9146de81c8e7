/*
 * Shows a takeout shop list page on top of BasePullRecyclerViewFragment. The base class fetches
 * pages of TakeoutShopBean using getRequestParem, getDataClass and a page size of 30, and renders
 * them with the adapter from getAdapter. This class adds a header with a banner slider, a search
 * box, a five-column category icon grid, an ad view and a scrolling notice. Both initView and
 * onRefresh request the banner and the icons, and each icon request also reloads the ad and the
 * notice.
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

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.buytab.JellyBannerView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeNoticeBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopListData;
import cn.com.jalmevan.takeout.main.bean.TakeoutTagBean;
import cn.com.jalmevan.takeout.main.widget.MyMarqueeTextView;
import cn.com.jalmevan.takeout.main.widget.TakeoutAdView;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.constant.EncodeUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeoutTabHomeFragment extends BasePullRecyclerViewFragment<TakeoutShopListData, TakeoutShopBean> implements IBannerView {

    private BannerHelper<TakeoutTabHomeFragment> bannerHelper;

    private JellyBannerView mComomSliderView;
    private FrameLayout mSliderViewFrameLayout;

    private View mHeaderView;

    private RecyclerView mIconRV;
    private TakeoutHomeBallAdapter iconAdapter;

    private List<TakeoutTagBean> mIconList = new ArrayList<>();

    private TextView tvSearch;
    private TakeoutAdView takeoutAdView;

    private TakeoutShopListNewAdapter madapter;


    private FrameLayout noticeLayout;
    private MyMarqueeTextView noticeTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that initView and onRefresh can request banners; results come
        // back through showBannerView.
        bannerHelper = new BannerHelper<TakeoutTabHomeFragment>(this, 117);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on addHeaderFooterView having assigned the slider before the first resume.
        mComomSliderView.startAutoPlay();
        if (madapter != null) madapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mComomSliderView.stopAutoPlay();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // swipeRefreshLayout belongs to the base class and is used only after super.initView.
        swipeRefreshLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
        bannerHelper.requestBanner();
        requestCategoryIconData();
    }

    @Override
    protected void onRefresh() {
        // super handles reloading the shop pages; the header's icons and banner are reloaded here
        // alongside it.
        super.onRefresh();
        requestCategoryIconData();
        bannerHelper.requestBanner();
    }

    @Override
    protected void onLoad(String nextPage) {
        // Paging is left entirely to the base class.
        super.onLoad(nextPage);
    }

    @Override
    protected int getPageSize() {
        // Each shop page asks for 30 items.
        return 30;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getTakeoutShopList(Constant.schoolId);
    }

    @Override
    public Class getDataClass() {
        return TakeoutShopListData.class;
    }

    @Override
    protected void addHeaderFooterView() {
        mHeaderView = mInflater.inflate(R.layout.takeout_header_home_shop_list, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header is attached before its children are looked up; every later request writes
        // into these views.
        addHeaderView(mHeaderView);
        mComomSliderView = (JellyBannerView) mHeaderView.findViewById(R.id.sliderview);
        mSliderViewFrameLayout = (FrameLayout) mHeaderView.findViewById(R.id.layout_sliderview);
        mIconRV = (RecyclerView) mHeaderView.findViewById(R.id.rv_home_icon);
        mIconRV.setLayoutManager(new GridLayoutManager(mActivity, 5));
        tvSearch = (TextView) mHeaderView.findViewById(R.id.tvSearch);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toSearchProductFragment(mActivity, null, false);
            }
        });
        // The adapter starts on mIconList, which is empty until requestCategoryIconData fills it
        // in place.
        iconAdapter = new TakeoutHomeBallAdapter(mActivity, mIconList, 0);
        mIconRV.setAdapter(iconAdapter);
        iconAdapter.setDatas(mIconList);
        iconAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutTagBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutTagBean bean, int position) {
                AppMsgJumpUtils.jumpTo(TakeoutTabHomeFragment.this.getActivity(), bean.getAppJumpType(), bean.getAppJumpParams(), bean.getShowName(), false);
                // Analytics event with the icon's jump type and the current school id.
                InvokeOutputUtils.onEvent("click_takeout_indexb_ball_top", bean.getAPPJumpType(), Constant.schoolId);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutTagBean takeoutTagBean, int position) {
                return false;
            }
        });

        takeoutAdView = (TakeoutAdView) mHeaderView.findViewById(R.id.view_takeout_ad);
        noticeLayout = (FrameLayout) mHeaderView.findViewById(R.id.layout_notice);
        noticeTV = (MyMarqueeTextView) mHeaderView.findViewById(R.id.tv_notice);
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TakeoutShopBean>() {
            @Override
            public void onClick(int position, TakeoutShopBean takeoutShopBean) {
                // Opens the shop by id and name; the last argument is passed through as given.
                TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, takeoutShopBean.getId(), takeoutShopBean.getShopName(), "asa_merc_shop_listForGoods");
                // Logs the shop's school id together with the current school id.
                InvokeOutputUtils.onEvent("click_takeout_indexb_school_shop", takeoutShopBean.getSchoolId(), Constant.schoolId);
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Kept in madapter so onResume can redraw; it renders the base class's list field, with 10
        // and 0 passed through as given.
        madapter = new TakeoutShopListNewAdapter(mActivity, list, 10, 0);
        return madapter;
    }

    @Override
    public void showBannerView(List<BannerBean> bannerList, String locationID) {
        // A null or empty banner list hides the slider frame; otherwise the location id is set
        // before the data.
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
        // Gives BannerHelper access to the slider.
        return mComomSliderView;
    }

    private void requestCategoryIconData() {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutCategoryList(Constant.schoolId);
        // The response is handled by the list overload of onSuccess, so the body is a list of
        // icons.
        request(param, new RequestListner<TakeoutTagBean>(TakeoutTagBean.class) {

            @Override
            public boolean onSuccess(List<TakeoutTagBean> data) throws Exception {
                // A null list keeps the old icons; an empty list clears the grid.
                if (data != null) {
                    mIconList.clear();
                    mIconList.addAll(data);
                    iconAdapter.setDatas(mIconList);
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

            }
        });
        // Ad and notice are reloaded with every icon request, so initView and each refresh update
        // them too.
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
                        // The marquee shows HTML-decoded text, while the dialog is given the raw
                        // content.
                        noticeTV.setText(EncodeUtils.htmlDecode(noticeBean.getContent()));

                        // The tap handler is only set when the marquee view exists.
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
                    // A failed notice request hides the bar, whatever it showed before.
                    NoNullUtils.setVisible(noticeLayout, false);
                }
            }
        });
    }

    @Override
    public void initToolBar() {

    }
}

/*
 * Banner view that fetches ads through AdBannerPresenter, shows them with the parent slider, and
 * reports exposures and clicks. loadAdBannerInfo creates the presenter on first use and requests
 * banners. Results arrive through showAdBanner, the AdBannerContract.IView callback. It stores the
 * location id, hands the list to OnDataListenter, sets the data, counts an exposure for every
 * banner and installs a fresh page listener. That listener relays scroll progress and, on each
 * selected page, counts an exposure and logs an InvokeOutputUtils event. Clicks post a
 * banner-click request, jump to the banner's target, log statistics and hit each click-count URL.
 */
package cn.com.jalmevan.buytab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerContract;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerPresenter;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdCountPresenter;
import cn.com.jalmevan.community.newVersion.widget.adbanner.IAdCountPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class JellyBannerNewView<T extends ISlideModel> extends CstComomSliderViewForNew implements AdBannerContract.IView {

    private List<T> data = new ArrayList<>();

    private AdBannerContract.IPresenter presenter;
    private OnDataListenter onDataListenter;
    /**
     * This tracks the page that onDataMove treats as current. It is updated only inside
     * onPageScrolled.
     */
    private int currentPos = 0;
    private float lastOffset = 0;
    private String locationId;

    public JellyBannerNewView(Context context) {
        super(context);
    }

    public JellyBannerNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBannerNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only this constructor creates the count presenter eagerly; doAdCount creates it lazily
        // when the other constructors leave it null.
        iAdCountPresenter = new AdCountPresenter();

    }

    @Override
    protected void addIndeCatorLayout() {
        super.addIndeCatorLayout();
        // These are the two indicator drawables, a gray dot and a long yellow dot.
        setIndicatorResource(new int[]{R.drawable.dot_new_gray, R.drawable.dot_new_yellow_long});
    }

    public void loadAdBannerInfo(int showType) {
        // The presenter is created once and reused for later requests. It is given this view as
        // its callback target.
        if (presenter == null) {
            presenter = new AdBannerPresenter(this);
        }

        presenter.requestAdBanner(showType);
    }

    /**
     * This field keeps the currently installed listener so the next showAdBanner call can remove
     * it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 显示广告轮播，并上报曝光统计
     */
    @Override
    public void showAdBanner(final List<BannerBean> beans, String locationId) {

        // The id is kept here for click and page-select events and also passed to the base view
        // through setLocationId.
        this.locationId = locationId;

        if (onDataListenter != null) {
            // The listener is told before the data is set, even when beans is null or empty.
            onDataListenter.onData(beans);
        }

        setLocationId(locationId);
        setData(beans);
        setOnItemClickListener(onItemClickListener);

        // With no banners, the old listener is removed and no new one is added, so scroll and
        // selection stop being reported.
        if (beans == null || beans.isEmpty()) {
            removeOnPageChangeListener(pageChangeListener);
            return;
        }

        // Every banner's exposure URLs are hit once on load, not just the visible one.
        for (BannerBean bean : beans) {
            doAdCount(bean, true);
        }

        // A new listener is made for each batch of data, so the previous one is removed first.
        removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // lastOffset is set before the check below, so that check holds exactly when
                // positionOffset is 0.
                lastOffset = positionOffset;

                if (onDataListenter != null) {

                    // At rest the current page follows position. While moving, it jumps only on a
                    // gap of more than one page. For example, with currentPos 2 and position 5 at
                    // offset 0.3, it becomes 5; with currentPos 2 and position 3, it stays 2.
                    if (lastOffset == 0 && positionOffset == 0) {
                        currentPos = position;
                    } else {
                        if (Math.abs(currentPos - position) > 1) {
                            currentPos = position;
                        }
                    }

                    onDataListenter.onDataMove(position, currentPos, positionOffset, beans.size());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The position is folded into the list size, so with 3 banners page 7 maps to
                // banner 1. beans is never empty here because the listener is added only after the
                // empty check.
                position = position % beans.size();
                doAdCount(beans.get(position), true);
                //  banner 统计
                try {
                    if (beans != null && beans.get(position) != null) {
                        InvokeOutputUtils.onEvent(
                                "asa_home_top_banner",
                                "" + beans.get(position).getAdId(),
                                Constant.schoolId,
                                beans.get(position).getType(),
                                locationId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        addOnPageChangeListener(pageChangeListener);
    }

    private IAdCountPresenter iAdCountPresenter;

    private void doAdCount(BannerBean bean, boolean isShow) {
        // A null bean or a missing or empty count config does nothing. Otherwise each config entry
        // is counted once.
        if (bean != null && bean.getCountConfig() != null && !bean.getCountConfig().isEmpty()) {
            for (BannerBean.AdCountUrl url : bean.getCountConfig()) {
                // isShow picks the exposure URL, and false picks the click URL; empty URLs are
                // skipped.
                if (isShow) {
                    if (!TextUtils.isEmpty(url.getExposureUrl())) {
                        if (iAdCountPresenter == null) {
                            iAdCountPresenter = new AdCountPresenter();
                        }
                        iAdCountPresenter.doCount(url.getExposureUrl());
                    }
                } else {
                    if (!TextUtils.isEmpty(url.getClickUrl())) {
                        if (iAdCountPresenter == null) {
                            iAdCountPresenter = new AdCountPresenter();
                        }
                        iAdCountPresenter.doCount(url.getClickUrl());
                    }
                }

            }
        }


    }


    @Override
    public void showBanner(List<RecommendBannerBean> bannerBeen) {

    }


    private CstAutoSlideBaseView.OnItemClickListener onItemClickListener = new CstAutoSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int position, Object data) {

            // Only BannerBean items react to clicks; other models are ignored.
            if (data != null && data instanceof BannerBean) {
                NetInterfaceFactory.getNetInterface().doRequest(
                        RequestParemUtils.getBannerClick(((BannerBean) data).getAdId()),
                        new RequestListner(String.class));

                // The jump follows the banner-click request, which is sent with a plain String
                // response listener.
                AppMsgJumpUtils.jump(getContext(), (BannerBean) data);

                // Type "17" also sends an extra MobclickAgent event.
                if ("17".equals(((BannerBean) data).getType())) {
                    MobclickAgent.onEvent(getContext(), "homepagetopbanner");
                }

                //  banner 点击统计
                InvokeOutputUtils.onEvent(
                        "click_home_top_banner",
                        "" + ((BannerBean) data).getAdId(),
                        Constant.schoolId,
                        ((BannerBean) data).getType(),
                        locationId);

                // Click-count URLs are hit last, after the jump and the statistics.
                doAdCount((BannerBean) data, false);
            }


        }
    };

    public void setOnDataListenter(OnDataListenter onDataListenter) {
        this.onDataListenter = onDataListenter;
    }

    public void requestBanner(int show) {
    }

    public interface OnDataListenter<T> {
        void onData(List<T> data);

        /**
         * This receives the raw pager position, the tracked current position, the scroll offset
         * and the banner count.
         */
        void onDataMove(int point, int currentpos, float positionOffset, int count);
    }
}

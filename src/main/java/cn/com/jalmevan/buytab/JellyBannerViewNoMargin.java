/*
 * Shows a row of ad banners fed by AdBannerPresenter through showAdBanner, which hands the list to
 * the no-margin slider base and to an optional OnDataListenter. Each banner counts one exposure
 * when the list arrives; page changes report nothing. A click logs an event with the item's
 * position and type and opens the banner's target. FixedSpeedScroller is a Scroller whose scrolls
 * use its own configurable duration instead of the one the caller passes.
 */
package cn.com.jalmevan.buytab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerContract;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerPresenter;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdCountPresenter;
import cn.com.jalmevan.community.newVersion.widget.adbanner.IAdCountPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播图
 */
public class JellyBannerViewNoMargin<T extends ISlideModel> extends CstComomSliderViewNomargin implements AdBannerContract.IView {
    private List<T> data = new ArrayList<>();
    /**
     * Created by the first loadAdBannerInfo call and reused by later ones.
     */
    private AdBannerContract.IPresenter presenter;
    /**
     * Latest listener added for a non-empty list; the empty-list branch of showAdBanner removes
     * it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public JellyBannerViewNoMargin(Context context) {
        super(context);
    }

    public JellyBannerViewNoMargin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBannerViewNoMargin(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // Only this constructor creates the count presenter up front; otherwise doAdCount creates
        // it when first needed.
        iAdCountPresenter = new AdCountPresenter();
    }

    @Override
    protected boolean isScrollChangeSlow() {
        // Answers the base slider's isScrollChangeSlow hook with false for this view.
        return false;
    }

    public void requestBanner(int pageId) {

    }

    @Override
    public void showBanner(List<RecommendBannerBean> list) {

    }

    /**
     * 获取广告banner信息
     *
     * @param advertType
     */
    public void loadAdBannerInfo(int advertType) {
        if (presenter == null) {
            presenter = new AdBannerPresenter(this);
        }
        presenter.requestAdBanner(advertType);
    }

    private CstAutoSlideBaseView.OnItemClickListener onItemClickListener = new CstAutoSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int pos, Object object) {
            // Only BannerBean items react. The event carries the clicked position instead of the
            // ad id, and this view sends no server click notice and reports no click URLs.
            if (object != null && object instanceof BannerBean) {
                InvokeOutputUtils.onEvent("click_home_one_and_two_ad", pos + "", Constant.schoolId, ((BannerBean) object).getType());
                AppMsgJumpUtils.jump(getContext(), (BannerBean) object);//跳转到相关的界面
            }

        }
    };

    @Override
    public void showAdBanner(final List<BannerBean> bannerBeenList, final String locationId) {
        if (onDataListenter != null) {
            onDataListenter.onData(bannerBeenList);
        }
        setLocationId(locationId);
        setData(bannerBeenList);
        setOnItemClickListener(onItemClickListener);

        // A non-empty list counts one exposure per banner, then attaches a listener whose
        // callbacks are all empty.
        if (bannerBeenList != null && !bannerBeenList.isEmpty()) {
            for (BannerBean bannerBean : bannerBeenList) {
                doAdCount(bannerBean, true);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            addOnPageChangeListener(pageChangeListener);

        } else {
            // Empty or null data detaches the most recently stored listener.
            removeOnPageChangeListener(pageChangeListener);
        }

    }

    private IAdCountPresenter iAdCountPresenter;

    /**
     * In this class, only exposures reach this method. Each config entry with a non-empty exposure
     * URL sends one count request, and a null or empty config sends none.
     */
    private void doAdCount(BannerBean item, boolean isExposure) {
        if (item != null && item.getCountConfig() != null && !item.getCountConfig().isEmpty()) {
            for (BannerBean.AdCountUrl adCountUrl : item.getCountConfig()) {
                if (isExposure) {//上报曝光
                    if (TextUtils.isEmpty(adCountUrl.getExposureUrl())) {

                    } else {
                        if (iAdCountPresenter == null) {
                            iAdCountPresenter = new AdCountPresenter();
                        }
                        iAdCountPresenter.doCount(adCountUrl.getExposureUrl());
                    }
                } else {//上报点击
                    if (TextUtils.isEmpty(adCountUrl.getClickUrl())) {

                    } else {
                        if (iAdCountPresenter == null) {
                            iAdCountPresenter = new AdCountPresenter();
                        }
                        iAdCountPresenter.doCount(adCountUrl.getClickUrl());
                    }
                }

            }
        }
    }

    /**
     * 数据改变时的监听
     *
     * @param <T>
     */
    public interface OnDataListenter<T> {
        public void onData(List<T> datas);
    }

    /**
     * Optional; it is null-checked before onData is called.
     */
    private OnDataListenter onDataListenter;

    public void setOnDataListenter(OnDataListenter onDataListenter) {
        this.onDataListenter = onDataListenter;
    }


    /**
     * 自定义滑动器
     */
    public class FixedSpeedScroller extends Scroller {

        /**
         * Duration in milliseconds used for every scroll this scroller starts; the default is
         * 1500.
         */
        private int mDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * Drops the duration chosen by the caller, so every animated page change takes mDuration,
         * for example 1500 ms even when finishing a short swipe.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * This overload would otherwise fall back to Scroller's default duration, so it is routed
         * to mDuration as well.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * Takes effect for scrolls started after the call; a scroll already running keeps the
         * duration it began with.
         */
        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }
}

/*
 * Shows a home-page ad carousel that asks AdBannerPresenter for banners by ad type and gets them
 * back through showAdBanner, the AdBannerContract.IView method this class implements. showAdBanner
 * passes the list to the slider base and to an optional OnDataListenter. It reports an exposure
 * for every banner and attaches a page-change listener that counts an exposure and logs a view
 * event for each newly selected page. The same listener tells OnDataListenter about the selected
 * index and scroll movement. A click logs an analytics event, notifies the server, opens the
 * banner's target, hits third-party click URLs and, for logged-in users, requests ad-click points.
 */
package cn.com.jalmevan.buytab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerContract;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerPresenter;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdCountPresenter;
import cn.com.jalmevan.community.newVersion.widget.adbanner.IAdCountPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播图
 */
public class JellyBannerNewView2022<T extends ISlideModel> extends CstComomSliderView2022 implements AdBannerContract.IView {
    private List<T> data = new ArrayList<>();
    /**
     * Created on the first loadAdBannerInfo call and reused after that, so repeated loads share
     * one presenter bound to this view.
     */
    private AdBannerContract.IPresenter presenter;
    /**
     * Holds the listener attached by the last non-empty showAdBanner call, so it can be detached
     * before a replacement is added or when an empty list arrives.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Index handed to onDataMove as its first position; it is updated in onPageScrolled only while
     * an OnDataListenter is registered.
     */
    private int currentPos = 0;
    private float lastOffset = 0;

    public JellyBannerNewView2022(Context context) {
        super(context);
    }

    public JellyBannerNewView2022(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBannerNewView2022(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // Only this constructor creates the count presenter up front; the other two leave it null,
        // and doAdCount creates it on first use.
        iAdCountPresenter = new AdCountPresenter();
    }

    @Override
    protected void addIndeCatorLayout() {
        super.addIndeCatorLayout();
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
        // Passes this view to the presenter; showAdBanner is this class's AdBannerContract.IView
        // entry for banner data.
        presenter.requestAdBanner(advertType);
    }

    private CstAutoSlideBaseView.OnItemClickListener onItemClickListener = new CstAutoSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int pos, Object object) {
            // Only BannerBean items are handled; other slide models are ignored. The steps run in
            // order: an analytics event with ad id, type and location, a click notice to the
            // server, navigation to the target, third-party click URLs, then the point award.
            if (object != null && object instanceof BannerBean) {
                BannerBean bannerBean = (BannerBean) object;

                //首页banner埋点
                InvokeOutputUtils.onEvent("click_home_top_banner", bannerBean.getAdId() + "", Constant.schoolId, bannerBean.getType(), getLocationId());

                //向服务器发出点击通知
                NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(bannerBean.getAdId()), new RequestListner<String>(String.class));
                AppMsgJumpUtils.jump(getContext(), bannerBean);//跳转到相关的界面

                //点击上报
                doAdCount(bannerBean, false);

                //积分逻辑处理
                adClickToPoint();
            }
        }
    };

    @Override
    public void showAdBanner(final List<BannerBean> bannerBeenList, final String locationId) {
        // The listener gets the raw list first, even when it is null or empty, before the slider
        // is updated.
        if (onDataListenter != null) {
            onDataListenter.onData(bannerBeenList);
        }
        setLocationId(locationId);
        setData(bannerBeenList);
        setOnItemClickListener(onItemClickListener);//设置点击的监听

        //曝光上报
        if (bannerBeenList != null && !bannerBeenList.isEmpty()) {
            for (BannerBean bannerBean : bannerBeenList) {
                doAdCount(bannerBean, true);
            }
            // Detaching the old listener stops pages from being reported against the earlier list
            // that its closure still holds.
            if (pageChangeListener != null) {
                removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Because lastOffset is set just above, the first branch runs exactly when
                    // positionOffset is 0, that is, when the pager rests on a page. Otherwise
                    // currentPos follows position only when they differ by more than one:
                    // currentPos 2 and position 5 at offset 0.3 give 5, while position 3 keeps 2.
                    lastOffset = positionOffset;
                    if (onDataListenter != null) {
                        if (lastOffset == 0 && positionOffset == 0) {
                            currentPos = position;
                        } else {
                            if (Math.abs(currentPos - position) > 1) {
                                currentPos = position;
                            }
                        }

                        onDataListenter.onDataMove(position, currentPos, positionOffset, realSize);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the pager index onto the data using realSize from the base, then clamps
                    // to the last banner. With realSize 3, position 7 becomes 1; with realSize 4
                    // and only 3 banners, position 3 is clamped to 2.
                    position %= realSize;

                    if (position >= bannerBeenList.size()) {
                        position = bannerBeenList.size() - 1;
                    }
                    if (onDataListenter != null) {
                        onDataListenter.onDataSelected(position);
                    }
                    // Counts an exposure for the selected banner, then logs a view event with the
                    // locationId given to this showAdBanner call.
                    doAdCount(bannerBeenList.get(position), true);
                    if (bannerBeenList != null && position >= 0 && bannerBeenList.get(position) != null) {
                        InvokeOutputUtils.onEvent("asa_home_top_banner", bannerBeenList.get(position).getAdId() + "", Constant.schoolId, bannerBeenList.get(position).getType(), locationId);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            // Each non-empty call adds a new listener; the previous one is detached first, so
            // only the newest stays attached.
            addOnPageChangeListener(pageChangeListener);
            if (onDataListenter != null) {
                // Reports index 0 at once, so the listener has a selection before any page change
                // happens.
                onDataListenter.onDataSelected(0);
            }
        } else {
            // An empty or null list detaches the last stored listener, so no page events run
            // against the old banners.
            removeOnPageChangeListener(pageChangeListener);
        }

    }

    private IAdCountPresenter iAdCountPresenter;

    /**
     * Sends one request per config entry: the exposure URL when isExposure is true and the click
     * URL otherwise. Entries whose chosen URL is null or empty are skipped, and a null or empty
     * config sends nothing. Example: two entries, one holding only a click URL, give a single
     * exposure request.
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

        public void onDataSelected(int pos);

        /**
         * position is the pager's raw index, firstPos the tracked currentPos, position2 the scroll
         * offset and itemCount the base's realSize.
         */
        void onDataMove(int position, int firstPos, float position2, int itemCount);

    }

    /**
     * Optional; every use is null-checked, so leaving it unset only skips the callbacks.
     */
    private OnDataListenter onDataListenter;

    public void setOnDataListenter(OnDataListenter onDataListenter) {
        this.onDataListenter = onDataListenter;
    }


    /**
     * 广告点击发放积分
     */
    private void adClickToPoint() {
        // Only logged-in users trigger the point request; its reply goes to the base listener with
        // no extra handling.
        if (Constant.isLogin) {//登录才有积分逻辑处理
            RequestParem param = PointRequestParamUtils.getAccumulatePointScoreByAdClick();
            IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String incomeBean) throws Exception {
                    return super.onSuccess(incomeBean);

                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                }
            });

        }
    }

}

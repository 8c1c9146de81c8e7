/*
 * Shows a home-page ad carousel fed by AdBannerPresenter, which calls back showAdBanner with the
 * banners and a location id. That method hands the list to the slider base and to an optional
 * OnDataListenter, reports an exposure for each banner and attaches a page-change listener. That
 * listener counts an exposure and logs a view event for each selected page. A click on a banner
 * notifies the server, opens its target, logs analytics events and hits the banner's third-party
 * click URLs.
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
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播图
 */
public class JellyBannerView<T extends ISlideModel> extends CstComomSliderViewForHome implements AdBannerContract.IView {
    private List<T> data = new ArrayList<>();
    /**
     * Created by the first loadAdBannerInfo call and reused by later ones.
     */
    private AdBannerContract.IPresenter presenter;
    /**
     * Keeps the listener built for the last non-empty list, so it can be removed when the data is
     * replaced or emptied.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public JellyBannerView(Context context) {
        super(context);
    }

    public JellyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyBannerView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // Only this constructor creates the count presenter eagerly; with the other constructors,
        // doAdCount creates it on demand.
        iAdCountPresenter = new AdCountPresenter();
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
            // Non-BannerBean items are ignored. The order is: a server click notice, navigation,
            // an extra Umeng event for type 17 only, the shared click event with id, type and
            // location, then the third-party click URLs.
            if (object != null && object instanceof BannerBean) {
                //向服务器发出点击通知
                NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(((BannerBean) object).getAdId()), new RequestListner<String>(String.class));
                AppMsgJumpUtils.jump(getContext(), (BannerBean) object);//跳转到相关的界面
                if ("17".equals(((BannerBean) object).getType())) {
                    MobclickAgent.onEvent(getContext(), "homepagetopbanner");
                }
                InvokeOutputUtils.onEvent("click_home_top_banner", ((BannerBean) object).getAdId() + "", Constant.schoolId, ((BannerBean) object).getType(), getLocationId());
                //点击上报
                doAdCount((BannerBean) object, false);
            }

        }
    };

    @Override
    public void showAdBanner(final List<BannerBean> bannerBeenList, final String locationId) {
        // The listener sees the list before the slider does, including null or empty lists.
        if (onDataListenter != null) {
            onDataListenter.onData(bannerBeenList);
        }
        setLocationId(locationId);
        setData(bannerBeenList);
        setOnItemClickListener(onItemClickListener);//设置点击的监听

        //曝光上报
        if (bannerBeenList != null && !bannerBeenList.isEmpty()) {
            // Each banner counts one exposure on load, and every page selection adds one more for
            // the banner shown.
            for (BannerBean bannerBean : bannerBeenList) {
                doAdCount(bannerBean, true);
            }
            // Removing the old listener stops page events from indexing an earlier list held by
            // its closure.
            if (pageChangeListener != null) {
                removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Wraps the pager index onto the list size: 3 banners and position 4 give 1.
                    // The list was non-empty when this listener was built, so the modulus is not
                    // taken by zero then.
                    position = position % bannerBeenList.size();
                    doAdCount(bannerBeenList.get(position), true);
                    // Exceptions from the lookup and logging are printed and swallowed, so they do
                    // not leave the page callback.
                    try {
                        if (bannerBeenList != null && bannerBeenList.get(position) != null) {
                            InvokeOutputUtils.onEvent("asa_home_top_banner", bannerBeenList.get(position).getAdId() + "", Constant.schoolId, bannerBeenList.get(position).getType(), locationId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            // Each non-empty call replaces the previous listener and keeps the newest reference for
            // later removal.
            addOnPageChangeListener(pageChangeListener);

        } else {
            // Empty or null data detaches the last stored listener.
            removeOnPageChangeListener(pageChangeListener);
        }

    }

    private IAdCountPresenter iAdCountPresenter;

    /**
     * For each config entry, sends the exposure URL when isExposure is true and the click URL
     * otherwise, skipping any chosen URL that is null or empty. A null or empty config sends
     * nothing.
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
     * Optional; only onData is called, and only when this is set.
     */
    private OnDataListenter onDataListenter;

    public void setOnDataListenter(OnDataListenter onDataListenter) {
        this.onDataListenter = onDataListenter;
    }


}

/*
 * Loads banners of one placement type into a fragment and handles their tracking. requestBanner
 * fetches the list, hands it to the fragment and attaches the click listener. It reports exposure
 * for every banner on load and again on each page selection. A click reports to the server, opens
 * the banner's target, fires the click tracking URLs and logs an analytics event. The page-change
 * listener is kept in a field so each reload can detach the previous one, and locationId is set
 * only once requestBanner has run.
 */
package cn.com.jalmevan.banner;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdCountPresenter;
import cn.com.jalmevan.community.newVersion.widget.adbanner.IAdCountPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.TakeoutTabHomeAFragment;
import cn.com.jalmevan.takeout.main.TakeoutTabHomeFragment;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

public class BannerHelper<T extends BaseFragment & IBannerView> extends BaseHelper implements BannerType {

    private T bannerFragment;

    /**
     * Only BannerBean items react; null and other item types are ignored. The reply to the click
     * request is not handled, since its listener overrides nothing.
     */
    private CstAutoSlideBaseView.OnItemClickListener onItemClickListener = new CstAutoSlideBaseView.OnItemClickListener() {

        @Override
        public void onClickItem(int position, Object focus) {
            if (focus != null && focus instanceof BannerBean) {
                if (focus != null) {
                    BannerBean bannerBean = ((BannerBean) focus);
                    request(RequestParemUtils.getBannerClick(bannerBean.getAdId()), new RequestListner<String>(String.class) {});
                    AppMsgJumpUtils.jump(bannerFragment.getActivity(), bannerBean);


                    doAdCount(bannerBean, false);

                    // Its event name depends on which takeout home fragment owns this helper.
                    if (bannerType == BANNER_TYPE_TAKEOUT) {
                        // A takeout-type helper owned by any other fragment logs no click event.
                        if (bannerFragment instanceof TakeoutTabHomeAFragment) {
                            InvokeOutputUtils.onEvent("click_takeout_indexa_banner_top", "" + bannerBean.getAdId(), Constant.schoolId);
                        } else if (bannerFragment instanceof TakeoutTabHomeFragment) {
                            InvokeOutputUtils.onEvent("click_takeout_indexb_banner_top", "" + bannerBean.getAdId(), Constant.schoolId);
                        }
                    } else
                        InvokeOutputUtils.onEvent("click_home_top_banner", bannerBean.getAdId() + "", Constant.schoolId, bannerBean.getType(), locationId);

                }

            }

        }
    };
    /**
     * Serves both as the request type and to pick the click event. locationId is its string form,
     * so 117 becomes "117".
     */
    private int bannerType;
    private String locationId;
    private IAdCountPresenter iAdCountPresenter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public BannerHelper(T baseFragment, int bannerType) {
        super(baseFragment);
        this.bannerType = bannerType;
        bannerFragment = baseFragment;
        iAdCountPresenter = new AdCountPresenter();
    }

    public void requestBanner() {
        locationId = "" + bannerType;
        request(RequestParemUtils.getBanner(bannerType), new TagRequestListner<BannerBeanList>(BannerBeanList.class) {


            @Override
            public boolean onSuccess(BannerBeanList o) throws Exception {
                final List<BannerBean> bannerBeen = o.getList();
                // The list is passed on before any empty check, so a null or empty result still
                // reaches the fragment, which decides how to show it.
                bannerFragment.showBannerView(bannerBeen, "" + bannerType);
                if (bannerFragment.getSideBaseView() != null) {
                    bannerFragment.getSideBaseView().setOnItemClickListener(onItemClickListener);
                }
                // On an empty result the old page listener is detached, so page changes no longer
                // count exposures for a list that is gone.
                if (bannerBeen == null || bannerBeen.isEmpty()) {
                    if (bannerFragment.getSideBaseView() != null) {
                        bannerFragment.getSideBaseView().removeOnPageChangeListener(pageChangeListener);
                    }
                    return true;
                }
                // Every banner counts one exposure as soon as the list loads, whether or not it is
                // on screen.
                for (BannerBean bannerBean : bannerBeen) {
                    doAdCount(bannerBean, true);
                }
                if (bannerFragment.getSideBaseView() != null) {
                    // Keeps a reference so the next result can remove this listener; a
                    // non-empty reload replaces the old one.
                    bannerFragment.getSideBaseView().removeOnPageChangeListener(pageChangeListener);
                    bannerFragment.getSideBaseView().addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Wraps the page index into the list: with 3 banners, position 7 gives
                            // index 1, so positions past the end still map to a banner. The list
                            // is the one captured from this response.
                            int newPosition = position % bannerBeen.size();
                            final BannerBean bannerBean = bannerBeen.get(newPosition);
                            doAdCount(bannerBean, true);

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }


                return true;
            }
        });
    }

    /**
     * For each entry in the banner's count config, fires the exposure URL when bshow is true and
     * the click URL otherwise. Banners with a null or empty config are skipped, and so are entries
     * with an empty URL.
     */
    private void doAdCount(BannerBean bannerBean, boolean bshow) {

        if (bannerBean.getCountConfig() == null || bannerBean.getCountConfig().isEmpty()) {
            return;
        }
        List<BannerBean.AdCountUrl> adCountUrls = bannerBean.getCountConfig();
        for (BannerBean.AdCountUrl adCountUrl : adCountUrls) {
            if (bshow) {
                if (!TextUtils.isEmpty(adCountUrl.getExposureUrl())) {
                    // The presenter is created on demand if the field is null.
                    if (iAdCountPresenter == null) {
                        iAdCountPresenter = new AdCountPresenter();
                    }
                    iAdCountPresenter.doCount(adCountUrl.getExposureUrl());
                }
            } else {
                if (!TextUtils.isEmpty(adCountUrl.getClickUrl())) {
                    if (iAdCountPresenter == null) {
                        iAdCountPresenter = new AdCountPresenter();
                    }
                    iAdCountPresenter.doCount(adCountUrl.getClickUrl());
                }
            }
        }
    }


    /**
     * Shows a list obtained elsewhere. Only the click listener is attached, with no exposure
     * counting or page listener. The type string is always "30", the value of BANNER_TYPE_MARKET,
     * whatever bannerType is.
     */
    public void showBannerView(List<BannerBean> bannerBeens) {
        if (bannerFragment.getSideBaseView() != null) {
            bannerFragment.getSideBaseView().setOnItemClickListener(onItemClickListener);
        }
        bannerFragment.showBannerView(bannerBeens, "30");
    }
}

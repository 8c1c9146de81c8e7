/*
 * Fetches the banner list for a banner type and passes it to setData, which shows it and hooks the
 * click listener onto the view's slide view. A tap on a banner sends a click report, whose answer
 * is not read here, and then runs the banner's jump without waiting for the report.
 */
package cn.com.jalmevan.banner;

import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the banners of one location for a view and handles a tap on one: the click is reported
 * and the banner's jump is run.
 */
public class BannerPresenter implements IBannerConstact.IPresenter {
    private final IBannerConstact.IView view;

    public BannerPresenter(IBannerConstact.IView view) {
        this.view = view;
    }

    @Override
    public void requestBanner(int bannerType) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBanner(bannerType),
                new RequestListner<BannerBeanList>(view, BannerBeanList.class) {
                    @Override
                    public boolean onSuccess(BannerBeanList bannerBeanList) throws Exception {
                        setData(bannerBeanList.getList());
                        return true;
                    }
                });
    }

    /**
     * Shows banners that came with other data; an empty or null list clears the slides.
     */
    public void setData(List<BannerBean> banners) {
        // Both null and empty lists show an empty list, and no click listener is set.
        if (NoNullUtils.isEmptyOrNull(banners)) {
            view.showBanner(new ArrayList<BannerBean>());
        } else {
            view.showBanner(banners);
            // The listener is attached only when there are banners and the view has a slide view.
            // The same instance is reused on every load.
            if (view.getSideBaseView() != null) {
                view.getSideBaseView().setOnItemClickListener(onItemClickListener);
            }
        }
    }

    /**
     * One listener shared by every load. Items that are not BannerBean are ignored.
     */
    private final CstAutoSlideBaseView.OnItemClickListener onItemClickListener = new CstAutoSlideBaseView.OnItemClickListener() {
        @Override
        public void onClickItem(int position, Object item) {
            if (item instanceof BannerBean) {
                BannerBean bannerBean = (BannerBean) item;
                // The report and the jump are independent: the jump runs at once, whether or not
                // the report succeeds.
                NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getBannerClick(bannerBean.getAdId()),
                        new RequestListner<String>(String.class));
                AppMsgJumpUtils.jump(view.getBaseActivity(), bannerBean);
            }
        }
    };
}

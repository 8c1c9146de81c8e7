/*
 * Loads banners for the view in AdBannerContract. requestAdBanner asks for banners of a numeric
 * type and passes the list, together with the type as a string, to showAdBanner. requestBanner
 * loads the recommended banner list, shows it only when it is non-empty, and shows a toast when
 * the request fails. Both requests go through NetInterfaceFactory and return through
 * RequestListner callbacks.
 */
package cn.com.jalmevan.community.newVersion.widget.adbanner;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class AdBannerPresenter implements AdBannerContract.IPresenter{
    /**
     * The view receives the results and is also handed to each RequestListner.
     */
    private final AdBannerContract.IView view;

    public AdBannerPresenter(AdBannerContract.IView view) {
        this.view = view;
    }

    @Override
    public void requestAdBanner(final int type) {
        // Keeps the type as a string so the view knows which location the list is for.
        final String locationId=type+"";
        RequestParem requestParem = RequestParemUtils.getBanner(type);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<BannerBeanList>(view, BannerBeanList.class) {
            @Override
            public boolean onSuccess(BannerBeanList bannerList) throws Exception {
                // The list is passed on as it is, even when it is null or empty.
                List<BannerBean> appBannerBeans = bannerList.getList();
                view.showAdBanner(appBannerBeans,locationId);
                return true;
            }
            @Override
            public void onEnd(ResultMessage requestEnd) {
                super.onEnd(requestEnd);
            }
        });
    }

    @Override
    public void requestBanner() {
        RequestParem requestParem = CommunityRequestUtils.getRecommendBanner();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<RecommendBannerBean>(view, RecommendBannerBean.class) {
            @Override
            public boolean onSuccess(List<RecommendBannerBean> commentList) throws Exception {
                // Null or empty lists never reach the view.
                if (commentList != null && !commentList.isEmpty()){
                    view.showBanner(commentList);
                }
                return super.onSuccess(commentList);
            }
            @Override
            public void onEnd(ResultMessage requestEnd) {
                super.onEnd(requestEnd);
                // Failed requests show the server message as a toast; requestAdBanner shows none.
                if (!requestEnd.isSuccess()) {
                    AlyToast.show(requestEnd.getMessage());
                }
            }
        });
    }
}

/*
 * Fetches the recommendation banner list over the network and passes it to the view it was built
 * with. requestBanner sends the request through the shared net interface. The listener's success
 * callback forwards the list to IView.showBanner; the start and end callbacks only defer to the
 * base listener.
 */
package cn.com.jalmevan.community.newVersion.widget.banner;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class RecommendBannerPresenter implements RecommendBannerContract.IPresenter {
    private final RecommendBannerContract.IView view;

    public RecommendBannerPresenter(RecommendBannerContract.IView view) {
        this.view = view;
    }

    @Override
    public void requestBanner() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getRecommendBanner(), new RequestListner<RecommendBannerBean>(view, RecommendBannerBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(List<RecommendBannerBean> recommendBannerBeen) throws Exception {
                // Null or empty results are not forwarded, so the view keeps whatever it showed
                // before; the base class still decides the returned value.
                if (recommendBannerBeen != null && !recommendBannerBeen.isEmpty()) {
                    view.showBanner(recommendBannerBeen);
                }
                return super.onSuccess(recommendBannerBeen);
            }
        });
    }
}

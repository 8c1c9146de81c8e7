/*
 * Serves the home screen's requests: banners are delegated to a BannerPresenter that reports
 * straight to the same view, while the channel menu and the location upload go through the shared
 * network interface tagged with requestTag. Menu results reach the view through showTabMenu, and a
 * failed menu or upload request shows the server's message as a toast.
 */
package cn.com.jalmevan.community.newVersion.home;

import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.model.channel.ChannelThemeBeanDataList;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerType;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class AppHomePresenter implements AppHomeContract.IPresenter {

    private AppHomeContract.IView iView;
    private String requestTag;

    private final IBannerConstact.IPresenter bannerPresenter;

    public AppHomePresenter(AppHomeContract.IView iView, String requestTag) {
        this.iView = iView;
        this.requestTag = requestTag;

        // Given the same view, so banner results arrive at its showBanner without passing through
        // this class.
        bannerPresenter = new BannerPresenter(iView);
    }

    @Override
    public void getBanner() {
        bannerPresenter.requestBanner(AdBannerType.BANNER_TYPE_APP_HOME_4);
    }


    @Override
    public void getTabMenu() {
        //圈子列表
        RequestParem param = CommunityRequestUtils.getHomeBall();
        param.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<ChannelThemeBeanDataList>(requestTag, ChannelThemeBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ChannelThemeBeanDataList entity) throws Exception {
                // A null list leaves the menu unchanged; a non-null one, even if empty, replaces
                // it.
                if (entity.getList() != null) {
                    iView.showTabMenu(entity.getList());
                }
                return super.onSuccess(entity);
            }
        });
    }


    @Override
    public void getUrsPushLbs(String enc_longitude, String enc_latitude) {
        //上传定位
        RequestParem param = CommunityRequestUtils.getUrsPushLbs(enc_longitude, enc_latitude);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<String>(requestTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String jsonObject) throws Exception {
                return super.onSuccess(jsonObject);
            }
        });
    }

    @Override
    public void getBallList() {

    }
}

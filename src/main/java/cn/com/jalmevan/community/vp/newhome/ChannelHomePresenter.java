/*
 * Loads the channel home. Logged-in users get the login layout and a request for their followed
 * channels, others get the no-login layout, and the BANNER_TYPE_BBS_CHANNEL banner is requested in
 * both cases. Support and banner work goes to a SupportPresenter and a BannerPresenter built on
 * the same view, and getSupportPresenter exposes the support one.
 */
package cn.com.jalmevan.community.vp.newhome;

import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;

import java.util.List;

public class ChannelHomePresenter implements IChannelHomeContact.IPresenter, BannerType {

    private final IChannelHomeContact.IView view;
    private final ISupportConstract.IPresenter supportPresenter;
    private final IBannerConstact.IPresenter bannerPresenter;


    public ChannelHomePresenter(IChannelHomeContact.IView view) {
        this.view = view;
        this.supportPresenter = new SupportPresenter(view);
        this.bannerPresenter = new BannerPresenter(view);
    }

    @Override
    public void loadData() {
        // Constant.isLogin is read on each call, so calling loadData again after a login switches
        // to the login layout.
        if (Constant.isLogin) {
            view.showLoginLayout();
            loadFollowChannel();
        } else {
            view.showNoLoginLayout();
        }
        bannerPresenter.requestBanner(BANNER_TYPE_BBS_CHANNEL);
    }

    @Override
    public void loadFollowChannel() {
        ChannelInfoDataSource.getFollowChannelListThree(new BaseTagRequestLisenter<ChannelInfoListBean>(view, ChannelInfoListBean.class) {
            @Override
            public boolean onSuccess(ChannelInfoListBean bean) throws Exception {

                // total is passed to the view as a string, so 12 becomes "12", next to the list
                // itself.
                int total = bean.getTotal();
                List<ChannelInfoBean> infoBeanList = bean.getList();
                // A null or empty list is thrown as NoDataException rather than passed on, so the
                // view never receives an empty list.
                if (infoBeanList == null || infoBeanList.size() == 0) {
                    throw new NoDataException();
                }
                view.loadFollowChannel(infoBeanList, String.valueOf(total));
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // The followed or no-followed state is chosen from the final result message, after
                // onSuccess has run.
                if (!message.isSuccess()) {
                    view.showNoFollowChannel();
                } else {
                    view.showFollowChannel();
                }
            }
        });
    }

    @Override
    public ISupportConstract.IPresenter getSupportPresenter() {
        return supportPresenter;
    }
}

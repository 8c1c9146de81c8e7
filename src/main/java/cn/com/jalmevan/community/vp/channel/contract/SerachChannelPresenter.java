/*
 * Searches channels by keyword and hands the results to the view. It also exposes a follow
 * presenter bound to the same view. An empty key skips the request and shows the empty view.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;

import java.util.List;

public class SerachChannelPresenter implements ISerachChannelContract.IPresenter {

    private final ISerachChannelContract.IView view;
    private final IFollowContract.IPresenter channelFollowPresenter;

    public SerachChannelPresenter(ISerachChannelContract.IView view) {
        this.view = view;
        channelFollowPresenter = new ChannelFollowPresenter(view);
    }

    @Override
    public void serachChannel(String key) {

        // Empty or null keys never reach the server.
        if (TextUtils.isEmpty(key)) {
            view.showNoDataView();
            return;
        }
        ChannelInfoDataSource.getBbsSerachChannelList(key, new BaseLodingTagRequestLisenter<ChannelInfoBean>(view, ChannelInfoBean.class) {
            @Override
            public boolean onSuccess(List<ChannelInfoBean> channelInfoBeans) throws Exception {
                // Results go to the view as received.
                view.loadChannel(channelInfoBeans);
                return super.onSuccess(channelInfoBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the view is called with null, so loadChannel must accept null as well
                // as a list.
                if (!resultMessage.isSuccess()) {
                    view.loadChannel(null);
                }
            }
        });

    }

    @Override
    public IFollowContract.IPresenter getIChannelFollowPresenter() {
        return channelFollowPresenter;
    }


}

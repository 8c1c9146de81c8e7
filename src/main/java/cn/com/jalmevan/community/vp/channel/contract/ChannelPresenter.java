/*
 * Loads the full grouped channel list and switches the view between its content, no-data and error
 * states. onSuccess hands the list to the view. onEnd then picks one state from the result's
 * success flag and error code.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.model.channel.ChannelGroupInfoList;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.RequestListner;

public class ChannelPresenter implements IChannelContract.IPresenter {

    private final IChannelContract.IView view;

    public ChannelPresenter(IChannelContract.IView view) {
        this.view = view;
    }

    @Override
    public void getAllChannel() {
        // The listener is built with a fixed tag string instead of the view that other presenters
        // here pass.
        ChannelInfoDataSource.getAllChannel(new RequestListner<ChannelGroupInfoList>("tag", ChannelGroupInfoList.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A success result shows the content view; -10005 shows the empty view; every
                // other code goes to showOtherErrorView with the full result.
                if (resultMessage.isSuccess()) {
                    view.showSuccessView();
                } else {
                    // -10005: no data
                    if (resultMessage.getErrorCode() == -10005) {
                        view.showNoDataView();

                    } else {
                        view.showOtherErrorView(resultMessage);
                    }
                }
            }


            @Override
            public boolean onSuccess(ChannelGroupInfoList channelGroupInfoBean) throws Exception {
                // A null body throws NoDataException instead of reaching the view, so
                // showChanelList never gets a list from a null response.
                if (channelGroupInfoBean == null) {
                    throw new NoDataException();

                }
                view.showChanelList(channelGroupInfoBean.getList());
                return super.onSuccess(channelGroupInfoBean);
            }
        });
    }
}

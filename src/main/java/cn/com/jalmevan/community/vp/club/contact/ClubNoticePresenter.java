/*
 * Loads the notice list for a channel and hands it to the view, or tells the view there is no data
 * when the request fails.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.club.NoticeInfoBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class ClubNoticePresenter implements ClubNoticiContract.IPresenter {

    private final ClubNoticiContract.IView iView;

    public ClubNoticePresenter(ClubNoticiContract.IView iView) {
        this.iView = iView;
    }

    @Override

    public void geiNoticeInfo(String channelId) {
        ChannelInfoDataSource.getClubNoticeList(channelId,new RequestListner<NoticeInfoBean>(NoticeInfoBean.class) {


            @Override
            public boolean onSuccess(List<NoticeInfoBean> noticeInfoBeanList) throws Exception {
                iView.ShowNoticeInfo(noticeInfoBeanList);
                return super.onSuccess(noticeInfoBeanList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    iView.Nodata();
                }
            }
        });
    }
}

/*
 * Fetches the data for a club's home screen with four independent requests and hands each non-null
 * result to the view. Success is the only outcome the view hears of: a channel detail failure is
 * shown as a toast, and failures of the other three requests are left to the base listener. The
 * calls can be made in any order, since they share no state beyond the view.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.club.ChannelVisitBean;
import cn.com.jalmevan.community.model.club.CheckBean;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubUserRoleBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ClubMainInfoPresenter implements ClubMainInfoContract.IPresenter {
    private final ClubMainInfoContract.IView mview;

    public ClubMainInfoPresenter(ClubMainInfoContract.IView mview) {
        this.mview = mview;
    }


    @Override
    public void getClubRole(String clubId) {
        // Without a login no request is made and the view receives no role callback at all, so it
        // has to work without one.
        if(Constant.isLogin) {
            ClubDataSource.getClubUserRole(clubId, new RequestListner<ClubUserRoleBean>(ClubUserRoleBean.class) {

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(ClubUserRoleBean clubUserRoleBean) throws Exception {
                    // A null bean is dropped, so a successful request with an empty body gives the
                    // view no callback.
                    if (clubUserRoleBean != null) {
                        mview.onClubRoleSuccess(clubUserRoleBean);
                    }
                    return super.onSuccess(clubUserRoleBean);
                }

            });
        }
    }

    @Override
    public void getChannelDetail(String clubId) {
        ChannelInfoDataSource.getChannelDetail(clubId, new RequestListner<ChannelInfoBean>(ChannelInfoBean.class) {
            @Override
            public boolean onSuccess(ChannelInfoBean channelInfoBean) throws Exception {
                if(channelInfoBean!=null){
                    mview.onChannelDetailSussess(channelInfoBean);
                }
                return super.onSuccess(channelInfoBean);
            }
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only this request makes its failure visible, as a toast with the server message,
                // after the base class's end handling.
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getIsMember(String clubId) {
        ClubDataSource.getClubIsMember(clubId, new RequestListner<CheckBean>(CheckBean.class) {

            // This override only defers to the base class; a failed membership check reaches
            // neither the view nor a toast.
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(CheckBean checkBean) throws Exception {
                if (checkBean != null) {
                    mview.onIsMemberSussess(checkBean);
                }
                return super.onSuccess(checkBean);
            }

        });

    }
    @Override
    public void getRecentVisiterList(String channelId) {
        // The parameter is named channelId here but takes the id passed through the contract's
        // clubId parameter; it goes straight to the recent-user request.
        ClubDataSource.getCLubRecentUserList(channelId, new RequestListner<ChannelVisitBean>(ChannelVisitBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(ChannelVisitBean channelVisitBean) throws Exception {
                if(channelVisitBean!=null){
                    mview.onRecentVisiterListSuccess(channelVisitBean);
                }
                return super.onSuccess(channelVisitBean);
            }
        });

    }
}

/*
 * Pairs the club home screen's view callbacks with the presenter requests that feed them: channel
 * detail, the user's club role, recent visitors and a membership check, each keyed by a club id.
 * The view side has only success callbacks.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.community.model.club.ChannelVisitBean;
import cn.com.jalmevan.community.model.club.CheckBean;
import cn.com.jalmevan.community.model.club.ClubUserRoleBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface ClubMainInfoContract {
    interface IView extends IBaseView {

        void onChannelDetailSussess(ChannelInfoBean channelInfoBean);

        void onClubRoleSuccess(ClubUserRoleBean clubUserRoleBean);

        void onRecentVisiterListSuccess(ChannelVisitBean channelVisitBean);

        void onIsMemberSussess(CheckBean o);
    }

    interface IPresenter {
        void getChannelDetail(String clubId);

        void getClubRole(String clubId);

        void getRecentVisiterList(String clubId);

        void getIsMember(String clubId);

    }
}

/*
 * Declares both sides of a club screen: the view shows a channel list and an activity list or its
 * failure, and the presenter starts both loads.
 */
package cn.com.jalmevan.community.vp.newhome;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;

import java.util.List;

public interface BbsClubContract {

    interface iView {
        void showClubList(ChannelInfoListBean channelList);

        void showActivityListSuccess(List<ActivityInfoBean> activityList);

        void showActivityFail();
    }

    interface Prenstener {
        void getClubList();

        void getActivityList();
    }
}

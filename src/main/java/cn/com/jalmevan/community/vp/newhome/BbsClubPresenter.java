/*
 * Loads the two header rows of the club tab and hands them to the view. Each request is
 * independent; results arrive through RequestListner callbacks, and only success with usable data
 * reaches the view.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class BbsClubPresenter implements BbsClubContract.Prenstener {

    private final BbsClubContract.iView iView;

    public BbsClubPresenter(BbsClubContract.iView iView) {
        this.iView = iView;
    }

    @Override
    public void getActivityList() {
        // A non-null list is shown. Any unsuccessful result, seen in onEnd, hides the activity
        // section through showActivityFail.
        ClubDataSource.getAllAcitityList(new RequestListner<ActivityInfoBean>(ActivityInfoBean.class) {
            @Override
            public boolean onSuccess(List<ActivityInfoBean> activityInfoBeen) throws Exception {
                if (activityInfoBeen != null && !TextUtils.isEmpty(activityInfoBeen + "")) {
                    iView.showActivityListSuccess(activityInfoBeen);
                }
                return super.onSuccess(activityInfoBeen);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.showActivityFail();
                }
            }
        });
    }

    @Override
    public void getClubList() {
        // Requests the club list with both filters set to "all". A failure is not reported to the
        // view, so the club row keeps its last data.
        ClubDataSource.getClubChannedatalList("all", "all", new RequestListner<ChannelInfoListBean>(ChannelInfoListBean.class) {

            @Override
            public void onEnd(ResultMessage resultMsg) {
                super.onEnd(resultMsg);
            }

            @Override
            public boolean onSuccess(ChannelInfoListBean channelInfoListBean) throws Exception {

                if (channelInfoListBean != null && channelInfoListBean.getList() != null) {
                    iView.showClubList(channelInfoListBean);
                }
                return super.onSuccess(channelInfoListBean);
            }
        });
    }
}

/*
 * Opens the detail screen for a feed given only its id. It fetches the feed through the network
 * interface and, on success, routes by feed type and sub-type to a JumpUtils screen. A failed
 * result other than error code 1004 is shown as a toast. The context passed in must be an
 * Activity, because every route casts it.
 */
package cn.com.jalmevan.relation.aboutMe;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FriendBbsAboutMeUtils {


    public static void jump(final Context context, String feedId) {
        // A null or empty id returns before any request is sent, so nothing opens.
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getFeedBeanInfo(feedId), new RequestListner<FeedBean>("", FeedBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Error code 1004 shows nothing, while every other unsuccessful result shows its
                // message as a toast.
                if (e.getErrorCode() == 1004) {

                } else if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(FeedBean feedBean) throws Exception {
                // Posts route by sub-type: normal and anonymous posts go to the base detail, and
                // video and long content go to their own screens. Any other post sub-type opens
                // nothing. A feed that is not a post opens the base detail only when its sub-type
                // is 7.
                if (feedBean.getFeedType() == FeedBean.FEED_TYPE_POST) {
                    if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_NORMAL  ||  feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        JumpUtils.toBaseDetailFragment2022((Activity) context, feedBean.getId());
                    } else if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_VIDEO) {
                        JumpUtils.toVideoContentDetailFragment((Activity) context, feedBean.getId());
                    } else if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_LONG_CONTENT){
                        JumpUtils.toLongContentDetailFragment((Activity) context, feedBean.getId());
                    }
                } else if (feedBean.getSubFeedType() == 7) {
                    JumpUtils.toBaseDetailFragment2022((Activity) context, feedBean.getId());
                }
                return super.onSuccess(feedBean);
            }
        });
    }



}

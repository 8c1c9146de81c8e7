/*
 * Opens the list of users who liked a feed, passing the feed id twice, the value 1 and the like
 * count; clicks on anonymous sub-type feeds are ignored.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.app.Activity;
import android.view.View;

import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.utils.JumpUtils;

class ThumbsUpClickListener implements View.OnClickListener {
    private final BaseActionFeedHolder feedHolder;
    private final FeedBean feedBean;

    ThumbsUpClickListener(BaseActionFeedHolder feedHolder, FeedBean feedBean) {
        this.feedHolder = feedHolder;
        this.feedBean = feedBean;
    }

    @Override
    public void onClick(View v) {
        if (feedBean.getSubFeedType() != FeedBean.SUB_FEED_TYPE_ANONYMITY) {
            JumpUtils.toThumbsUpUserListFragment((Activity) feedHolder.context, String.valueOf(feedBean.getId()), 1, String.valueOf(feedBean.getId()), feedBean.getUpCt());
        }
    }
}

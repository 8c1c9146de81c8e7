/*
 * Binds a post's video into a VideoView below the shared feed header. For type 15 posts, taps on
 * the video are intercepted to open the ad detail page. When the holder leaves the window, the
 * player is released.
 */
package cn.com.jalmevan.home.vm;

import android.app.Activity;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.video.VideoView;

public class FeedBeanVideoHolder extends BaseFeedBeanHolder {
    private VideoView videoView;

    public FeedBeanVideoHolder(View itemView, boolean hideChannel, ISupportConstract.IPresenter supportPresenter) {
        super(itemView, hideChannel, supportPresenter);
    }

    @Override
    protected void onBindData(final PostInfoBean postInfoBean, int dataPosition, int layoutPosition) {
        // Looked up on every bind and kept in a field so onDetachedFromWindow can release it.
        videoView = getView(R.id.videoView);
        videoView.setVideo(postInfoBean.getVideoBean());
        // type 15 is an ad post
        if (postInfoBean.getType() == 15) {
            videoView.setInterceptListener(new VideoView.InterceptListener() {
                @Override
                public boolean interceptOnClick(View view) {
                    JumpUtils.toChannelAdDetailFragment((Activity) context, postInfoBean);
                    return true;
                }
            });
        } else {
            // Clearing the interceptor means a recycled holder does not keep an earlier ad's
            // handler on a normal post.
            videoView.setInterceptListener(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null until the first bind, so a holder detached before binding skips the release.
        if (videoView != null) {
            videoView.relase();
        }
    }
}

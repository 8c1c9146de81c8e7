/*
 * Binds a post's video into a lazily cached VideoView. For posts of type 15 it installs a click
 * interceptor that opens the channel ad detail screen. All other types have the interceptor
 * cleared. relaseData passes release on to the view.
 */
package cn.com.jalmevan.community.vp.holder;

import android.app.Activity;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.video.VideoView;

public class PostVideoHolder<T extends IPostInfoBean> extends BasePostInfoHolder<T> {
    private VideoView videoView;

    public PostVideoHolder(View itemView, ISupportConstract.IPresenter supportPresenter, boolean hideChannel) {
        super(itemView, supportPresenter, hideChannel);
    }

    public VideoView getVideoView() {
        if (isNeedNew(videoView)) {
            videoView = (VideoView) findViewById(R.id.videoView);
        }
        return videoView;
    }

    @Override
    public void bindData(int position, final PostInfoBean bean) {
        getVideoView().setVideo(bean.getVideoBean());
        if (bean.getType() == 15) {
            // videoView is used directly because getVideoView() has just filled the field.
            videoView.setInterceptListener(new VideoView.InterceptListener() {
                @Override
                public boolean interceptOnClick(View v) {
                    JumpUtils.toChannelAdDetailFragment((Activity) itemView.getContext(), bean);
                    return true;
                }
            });
        } else {
            // Cleared because holders are reused; a listener from an earlier type-15 post would
            // otherwise stay on this view.
            videoView.setInterceptListener(null);
        }
    }

    public void relaseData(){
        getVideoView().relase();
    }
}

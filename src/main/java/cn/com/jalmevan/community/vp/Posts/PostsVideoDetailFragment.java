/*
 * Renders a post's videos into the given container, one inflated item per list entry, and pauses
 * the shared media player when the fragment pauses. Each player is resized by its video's
 * orientation and gets an audit-status label on top.
 */
package cn.com.jalmevan.community.vp.Posts;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.VideoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.video.MediaManager;
import cn.com.jalmevan.video.VideoView;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.util.List;

public class PostsVideoDetailFragment extends BasePostDetailFragment {

    @Override
    protected void showPictureVedio(LinearLayout layout, List<String> imgList, List<VideoBean> vedioList) {
        // Clearing first makes each call rebuild the container instead of appending a second set
        // of items.
        layout.removeAllViews();
        for (int i = 0; i < vedioList.size(); i++) {
            View item = View.inflate(mActivity, R.layout.bbs_item_post_video, null);
            VideoView videoView = item.findViewById(R.id.videoView);
            TextView video_status = item.findViewById(R.id.video_status);
            // A null entry still adds an item, with the player hidden and the status label left as
            // the layout defines it.
            if (vedioList.get(i) != null) {
                videoView.setVisibility(View.VISIBLE);
                VideoBean bean = vedioList.get(i);
                videoView.setVideo(bean);

                // The size is only overridden when both dimensions are positive; otherwise the
                // layout's own player size stays.
                if (bean.getWidth() > 0 && bean.getHeight() > 0) {
                    ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                    // A landscape video such as 1920x1080 gets q990 wide by q592 high; a square or
                    // portrait one such as 1080x1080 or 720x1280 takes the else branch and gets
                    // q592 wide by q990 high.
                    if (bean.getWidth() > bean.getHeight()){ //如果video为长视频（width比height大）
                        int videoWidth = DisplayUtils.getQToPx(R.dimen.q990);
                        int videoHeight = DisplayUtils.getQToPx(R.dimen.q592);
                        layoutParams.width = videoWidth;
                        layoutParams.height = videoHeight;
                    } else { //如果视频为方形视频或竖版视频
                        int videoHeight = DisplayUtils.getQToPx(R.dimen.q990);
                        int videoWidth = DisplayUtils.getQToPx(R.dimen.q592);
                        layoutParams.height = videoHeight;
                        layoutParams.width = videoWidth;
                    }
                    videoView.setLayoutParams(layoutParams);
                }


                // Status 2 shows a rejected label on translucent red and status 3 an under-review
                // label on translucent black. Any other value hides the label.
                if (bean.getAuditStatus() == 2) {//审核不通过
                    video_status.setText("视频审核未通过");
                    video_status.setBackgroundColor(Color.parseColor("#4DFF0000"));
                    NoNullUtils.setVisible(video_status, true);
                } else if (bean.getAuditStatus() == 3) {//审核中
                    video_status.setText("视频审核中");
                    video_status.setBackgroundColor(Color.parseColor("#4D000000"));
                    NoNullUtils.setVisible(video_status, true);
                } else {
                    NoNullUtils.setVisible(video_status, false);
                }

            } else {
                videoView.setVisibility(View.GONE);
            }
            layout.addView(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MediaManager is a process-wide singleton, so pausing it here stops whatever video is
        // playing while this fragment is not in the foreground.
        MediaManager.getInstance().pause();
    }

    @Override
    protected String getPageName() {
        return "社区-PGC帖子详情";
    }

    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {

    }
}

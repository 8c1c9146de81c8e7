/*
 * Lays out a general post's images and videos inside the base detail screen. Images go to the base
 * class's image grid, which is capped at nine with a count overlay for the rest. Each video
 * becomes its own inflated item in the given container, sized by orientation and labelled by audit
 * state. The page name and an empty hot-comment handler complete the base class hooks.
 */
package cn.com.jalmevan.community.vp.Posts;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.VideoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.video.VideoView;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.util.List;

public class PostsDeatilFragment extends BasePostDetailFragment {
    /**
     * imgList must not be null, since its size is read first; vedioList may be null or empty, and
     * then the container is left as it was.
     */
    @Override
    protected void showPictureVedio(LinearLayout linearLayout, final List<String> imgList, List<VideoBean> vedioList) {
        //图片和视频
        int size = imgList.size();
        // With more than nine images, only the first nine are shown and the last grid slot gets a
        // translucent black overlay counting the rest, e.g. 14 images give 5+.
        if (size > 9) {
            mCstImgLayout.setNeedIntro(true);
            TextView more = new TextView(mActivity);
            more.setBackgroundColor(Color.BLACK);
            more.setAlpha(0.5f);
            more.setText(NumberUtils.getFormatNumber(size - 9) + "+");
            more.setTextColor(Color.WHITE);
            more.getPaint().setFakeBoldText(true);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            more.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mCstImgLayout.addImgIntroView(mCstImgLayout.getMax() - 1, more, lp);

            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到相册
                    HolderInfoBean holder = mPostInfoBean.getHolder();
                    UserBean3 user = mPostInfoBean.getUser();
                    // The album jump needs both the holder and the user; if either is missing, the
                    // tap does nothing.
                    if (holder != null && user != null) {
                        JumpUtils.toAlbumDetailActivity(mActivity, holder.getRefId(), holder.getName(), user.getUserId());
                    }
                }
            });
            mCstImgLayout.setImgs(imgList.subList(0, 9));
        } else {
            mCstImgLayout.setImgs(imgList);
        }
        // Posts of type 12 hide the image grid entirely, even though the images were still set.
        if (mPostInfoBean != null && mPostInfoBean.getType() == 12) {
            mCstImgLayout.setVisibility(View.GONE);
        } else {
            mCstImgLayout.setVisibility(View.VISIBLE);
        }
        mCstImgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(final int position, List<String> data) {
                // The viewer gets the full list, not just the nine shown, so a tapped position
                // indexes into it directly.
                JumpUtils.toSimplePhotosActivity(mActivity, position, imgList);
            }
        });

        if (vedioList != null && vedioList.size() > 0) {
            // The container is cleared before refilling, so items from an earlier call are not
            // duplicated.
            linearLayout.removeAllViews();
            for (int i = 0; i < vedioList.size(); i++) {
                View videoView = View.inflate(mActivity, R.layout.bbs_item_post_video, null);
                VideoView video = videoView.findViewById(R.id.videoView);
                TextView videoStatus = videoView.findViewById(R.id.video_status);
                // A null entry still adds an item, but with its player hidden.
                if (vedioList.get(i) != null) {
                    video.setVisibility(View.VISIBLE);
                    VideoBean videoBean = vedioList.get(i);
                    video.setVideo(videoBean);
                    // Size is set only when both dimensions are positive. A video wider than tall
                    // gets the q990 by q592 box, and a square or portrait video gets the same box
                    // turned on its side.
                    if (videoBean.getWidth() > 0 && videoBean.getHeight() > 0) {
                        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
                        if (videoBean.getWidth() > videoBean.getHeight()) {
                            layoutParams.width = DisplayUtils.getQToPx(R.dimen.q990);
                            layoutParams.height = DisplayUtils.getQToPx(R.dimen.q592);
                        } else {
                            layoutParams.height = DisplayUtils.getQToPx(R.dimen.q990);
                            layoutParams.width = DisplayUtils.getQToPx(R.dimen.q592);
                        }
                        video.setLayoutParams(layoutParams);
                    }
                    // Audit state 2 shows the not-passed label on a translucent red background and
                    // state 3 the in-review label on translucent black; the 4D alpha is 77 of 255,
                    // and any other state hides the label.
                    if (videoBean.getAuditStatus() == 2) {
                        videoStatus.setText("视频审核未通过");
                        videoStatus.setBackgroundColor(Color.parseColor("#4DFF0000"));
                        NoNullUtils.setVisible(videoStatus, true);
                    } else if (videoBean.getAuditStatus() == 3) {
                        videoStatus.setText("视频审核中");
                        videoStatus.setBackgroundColor(Color.parseColor("#4D000000"));
                        NoNullUtils.setVisible(videoStatus, true);
                    } else {
                        NoNullUtils.setVisible(videoStatus, false);
                    }
                } else {
                    video.setVisibility(View.GONE);
                }
                linearLayout.addView(videoView);
            }
        }
    }

    @Override
    public void showHotComment(List<CommentInfoBean> dataList) {

    }

    @Override
    protected String getPageName() {
        return "社区-频道详情";
    }
}

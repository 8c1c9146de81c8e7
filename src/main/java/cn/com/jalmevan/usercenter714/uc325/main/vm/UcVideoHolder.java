/*
 * Binds one video post into a feed row built from the uc_base_type_video layout. The header shows
 * the creation date and time and a more-menu. The body shows up to nine images, the post text, the
 * video title, a player sized by the video's shape, a review-status banner, an optional
 * source-channel label and a horizontal tag row. Tapping the row opens the video detail screen,
 * while images, tags and the channel label open their own screens through JumpUtils, so the
 * context must be an Activity. Each bind resets the visibility of every optional view because rows
 * are recycled.
 */
package cn.com.jalmevan.usercenter714.uc325.main.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.base.vm.BaseActionFeedHolder;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedTagBean;
import cn.com.jalmevan.community.newVersion.model.FeedVideoBean;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.video.VideoView;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class UcVideoHolder extends BaseActionFeedHolder {
    public UcVideoHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter presenter) {
        super(context, parent, R.layout.uc_base_type_video, presenter);
    }
    /*点击整条*/
    @Override
    public void itemClick(int position, final FeedBean data) {
        // Opens the video detail screen by post id; the cast requires the holder's context to be
        // an Activity.
        JumpUtils.toVideoContentDetailFragment((Activity) context, data.getId());
    }
    /*头底栏绑定*/
    @Override
    public void bindUserData(final int position, final FeedBean data) {

        setText((TextView) findViewById(R.id.tvDate), UcTimeUtils.getShowDate(data.getCreateTime()));
        setText((TextView) findViewById(R.id.tvTime), UcTimeUtils.getShowTime(data.getCreateTime()));
        findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMe is worked out at tap time, and a null user id opens the menu as for another
                // user's post.
                boolean isMe = data.getUser().getUserId() != null && data.getUser().getUserId() == Constant.userId;
                FeedManagerPop pop = FeedManagerPop.getInstance(context, iPresenter.getFeedActionPresenter());
                pop.showAsDropDown(findViewById(R.id.ivMore), data.getId(), position, isMe);
            }
        });
    }
    /*内容绑定*/
    @Override
    public void bindContent(int position, final FeedBean data) {

        final CstImgLayout imageLayout = (CstImgLayout) findViewById(R.id.postImageCIL);

        List<String> images = data.getImages();
        // With more than nine images only the first nine are shown and setNeedIntro(true) is set;
        // for example, eleven images give subList(0, 9). A null list, or one with nine or fewer,
        // is passed as is with the flag off.
        if (images != null && images.size() > 9) {
            imageLayout.setNeedIntro(true);
            images = images.subList(0, 9);
            imageLayout.setImgs(images);
        } else {
            imageLayout.setNeedIntro(false);
            imageLayout.setImgs(images);
        }
        imageLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int position, List<String> urls) {
                // The viewer gets the full image list rather than the nine-item sublist, so a
                // tapped index from 0 to 8 maps to the same picture.
                JumpUtils.toSimplePhotosActivity((Activity) context, position, data.getImages());
            }
        });

        EmojiconTextView tvContent = (EmojiconTextView) findViewById(R.id.postContentTV);

        if (TextUtils.isEmpty(data.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        // The text is set even when it is empty, which clears the previous item's content while
        // the view is gone.
        setText(tvContent, data.getContent());
        TextView videoTitle = (TextView) findViewById(R.id.videoTitleTV);
        // The title comes from the video bean, not the post, and is hidden when there is no bean
        // or the title is empty.
        if (data.getFeedVideoBean() != null && !TextUtils.isEmpty(data.getFeedVideoBean().getTitle())) {
            videoTitle.setVisibility(View.VISIBLE);
            videoTitle.setText(data.getFeedVideoBean().getTitle());
        } else {
            videoTitle.setVisibility(View.GONE);
        }

        VideoView video = (VideoView) findViewById(R.id.videoView);
        TextView tvStatus = (TextView) findViewById(R.id.video_status);

        //视频
        if (data.getFeedVideoBean() != null) {
            // This runs only when a video bean exists; without one, the player, its size and the
            // status banner are not touched.
            video.setVideo(data.getFeedVideoBean());
            FeedVideoBean videoBean = data.getFeedVideoBean();

            // Sizing needs both dimensions to be positive; otherwise the current layout params are
            // kept. Width greater than height picks the landscape box of q990 by q592, as for 1920
            // by 1080. Any other shape gets the swapped q592 by q990 box, including square 500 by
            // 500 and portrait 720 by 1280.
            if (videoBean.getWidth() > 0 && videoBean.getHeight() > 0) {
                ViewGroup.LayoutParams lp = video.getLayoutParams();
                if (videoBean.getWidth() > videoBean.getHeight()) {
                    lp.width = DisplayUtils.getQToPx(R.dimen.q990);
                    lp.height = DisplayUtils.getQToPx(R.dimen.q592);

                } else {
                    lp.height = DisplayUtils.getQToPx(R.dimen.q990);
                    lp.width = DisplayUtils.getQToPx(R.dimen.q592);
                }
                // The changed params are set back on the player so the new size takes effect.
                video.setLayoutParams(lp);
            }
            // Audit status 2 shows a "review not passed" banner on translucent red, and 3 shows
            // "under review" on translucent black, both with alpha 4D. Any other value hides the
            // banner.
            if (videoBean.getAuditStatus() == 2) {
                tvStatus.setText("视频审核未通过");
                tvStatus.setBackgroundColor(Color.parseColor("#4DFF0000"));
                NoNullUtils.setVisible(tvStatus, true);
            } else if (videoBean.getAuditStatus() == 3) {
                tvStatus.setText("视频审核中");
                tvStatus.setBackgroundColor(Color.parseColor("#4D000000"));
                NoNullUtils.setVisible(tvStatus, true);
            } else {
                NoNullUtils.setVisible(tvStatus, false);
            }
        }
        final TextView tvPostFrom = (TextView) findViewById(R.id.postFromTV);

        /***
         *来自资讯模块的feed
         */
        if (data.getChannelInfo() != null && !TextUtils.isEmpty(data.getChannelInfo().getName())) {
            //来自头条或直播还是视频

            if (data.getChannelInfo().getType() == 1 || data.getChannelInfo().getType() == 3) {
                // Only channel types 1 and 3 show the label, but the text and click listener below
                // are set for any type.
                tvPostFrom.setVisibility(View.VISIBLE);
            } else {
                tvPostFrom.setVisibility(View.GONE);
            }
            tvPostFrom.setText("#" + data.getChannelInfo().getName() + "#");
            tvPostFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转资讯频道
                    int type = data.getChannelInfo().getType();
                    // The type is read again at click time; any type other than 1 or 3 matches no
                    // case, so the click does nothing.
                    switch (type) {

                        case 1:
                            //头条
                            JumpUtils.toBbsChannelMainFragment(((Activity) context), String.valueOf(data.getChannelInfo().getChannelId()));
                            break;
                        case 3:
                            //视频
                            JumpUtils.toBbsVideoChannelMainFragment((Activity) context, String.valueOf(data.getChannelInfo().getChannelId()));
                            break;
                    }
                }
            });
        } else {

            // Missing channel info or an empty channel name hides the label, so a recycled row
            // drops the previous source.
            tvPostFrom.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.postTagRV);

        // The tag list is hidden when there are no tags, yet the layout manager and adapter are
        // still replaced below.
        if (data.getTags() != null && !data.getTags().isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // A new horizontal layout manager and adapter are built on each bind, so a recycled row
        // never shows the previous item's tags.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new CommonAdapter<FeedTagBean>(context, R.layout.community_flow_item_tag, data.getTags()) {
            @Override
            public void convert(ViewHolder holder, final FeedTagBean getTagBean) {
                EmojiconTextView textView = holder.getView(R.id.tv);
                textView.setText(getTagBean.getName());
                // The click handler uses only the tag bean, not the recorded position, to open the
                // tag detail screen.
                holder.setOnItemClickListener(holder.getAdapterPosition(), getTagBean, new OnRecyclerViewItemClickListener<FeedTagBean>() {
                    @Override
                    public void onClick(int position, FeedTagBean getTagBean) {
                        JumpUtils.toTagDetailFragment((Activity) context, getTagBean);
                    }
                });
            }
        });
    }

    @Override
    public boolean isLovePost() {
        // This holder reports false for every item it binds.
        return false;
    }
}

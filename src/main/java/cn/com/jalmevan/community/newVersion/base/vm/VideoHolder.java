/*
 * Binds one video-type feed post into a row of the feed list. It fills the image grid, text, video
 * title, video preview, channel label, category label and tag strip from a FeedBean. The base
 * holder inflates the layout and supplies context, findViewById, setText and isShowChannelFrom.
 * bindContent runs on each bind and sets each view's visibility again from the current bean, so a
 * reused row does not keep the previous post's state for these views. Clicks go through JumpUtils
 * or, for the video, start the full-screen player. These paths cast context to Activity, so the
 * holder must be created with an Activity context.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedTagBean;
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.video.FullScreenVideoActivity;
import cn.com.jalmevan.video.PicVideoView;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class VideoHolder extends BaseActionFeedHolder {
    public VideoHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter iPresenter) {
        super(context, parent, R.layout.community_base_type_video, iPresenter);
    }

    @Override
    public void itemClick(int position, FeedBean feedBean) {
        // Tapping the row opens the video detail screen using only the post id.
        JumpUtils.toVideoContentDetailFragment((Activity) context, feedBean.getId());
    }

    @Override
    public void bindContent(int position, final FeedBean feedBean) {
        CstImgLayout postImageCIL = (CstImgLayout) findViewById(R.id.postImageCIL);
        List<String> images = feedBean.getImages();
        // With more than nine images, only the first nine go to the grid and the intro flag is
        // set; for example, 12 images show indices 0 to 8. Nine or fewer images, or a null list,
        // are passed as they are with the flag cleared.
        if (images != null && images.size() > 9) {
            postImageCIL.setNeedIntro(true);
            postImageCIL.setImgs(images.subList(0, 9));
        } else {
            postImageCIL.setNeedIntro(false);
            postImageCIL.setImgs(images);
        }

        // The click handler passes the post's full image list, not the nine-item sublist, so the
        // viewer gets all images and starts at the tapped index.
        postImageCIL.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int position, List<String> datas) {
                JumpUtils.toSimplePhotosActivity((Activity) context, position, feedBean.getImages());
            }
        });
        //content
        EmojiconTextView emojiconTextView = (EmojiconTextView) findViewById(R.id.postContentTV);

        // Empty or null content hides the text view. setText is still called afterwards, so the
        // view's text always follows the current post.
        if (TextUtils.isEmpty(feedBean.getContent())) {
            emojiconTextView.setVisibility(View.GONE);
        } else {
            emojiconTextView.setVisibility(View.VISIBLE);
        }

        setText(emojiconTextView, feedBean.getContent());
        //视频标题

        TextView videoTitleTV = (TextView) findViewById(R.id.videoTitleTV);
        // The title shows only when a video bean exists and its title has non-whitespace
        // characters. A title made only of spaces counts as empty, but a shown title keeps its
        // original spacing.
        if (feedBean.getFeedVideoBean() != null && feedBean.getFeedVideoBean().getTitle() != null && !TextUtils.isEmpty(feedBean.getFeedVideoBean().getTitle().trim())) {
            videoTitleTV.setVisibility(View.VISIBLE);
            videoTitleTV.setText(feedBean.getFeedVideoBean().getTitle());
        } else {
            videoTitleTV.setVisibility(View.GONE);
        }
//视频
        NoNullUtils.setVisible((FrameLayout) findViewById(R.id.layout_image), false);
        PicVideoView picVideoView = (PicVideoView) findViewById(R.id.picvideoView);
        // With no video bean the view is hidden and its click listener cleared, so a recycled row
        // never shows or plays a previous post's video.
        if (feedBean.getFeedVideoBean() != null) {
            picVideoView.setVisibility(View.VISIBLE);
            // The preview receives the video bean together with the width and height stored on
            // that bean.
            picVideoView.setVideo(feedBean.getFeedVideoBean(), feedBean.getFeedVideoBean().getWidth(), feedBean.getFeedVideoBean().getHeight());
            picVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-screen screen receives the video bean and an auto-play flag set to
                    // true.
                    Intent intent = new Intent(context, FullScreenVideoActivity.class);
                    intent.putExtra("videoBean", feedBean.getFeedVideoBean());
                    intent.putExtra("isAutoPlay", true);
                    context.startActivity(intent);
                }
            });
        } else {
            picVideoView.setOnClickListener(null);
            picVideoView.setVisibility(View.GONE);
        }
        //channel
        TextView postFromTV = (TextView) findViewById(R.id.postFromTV);
        // The label needs the base holder's channel flag, channel info and a non-empty name. Even
        // then, only channel types 1 and 3 make it visible, although the text and click listener
        // are set for any type.
        if (isShowChannelFrom() && feedBean.getChannelInfo() != null && !TextUtils.isEmpty(feedBean.getChannelInfo().getName())) {
            if (feedBean.getChannelInfo().getType() == 1 || feedBean.getChannelInfo().getType() == 3) {
                postFromTV.setVisibility(View.VISIBLE);
            } else {
                postFromTV.setVisibility(View.GONE);
            }
            postFromTV.setText(feedBean.getChannelInfo().getName());
            postFromTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens the channel main screen and type 3 opens the video channel main
                    // screen, both with the channel id as a string. Other types do nothing on
                    // click.
                    switch (feedBean.getChannelInfo().getType()) {
                        case 1:
                            JumpUtils.toBbsChannelMainFragment((Activity) context, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                        case 3:
                            JumpUtils.toBbsVideoChannelMainFragment((Activity) context, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                    }
                }
            });
        } else {
            postFromTV.setVisibility(View.GONE);
        }
        //类型
        TextView postCategoryFromTV = (TextView) findViewById(R.id.postCategoryFromTV);
        // The category label needs both a name and a colour. The colour string goes to
        // Color.parseColor, which throws IllegalArgumentException on a format it cannot read. The
        // background comes from the separate background colour, with 50 passed to
        // FeedHeaderLayout.getDrawableByColor.
        if (TextUtils.isEmpty(feedBean.getSchoolCategoryName()) || NoNullUtils.isEmpty(feedBean.getSchoolCategoryColour())) {
            postCategoryFromTV.setVisibility(View.GONE);
        } else {
            postCategoryFromTV.setVisibility(View.VISIBLE);
            postCategoryFromTV.setText("#" + feedBean.getSchoolCategoryName());
            postCategoryFromTV.setTextColor(Color.parseColor(feedBean.getSchoolCategoryColour()));
            postCategoryFromTV.setBackground(FeedHeaderLayout.getDrawableByColor(feedBean.getSchoolCategoryBgColor(), 50));
        }


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.postTagRV);
        if (feedBean.getTags() == null || feedBean.getTags().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A new horizontal layout manager and adapter are built on every bind, so the strip never
        // keeps tags from a post bound earlier.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new CommonAdapter<FeedTagBean>(context, R.layout.community_flow_item_tag, feedBean.getTags()) {
            @Override
            public void convert(ViewHolder holder, final FeedTagBean feedTagBean) {
                EmojiconTextView emojiconTextView = (EmojiconTextView) holder.getView(R.id.tv);
                emojiconTextView.setText(feedTagBean.getName());
                // Each tag click opens the tag detail screen with that tag bean, using the outer
                // holder's context rather than the adapter's.
                holder.setOnItemClickListener(holder.getAdapterPosition(), feedTagBean, new OnRecyclerViewItemClickListener<FeedTagBean>() {
                    @Override
                    public void onClick(int position, FeedTagBean feedTagBean) {
                        JumpUtils.toTagDetailFragment((Activity) VideoHolder.this.context, feedTagBean);
                    }
                });
            }
        });
    }

    @Override
    public boolean isLovePost() {
        // Returns false for this row type.
        return false;
    }
}

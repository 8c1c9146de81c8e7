/*
 * Binds an image-and-text feed item that counts as a love post into the base action-feed row. The
 * base class supplies the context, the presenter and helpers such as findViewById, setText and
 * isShowChannelFrom. bindContent fills, in order, the image grid, the text body, the channel
 * source label, the category label, the horizontal tag list and the clue button. It sets each
 * view's visibility on every bind, so a recycled row does not keep the previous item's state. Taps
 * on images, the channel label, tags and the clue button each open another screen through
 * JumpUtils, with the context cast to Activity.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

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
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedTagBean;
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class ImageAndTextLoveHolder extends BaseActionFeedHolder {
    private final int maxCommentCt = 10;

    public ImageAndTextLoveHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter presenter) {
        super(context, parent, R.layout.community_base_type_image_text_love, presenter);
        // The row's own background is made transparent so whatever sits behind the item shows
        // through.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void bindContent(final int position, final FeedBean feedBean) {
        CstImgLayout childImg = (CstImgLayout) findViewById(R.id.postImageCIL);
        // The flag is read from the feed item, not from this holder's isLovePost(); only a true
        // value changes the grid, which then shows all images small.
        if (feedBean.isLovePost()) {
            childImg.setALLSmallDisplay(true);
        }
        List<String> images = feedBean.getImages();
        // At most nine images reach the grid. With 12 images, indices 0 to 8 are passed as a
        // subList view of the original list and setNeedIntro(true) is called. A null list or nine
        // or fewer images pass through unchanged with setNeedIntro(false).
        if (images != null && images.size() > 9) {
            childImg.setNeedIntro(true);
            childImg.setImgs(images.subList(0, 9));
        } else {
            childImg.setNeedIntro(false);
            childImg.setImgs(images);
        }
        childImg.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int position, List<String> images) {
                // The photo viewer gets the tapped index and the full list from the feed item, so
                // with 12 images it receives all 12 even though the grid holds nine.
                JumpUtils.toSimplePhotosActivity((Activity) context, position, feedBean.getImages());
            }
        });
        EmojiconTextView contentTV = (EmojiconTextView) findViewById(R.id.postContentTV);
        // Visibility follows whether the content is empty, but setText still runs on every bind so
        // the text left from a recycled row is replaced.
        if (TextUtils.isEmpty(feedBean.getContent())) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
        }
        setText(contentTV, feedBean.getContent());

        final TextView postFromTV = (TextView) findViewById(R.id.postFromTV);
        // The label needs channel display enabled by the base class and a non-null channel with a
        // non-empty name. Within that, only channel types 1 and 3 make it visible, yet the name
        // and click listener are set for any type.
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
                    // The type is read again at tap time from the same feed item; any type other
                    // than 1 or 3 does nothing.
                    switch (feedBean.getChannelInfo().getType()) {
                        case 1:
                            //频道
                            JumpUtils.toBbsChannelMainFragment((Activity) context, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                        case 3:
                            //视频频道
                            JumpUtils.toBbsVideoChannelMainFragment((Activity) context, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            postFromTV.setVisibility(View.GONE);
        }
        final TextView postCategoryFromTV = (TextView) findViewById(R.id.postCategoryFromTV);
        // 爱情贴，不需要显示分类
        if (!isLovePost() && !TextUtils.isEmpty(feedBean.getSchoolCategoryName()) && !NoNullUtils.isEmpty(feedBean.getSchoolCategoryColour())) {
            postCategoryFromTV.setVisibility(View.VISIBLE);
            postCategoryFromTV.setText("#" + feedBean.getSchoolCategoryName());
            postCategoryFromTV.setTextColor(Color.parseColor(feedBean.getSchoolCategoryColour()));
            postCategoryFromTV.setBackground(FeedHeaderLayout.getDrawableByColor(feedBean.getSchoolCategoryBgColor(), 50));
        } else {
            postCategoryFromTV.setVisibility(View.GONE);
        }
        RecyclerView postTagRV = (RecyclerView) findViewById(R.id.postTagRV);
        // The tag list is hidden when there are no tags, yet a new horizontal layout manager and
        // adapter are still installed on each bind, replacing those from the row's previous item.
        if (feedBean.getTags() == null || feedBean.getTags().isEmpty()) {
            postTagRV.setVisibility(View.GONE);
        } else {
            postTagRV.setVisibility(View.VISIBLE);
        }
        postTagRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        postTagRV.setAdapter(new CommonAdapter<FeedTagBean>(context, R.layout.community_flow_item_tag, feedBean.getTags()) {
            @Override
            public void convert(ViewHolder holder, FeedTagBean tagBean) {
                ((EmojiconTextView) holder.getView(R.id.tv)).setText(tagBean.getName());
                // The adapter position is read when the tag cell is bound and is passed with the
                // tag to the click listener; a tap opens that tag's detail screen.
                holder.setOnItemClickListener(holder.getAdapterPosition(), tagBean, new OnRecyclerViewItemClickListener<FeedTagBean>() {
                    @Override
                    public void onClick(int position, FeedTagBean tagBean) {
                        JumpUtils.toTagDetailFragment((Activity) ImageAndTextLoveHolder.this.context, tagBean);
                    }
                });
            }
        });
        //发布线索按钮点击事件
        findViewById(R.id.tv_send_clue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clue screen receives the feed item's holder reference id and the fixed value
                // 830.
                JumpUtils.toReleaseClueActivity((Activity) context, feedBean.getHolderRefId(), 830);
            }
        });
    }

    @Override
    public boolean isLovePost() {
        return true;
    }
}

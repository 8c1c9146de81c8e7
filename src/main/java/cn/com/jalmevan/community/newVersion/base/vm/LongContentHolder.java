/*
 * Binds a long-form feed item into the base action-feed row: image grid, optional title, text
 * body, horizontal tag list, channel source label and category label. Each part's visibility is
 * reset on every bind for recycled rows. Tapping the row opens the long-content detail screen for
 * the item's id. Taps on images, tags and the channel label open their own screens through
 * JumpUtils, with the context cast to Activity. The category label here is shown whenever its name
 * and colour exist, with no love-post check.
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

public class LongContentHolder extends BaseActionFeedHolder {
    public LongContentHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter presenter) {
        super(context, parent, R.layout.community_base_type_long_content, presenter);
    }

    @Override
    public void itemClick(int positioin, FeedBean feedBean) {
        JumpUtils.toLongContentDetailFragment((Activity) context, feedBean.getId());
    }

    @Override
    public void bindContent(int position, final FeedBean feedBean) {
        CstImgLayout childImg = (CstImgLayout) findViewById(R.id.postImageCIL);
        List<String> images = feedBean.getImages();
        // Same nine-image cap as elsewhere. With 15 images, the grid gets indices 0 to 8 and
        // setNeedIntro(true). A null list or nine or fewer images pass through with
        // setNeedIntro(false).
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
                // The viewer gets the tapped index and the full, uncapped image list from the feed
                // item.
                JumpUtils.toSimplePhotosActivity((Activity) context, position, feedBean.getImages());
            }
        });
        EmojiconTextView postTitleTV = (EmojiconTextView) findViewById(R.id.postTitleTV);
        // Unlike the body below, setText runs only when a title exists, so a hidden title view
        // keeps whatever text it held before.
        if (TextUtils.isEmpty(feedBean.getTitle())) {
            postTitleTV.setVisibility(View.GONE);
        } else {
            postTitleTV.setVisibility(View.VISIBLE);
            setText(postTitleTV, feedBean.getTitle());
        }

        EmojiconTextView contentTV = (EmojiconTextView) findViewById(R.id.postContentTV);
        if (TextUtils.isEmpty(feedBean.getContent())) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
        }
        // The body text is set even when the view is hidden, replacing any text left from a
        // recycled row.
        setText(contentTV, feedBean.getContent());
        RecyclerView postTagRV = (RecyclerView) findViewById(R.id.postTagRV);
        // Visibility depends on having tags, but a fresh horizontal layout manager and adapter are
        // installed on every bind either way.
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
                // The adapter position is captured when the tag cell is bound; a tap opens that
                // tag's detail screen.
                holder.setOnItemClickListener(holder.getAdapterPosition(), tagBean, new OnRecyclerViewItemClickListener<FeedTagBean>() {
                    @Override
                    public void onClick(int position, FeedTagBean tagBean) {
                        JumpUtils.toTagDetailFragment((Activity) LongContentHolder.this.context, tagBean);
                    }
                });
            }
        });

        final TextView postFromTV = (TextView) findViewById(R.id.postFromTV);
        // Needs channel display enabled, a non-null channel and a non-empty name. Only types 1 and
        // 3 become visible, though the name and listener are set for other types too.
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
                    // The type is read at tap time; types other than 1 and 3 do nothing.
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
        // Shown only when both the name and the colour are non-empty, with the name prefixed by
        // "#". Color.parseColor throws IllegalArgumentException for a colour string it cannot
        // parse. The background is built from the separate background colour, passed to
        // getDrawableByColor with the constant 50.
        if (!TextUtils.isEmpty(feedBean.getSchoolCategoryName()) && !NoNullUtils.isEmpty(feedBean.getSchoolCategoryColour())) {
            postCategoryFromTV.setVisibility(View.VISIBLE);
            postCategoryFromTV.setText("#" + feedBean.getSchoolCategoryName());
            postCategoryFromTV.setTextColor(Color.parseColor(feedBean.getSchoolCategoryColour()));
            postCategoryFromTV.setBackground(FeedHeaderLayout.getDrawableByColor(feedBean.getSchoolCategoryBgColor(), 50));
        } else {
            postCategoryFromTV.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isLovePost() {
        return false;
    }
}

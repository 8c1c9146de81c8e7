/*
 * Detail screen for a long post, built on BaseCommentFragment, that adds one header view above the
 * comment list. Once the feed data arrives, that header is filled with the author row, the title,
 * the article body and a channel tag. The header must be inflated in addHeaderFooterView before
 * bindHeaderData can fill it, and bindHeaderData returns without doing anything if it has not
 * been. The toolbar back button closes everything with finishAll, and the channel name, when
 * present, becomes the toolbar title.
 */
package cn.com.jalmevan.community.newVersion.base.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.comment.BaseCommentFragment;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout;
import cn.com.jalmevan.community.newVersion.widget.article.TopicArticleLayout;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

public class LongContentDetailFragment extends BaseCommentFragment {
    /**
     * Header view inflated by addHeaderFooterView and read by every bind step; it is null until
     * then.
     */
    private View mHeaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
    }

    @Override
    protected void addHeaderFooterView() {
        mHeaderView = mInflater.inflate(R.layout.community_header_long_content_detial, null, false);
        // RecyclerView layout params make the header span the full list width and size itself to
        // its content, because it is added as a list row.
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeaderView);

    }

    @Override
    protected void bindHeaderData(FeedBean data) {
        // Null data or a header that is not yet inflated leaves the screen unchanged instead of
        // failing on findViewById.
        if (data == null || mHeaderView == null) {
            return;
        }
        if (data.getChannelInfo() != null && data.getChannelInfo().getName() != null) {
            topBanner.setCentre(null, data.getChannelInfo().getName(), null);
        }
        bindUserLayout(mHeaderView, data);
        bindContent(mHeaderView, data);
    }

    private void bindUserLayout(View mHeaderView, final FeedBean data) {
        FeedHeaderLayout feedHeaderLayout = (FeedHeaderLayout) mHeaderView.findViewById(R.id.feedHeaderL);
        feedHeaderLayout.setFeedBeanLongContent(0, data, null);
    }

    private void bindContent(View mHeaderView, final FeedBean data) {
        EmojiconTextView titleTV = (EmojiconTextView) mHeaderView.findViewById(R.id.postTitleTV);
        // A null or empty title hides the title view rather than showing a blank line.
        if (TextUtils.isEmpty(data.getTitle())) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(data.getTitle());
        }

        TopicArticleLayout articleLayout = (TopicArticleLayout) mHeaderView.findViewById(R.id.topicContentL);
        articleLayout.setFeedBean(data);

        TextView fromTV = (TextView) mHeaderView.findViewById(R.id.postFromTV);
        // With no channel or an empty channel name the tag is hidden; otherwise it reads like
        // #name#, so a channel named News shows #News#.
        if (data.getChannelInfo() != null && !TextUtils.isEmpty(data.getChannelInfo().getName())) {
            // channel types 1 and 3 are the ones with a channel page to jump to
            if (data.getChannelInfo().getType() == 1 || data.getChannelInfo().getType() == 3) {
                fromTV.setVisibility(View.VISIBLE);
            } else {
                fromTV.setVisibility(View.GONE);
            }
            // Text and listener are set even when the tag is hidden for types other than 1 and 3.
            fromTV.setText("#" + data.getChannelInfo().getName() + "#");
            fromTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again at click time: 1 opens the forum channel page, 3
                    // opens the video channel page, and any other type does nothing. The channel
                    // id is passed as a string.
                    switch (data.getChannelInfo().getType()) {
                        case 1:
                            JumpUtils.toBbsChannelMainFragment(LongContentDetailFragment.this.mActivity, String.valueOf(data.getChannelInfo().getChannelId()));
                            break;
                        case 3:
                            JumpUtils.toBbsVideoChannelMainFragment(LongContentDetailFragment.this.mActivity, String.valueOf(data.getChannelInfo().getChannelId()));
                            break;
                    }
                }
            });
        } else {
            fromTV.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void stickFeedResult(long stickUserId, int isSticky) {

    }

    @Override
    public void addToDigestResult(long digestUserId, int isDigest) {

    }


}

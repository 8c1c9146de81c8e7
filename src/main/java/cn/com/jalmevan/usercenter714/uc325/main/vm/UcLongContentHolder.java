/*
 * Binds one long-form post into a feed row built from the uc_base_type_long_content layout, with
 * the base action-feed holder doing the shared wiring. The header shows the creation date and time
 * and a more-menu. The body shows up to nine images, an optional title and text, a horizontal row
 * of tags and an optional source-channel label. Tapping the row, an image, a tag or the channel
 * label opens a screen through JumpUtils, so the holder's context must be an Activity. Each bind
 * resets the visibility of every optional view because rows are recycled between items.
 */
package cn.com.jalmevan.usercenter714.uc325.main.vm;

import android.app.Activity;
import android.content.Context;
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
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class UcLongContentHolder extends BaseActionFeedHolder {
    public UcLongContentHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter presenter) {
        // The long-content layout is passed to the base holder, which inflates the row and keeps
        // the presenter used later by the more-menu.
        super(context, parent, R.layout.uc_base_type_long_content, presenter);
    }
    /*点击整条*/
    @Override
    public void itemClick(int position, final FeedBean data) {
        // Opens the long-content detail screen for this post's id; the cast makes an Activity
        // context a precondition.
        JumpUtils.toLongContentDetailFragment((Activity) context, data.getId());
    }
    /*头底栏绑定*/
    @Override
    public void bindUserData(final int position, final FeedBean data) {

        // Both labels come from the same creation time, which UcTimeUtils splits into a date part
        // and a time part.
        setText((TextView) findViewById(R.id.tvDate), UcTimeUtils.getShowDate(data.getCreateTime()));
        setText((TextView) findViewById(R.id.tvTime), UcTimeUtils.getShowTime(data.getCreateTime()));
        findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ownership is checked when the menu is tapped, not at bind time, and a null user
                // id counts as another user's post; the flag goes to the popup together with the
                // post id and row position.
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
        // With more than nine images only the first nine are laid out and setNeedIntro(true) is
        // set; for example, twelve images give subList(0, 9), which holds indexes 0 to 8. A null
        // list, or one with nine or fewer, is passed as is with the flag off.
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
                // The viewer gets the post's full image list, not the nine-item sublist, so a
                // tapped index from 0 to 8 points at the same picture in both.
                JumpUtils.toSimplePhotosActivity((Activity) context, position, data.getImages());
            }
        });

        EmojiconTextView tvTitle = (EmojiconTextView) findViewById(R.id.postTitleTV);
        // The title is written only when it is non-empty and is hidden otherwise, so a recycled
        // row shows no stale title.
        if (TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            setText(tvTitle, data.getTitle());
        }
        EmojiconTextView tvContent = (EmojiconTextView) findViewById(R.id.postContentTV);
        if (TextUtils.isEmpty(data.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        // The text is set even when it is empty, which clears the previous item's content while
        // the view stays gone.
        setText(tvContent, data.getContent());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.postTagRV);

        // The tag list is hidden when there are no tags, but its layout manager and adapter are
        // still replaced below on every bind.
        if (data.getTags() != null && !data.getTags().isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // A new horizontal LinearLayoutManager and a new adapter are built on each bind, so tags
        // from the previous item never carry over.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new CommonAdapter<FeedTagBean>(context, R.layout.community_flow_item_tag, data.getTags()) {
            @Override
            public void convert(ViewHolder holder, final FeedTagBean getTagBean) {
                EmojiconTextView textView = holder.getView(R.id.tv);
                textView.setText(getTagBean.getName());
                // The handler uses only the tag bean it receives, not the recorded position, to
                // open the tag detail screen.
                holder.setOnItemClickListener(holder.getAdapterPosition(), getTagBean, new OnRecyclerViewItemClickListener<FeedTagBean>() {
                    @Override
                    public void onClick(int position, FeedTagBean getTagBean) {
                        JumpUtils.toTagDetailFragment((Activity) context, getTagBean);
                    }
                });
            }
        });

        final TextView tvPostFrom = (TextView) findViewById(R.id.postFromTV);
        /***
         *来自资讯模块的feed
         */
        if (data.getChannelInfo() != null && !TextUtils.isEmpty(data.getChannelInfo().getName())) {
            //来自头条或直播还是视频

            if (data.getChannelInfo().getType() == 1 || data.getChannelInfo().getType() == 3) {
                // Only channel types 1 and 3 show the label and any other type hides it, yet the
                // text and click listener below are still set.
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
                    // The type is read again at click time; types other than 1 and 3 match no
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
            // drops the previous item's source.
            tvPostFrom.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean isLovePost() {
        // This holder reports false for every item it binds.
        return false;
    }
}

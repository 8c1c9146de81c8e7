/*
 * Row holder for plain image-and-text feed posts. bindContent fills the image grid, the post text,
 * the channel-origin label, the topic label and a horizontal tag list from one FeedBean. Taps on
 * images, the channel label and tags open other screens through JumpUtils. Each view's visibility
 * is decided again on every bind, so a reused row does not keep the previous item's shown or
 * hidden state. The user, action and like/comment steps are implemented by the parent holder.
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

public class ImageAndTextHolder extends BaseActionFeedHolder {

    public ImageAndTextHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter iPresenter) {
        super(context, parent, R.layout.community_base_type_image_text, iPresenter);
    }

    //最多放十条评论的布局
    private final int maxCommentCt = 10;

    @Override
    public void bindContent(int position, final FeedBean feedBean) {
        //post img
        CstImgLayout postImageCIL = findViewById(R.id.postImageCIL);
        List<String> imageList = feedBean.getImages();
        // At most nine images are shown. With more, the first nine are passed and the intro flag
        // is turned on; for example, 12 images shows 9 with the intro. Nine or fewer, or null,
        // pass straight through with the flag off.
        if (imageList != null && imageList.size() > 9) {
            postImageCIL.setNeedIntro(true);
            postImageCIL.setImgs(imageList.subList(0, 9));
        } else {
            postImageCIL.setNeedIntro(false);
            postImageCIL.setImgs(imageList);
        }
        postImageCIL.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int childPosition, List<String> list) {
                // Opens the viewer on the full image list, not the nine shown. Because the shown
                // tiles are its first nine, childPosition points at the same picture in both;
                // tapping the third tile of a 12-image post opens index 2 of all 12.
                JumpUtils.toSimplePhotosActivity((Activity) context, childPosition, feedBean.getImages());
            }
        });
        //display postContent
        EmojiconTextView postContentTV = findViewById(R.id.postContentTV);
        if (TextUtils.isEmpty(feedBean.getContent())) {
            postContentTV.setVisibility(View.GONE);
        } else {
            postContentTV.setVisibility(View.VISIBLE);
        }
        setText(postContentTV, feedBean.getContent());
        //来自的栏目
        TextView postFromTV = findViewById(R.id.postFromTV);
        // The label shows only when the flag is on, the channel has a non-empty name and its type
        // is 1 or 3. For any other type the text and click handler are still set, but the view
        // stays hidden.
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
                    // The type is read again at click time from the same bean; any type other than
                    // 1 or 3 does nothing.
                    switch (feedBean.getChannelInfo().getType()) {
                        //栏目
                        case 1:
                            JumpUtils.toBbsChannelMainFragment((Activity) context, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                        //小视频栏目
                        case 3:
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

        //话题
        TextView tvCategory = findViewById(R.id.postCategoryFromTV);
        // The topic label needs both a name and a colour. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, so the colour must be in a form it
        // accepts, such as #RRGGBB.
        if (TextUtils.isEmpty(feedBean.getSchoolCategoryName()) || NoNullUtils.isEmpty(feedBean.getSchoolCategoryColour())) {
            tvCategory.setVisibility(View.GONE);
        } else {
            tvCategory.setVisibility(View.VISIBLE);
            tvCategory.setText("#" + feedBean.getSchoolCategoryName());
            tvCategory.setTextColor(Color.parseColor(feedBean.getSchoolCategoryColour()));
            tvCategory.setBackground(FeedHeaderLayout.getDrawableByColor(feedBean.getSchoolCategoryBgColor(), 50));
        }
        RecyclerView postTagRV = findViewById(R.id.postTagRV);
        if (feedBean.getTags() == null || feedBean.getTags().isEmpty()) {
            postTagRV.setVisibility(View.GONE);
        } else {
            postTagRV.setVisibility(View.VISIBLE);
        }
        // A new layout manager and adapter are set on every bind, even while the list is hidden,
        // so the tags always match the current bean.
        postTagRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        postTagRV.setAdapter(new CommonAdapter<FeedTagBean>(context, R.layout.community_flow_item_tag, feedBean.getTags()) {
            @Override
            public void convert(ViewHolder holder, FeedTagBean s) {
                ((EmojiconTextView) holder.getView(R.id.tv)).setText(s.getName());
                // Each tag opens its detail screen with the tag bean it was bound to.
                holder.setOnItemClickListener(holder.getAdapterPosition(), s, new OnRecyclerViewItemClickListener<FeedTagBean>() {
                    @Override
                    public void onClick(int position, FeedTagBean s) {
                        JumpUtils.toTagDetailFragment((Activity) context, s);
                    }
                });
            }
        });

    }


    @Override
    public boolean isLovePost() {
        return false;
    }

}

/*
 * Binds a shared or forwarded post into a row built from the uc_base_type_share_content layout.
 * The header shows the creation date and time and a more-menu. The body shows the sharer's own
 * text above a FeedShareContentLayout, which draws the forwarded item. When a forwarded item is
 * bound, the tag list is hidden.
 */
package cn.com.jalmevan.usercenter714.uc325.main.vm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.BaseActionFeedHolder;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedForWardBean;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.community.newVersion.widget.FeedShareContentLayout;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter714.uc325.main.UcTimeUtils;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

public class UcShareContentHolder extends BaseActionFeedHolder {
    public UcShareContentHolder(Context context, ViewGroup parent,
                                FeedMainContract.IPresenter presenter) {
        super(context, parent, R.layout.uc_base_type_share_content, presenter);
    }
    /*头顶栏绑定*/
    @Override
    public void bindUserData(final int position, final FeedBean data) {

        setText((TextView) findViewById(R.id.tvDate), UcTimeUtils.getShowDate(data.getCreateTime()));
        setText((TextView) findViewById(R.id.tvTime), UcTimeUtils.getShowTime(data.getCreateTime()));
        findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ownership is checked at tap time, and a null user id counts as another user's
                // post.
                boolean isMe = data.getUser().getUserId() != null && data.getUser().getUserId() == Constant.userId;
                FeedManagerPop.getInstance(context, iPresenter.getFeedActionPresenter()).showAsDropDown(findViewById(R.id.ivMore), data.getId(), position, isMe);
            }
        });
    }
    /*内容绑定*/
    @Override
    public void bindContent(int position, final FeedBean data) {
        EmojiconTextView tvContent = (EmojiconTextView) findViewById(R.id.contentTV);
        if (TextUtils.isEmpty(data.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        // The text is set even when it is empty, which clears the previous item's content on a
        // recycled row.
        tvContent.setText(data.getContent());
        final FeedForWardBean oneShare = data.getForWardVO();

        // Without a forwarded item the share layout is hidden, so a recycled row does not keep the
        // previous item's forwarded content.
        if (oneShare == null) {
            findViewById(R.id.shareContentCV).setVisibility(View.GONE);
            return;
        }
        FeedShareContentLayout fshareCVLayout = (FeedShareContentLayout) findViewById(R.id.shareContentCV);
        fshareCVLayout.setVisibility(View.VISIBLE);
        // The forwarded item's own content is drawn entirely by the share layout from the
        // FeedForWardBean.
        fshareCVLayout.bindFeedForward(oneShare);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.postTagRV);
        // Shared posts keep the tag row hidden; on the early-return path above, its visibility is
        // left unchanged.
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public boolean isLovePost() {
        return false;
    }
}

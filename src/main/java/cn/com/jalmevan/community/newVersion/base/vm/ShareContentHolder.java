/*
 * Binds a feed item that shares another post. It shows the sharer's own text, then hands the
 * forwarded post data to a FeedShareContentLayout card. The tag list is hidden only when the card
 * is shown.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedForWardBean;
import cn.com.jalmevan.community.newVersion.widget.FeedShareContentLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

public class ShareContentHolder extends BaseActionFeedHolder {
    public ShareContentHolder(Context context, ViewGroup parent, FeedMainContract.IPresenter presenter) {
        super(context, parent, R.layout.community_base_type_share_content, presenter);
    }

    @Override
    public void bindContent(int position, FeedBean feedBean) {
        EmojiconTextView contentTV = (EmojiconTextView) findViewById(R.id.contentTV);
        if (TextUtils.isEmpty(feedBean.getContent())) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
        }
        // Text is set straight on the view rather than through the base setText helper, and it is
        // set even when the view is hidden.
        contentTV.setText(feedBean.getContent());
        FeedForWardBean forWardVO = feedBean.getForWardVO();
        if (forWardVO == null) {
            // With no forward data the share card is hidden, so a recycled view does not keep the
            // previous item's forwarded content.
            findViewById(R.id.shareContentCV).setVisibility(View.GONE);
            return;
        }
        final FeedShareContentLayout shareContentCV = (FeedShareContentLayout) findViewById(R.id.shareContentCV);
        // The card is made visible again before binding, since a recycled row may have had it
        // hidden.
        shareContentCV.setVisibility(View.VISIBLE);
        shareContentCV.bindFeedForward(forWardVO);
        ((RecyclerView) findViewById(R.id.postTagRV)).setVisibility(View.GONE);

    }

    @Override
    public boolean isLovePost() {
        // Returns false for every item bound here.
        return false;
    }
}

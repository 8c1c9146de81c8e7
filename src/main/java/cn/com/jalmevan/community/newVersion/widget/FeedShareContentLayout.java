/*
 * A card previewing a forwarded feed. It shows an optional image with a divider, a video play
 * badge, and text made of the original author's name in bold followed by the content.
 * bindFeedForward fills these views from a FeedForWardBean and sets a click handler that opens the
 * detail page matching the feed's type and sub-type. The views are inflated once in initView, so
 * bind can be called again to reuse the card for another item.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedForWardBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FeedShareContentLayout extends CardView {

    private RoundImageView shareImageIV;
    private EmojiconTextView shareContentTV;
    private View divide;
    private ImageView videoPlayIV;

    public FeedShareContentLayout(Context context) {
        super(context);
        initView(context);
    }

    public FeedShareContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedShareContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.community_base_share_content, this, true);

        shareImageIV = (RoundImageView) this.findViewById(R.id.shareImageIV);

        divide = findViewById(R.id.divide);

        shareContentTV = (EmojiconTextView) this.findViewById(R.id.shareContentTV);

        videoPlayIV = (ImageView) this.findViewById(R.id.videoPlayIV);
    }

    public void bindFeedForward(final FeedForWardBean feedForWardBean) {
        // A null bean leaves the card as it was, with any earlier listener and content still in
        // place.
        if (feedForWardBean == null) {
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Posts go to the normal, video or long-content detail page by sub-type, and
                    // other post sub-types do nothing on tap. Forwards use the normal detail page,
                    // and any other feed type only shows a toast.
                    if (feedForWardBean.getFeedType() == FeedBean.FEED_TYPE_POST) {
                        if (feedForWardBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_NORMAL || feedForWardBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                            // getContext() must be an Activity for these jumps.
                            JumpUtils.toBaseDetailFragment2022((Activity) getContext(), feedForWardBean.getFeedId());
                        } else if (feedForWardBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_VIDEO) {
                            JumpUtils.toVideoContentDetailFragment((Activity) getContext(), feedForWardBean.getFeedId());
                        } else if (feedForWardBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_LONG_CONTENT){
                            JumpUtils.toLongContentDetailFragment((Activity) getContext(), feedForWardBean.getFeedId());
                        }
                    } else if (feedForWardBean.getFeedType() == FeedBean.FEED_TYPE_FORWARD) {
                        JumpUtils.toBaseDetailFragment2022((Activity) getContext(), feedForWardBean.getFeedId());
                    } else {
                        AlyToast.show("不支持的类型~");
                    }
            }
        });

        // The image and the divider are shown or hidden together.
        if (feedForWardBean.getImage() != null) {
            shareImageIV.setVisibility(VISIBLE);
            divide.setVisibility(VISIBLE);
            LoadImgUtils.loadImageWithThumb(shareImageIV, feedForWardBean.getImage());
        } else {
            shareImageIV.setVisibility(GONE);
            findViewById(R.id.divide).setVisibility(GONE);
        }

        // The play badge depends only on the sub-type, not on the feed type.
        if (feedForWardBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_VIDEO) {
            videoPlayIV.setVisibility(VISIBLE);
        } else {
            videoPlayIV.setVisibility(GONE);
        }

        // The trailing space separates the name from the content and falls inside the bold span.
        String name = feedForWardBean.getUserName()+ " ";
        String content = feedForWardBean.getContent();
        content = content == null ? "" : content;
        SpannableStringBuilder builder1 = new SpannableStringBuilder(name + content);
        // Example: name "abc " and content "hi" give "abc hi", with bold over 0 to 4 and normal
        // over 4 to 6.
        builder1.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(new StyleSpan(Typeface.NORMAL), name.length(), (name+content).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareContentTV.setText(builder1);
        // Empty content leaves only the name, which is centered; the gravity is not changed back
        // for non-empty content.
        if (content.isEmpty() || "".equals(content)){
            shareContentTV.setGravity(Gravity.CENTER);
        }
    }
}

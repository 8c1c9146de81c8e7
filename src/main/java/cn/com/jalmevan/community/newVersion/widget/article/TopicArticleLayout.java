/*
 * Shows a feed item's long HTML content inside a relative layout, and hides the text view when
 * there is none. Every constructor runs init, which inflates the article layout into this view and
 * finds the text view that setFeedBean later fills. So setFeedBean works only on a constructed
 * layout. Images and links in the rendered text open the photo viewer or a web page, but only when
 * the layout was created with an Activity context.
 */
package cn.com.jalmevan.community.newVersion.widget.article;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.richeditor.parse.OnImageClickListener;
import cn.com.jalmevan.widget.richeditor.parse.OnUrlClickListener;
import cn.com.jalmevan.widget.richeditor.parse.RichText;

import java.util.List;

public class TopicArticleLayout extends RelativeLayout {
    private TextView html;
    private Context context;
    public TopicArticleLayout(Context context) {
        super(context);
        init(context);
    }

    public TopicArticleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicArticleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TopicArticleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Descendants never take focus, so the rendered text cannot pull focus away from the
        // surrounding screen.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LayoutInflater.from(getContext()).inflate(R.layout.community_layout_article, this);
        html = findViewById(R.id.articleContentTV);
    }

    public void setFeedBean(final FeedBean feedBean) {
        // A null bean leaves the view exactly as it was; a bean with no long content hides the
        // text instead.
        if (feedBean != null) {
            if (feedBean.getLongContent() != null) {
                html.setVisibility(View.VISIBLE);
                RichText.fromHtml(feedBean.getLongContent())
                        .imageClick(new OnImageClickListener() {
                            @Override
                            public void imageClicked(List<String> imageUrls, int position) {
                                if (context != null && context instanceof Activity) {
                                    JumpUtils.toSimplePhotosActivity((Activity) context, position, imageUrls);
                                }
                            }
                        })
                        .urlClick(new OnUrlClickListener() {
                            @Override
                            public boolean urlClicked(String url) {
                                if (context != null && context instanceof Activity) {
                                    JumpUtils.toWebViewActivity((Activity) context, url, feedBean.getTitle());
                                }
                                // Returning true reports the link as handled, even when no
                                // Activity is available to open it.
                                return true;
                            }
                        })
                        .into(html);
            } else {
                html.setVisibility(View.GONE);
            }
        }
    }
}

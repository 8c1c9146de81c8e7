/*
 * Shows a posted long diary read-only: the title as plain text and the HTML content rendered by
 * RichText into a TextView. Tapping an image opens a photo viewer with all of the post's image
 * URLs at the tapped index, and tapping a link opens an in-app web view. All four constructors run
 * the same init, which inflates the header and looks up both views.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.richeditor.parse.OnImageClickListener;
import cn.com.jalmevan.widget.richeditor.parse.OnUrlClickListener;
import cn.com.jalmevan.widget.richeditor.parse.RichText;

import java.util.List;

public class LDiaryLayout extends RelativeLayout {
    private TextView html;
    private TextView title;
    private Context context;

    public LDiaryLayout(Context context) {
        super(context);
        init(context);
    }

    public LDiaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LDiaryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LDiaryLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Blocking descendant focus means neither TextView can take focus; focus stays on this
        // layout or its parent.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Inflating with this as the root attaches the header's views directly, so findViewById
        // below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.usercenter_long_diary_header, this);
        title = findViewById(R.id.uc_long_diary_title);
        html = findViewById(R.id.uc_long_diary_richtext);
    }


    public void setPostInfoBean(PostInfoBean postInfoBean) {
        // A null bean leaves whatever was shown before.
        if (postInfoBean != null) {
            NoNullUtils.setText(title, postInfoBean.getTitle());
            RichText.fromHtml(postInfoBean.getContent()).imageClick(new OnImageClickListener() {
                @Override
                public void imageClicked(List<String> imageUrls, int position) {
                    // The instanceof test also rules out null; with a non-Activity context, taps
                    // do nothing.
                    if (context != null && context instanceof Activity) {
                        JumpUtils.toSimplePhotosActivity((Activity) context, position, imageUrls);
                    }
                }
            }).urlClick(new OnUrlClickListener() {
                @Override
                public boolean urlClicked(String url) {
                    if (context != null && context instanceof Activity) {
                        JumpUtils.toWebViewActivity((Activity) context, url, "网页");
                    }
                    // Returns true in every case, reporting the click as handled even when no
                    // activity was started.
                    return true;
                }
            }).into(html);
        }
    }



}

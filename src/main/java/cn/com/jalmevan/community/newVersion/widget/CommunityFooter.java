/*
 * Swaps LoadingFooter's layout for the community footer layout by overriding init, which inflates
 * that layout into this view, clears any click listener and puts the footer in the Normal state;
 * the constructors only forward to the parent.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;

public class CommunityFooter extends LoadingFooter {
    public CommunityFooter(Context context) {
        super(context);
    }

    public CommunityFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommunityFooter(Context context, OnLoadErrorClickListener errorClickListener) {
        super(context, errorClickListener);
    }

    @Override
    public void init(Context context) {
        inflate(context, R.layout.community_app_loading_footer, this);
        setOnClickListener(null);
        setState(State.Normal, true);
    }

}

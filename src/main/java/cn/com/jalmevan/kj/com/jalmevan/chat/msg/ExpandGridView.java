package cn.com.jalmevan.kj.com.jalmevan.chat.msg;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.views.AutoGridView;

/**
 * A grid as tall as all its rows, inside a pager page.
 */
public class ExpandGridView extends AutoGridView {

    public ExpandGridView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

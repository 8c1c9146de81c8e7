package cn.com.jalmevan.kj.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.views.TagsViewGroup;

/**
 * Labels laid out in rows that wrap, as {@link TagsViewGroup} lays its tags.
 */
public class FlowLayout extends TagsViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    /**
     * This constructor takes XML attributes, so the layout can be used from layout files.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package cn.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list as tall as its rows (order detail rows inside a scroll view).
 */
public class WrapListView extends ListViewForScrollView {

    /**
     * Measures the same way as ListViewForScrollView and adds nothing else.
     */
    public WrapListView(Context context) {
        super(context);
    }

    public WrapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

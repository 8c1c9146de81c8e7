package cn.com.jalmevan.usercenter714.uc325.userlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows the tags of its TagsAdapter, one view each, in the adapter's order; a new adapter
 * replaces them all.
 */
public class TagCloudView extends LinearLayout {

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Views are made once here, using only getCount and getView. Later changes to the adapter's
     * data show only after setAdapter is called again.
     */
    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), i, this));
        }
    }
}

package cn.com.jalmevan.activity.pointmarket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose adapter says which row types are section headers.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter that tells the header row types apart. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * viewType is a value the adapter's getItemViewType returns. true marks rows of that type
         * as section headers.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    public PinnedSectionListView(Context context) {
        super(context);
    }

    /**
     * Both constructors pass straight to ListView. This one is used when the view is inflated from
     * XML.
     */
    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

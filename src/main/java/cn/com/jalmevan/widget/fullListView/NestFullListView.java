package cn.com.jalmevan.widget.fullListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list laid out as plain children (no scrolling of its own), for use inside scroll
 * views: every row of the adapter is added, then the footer views.
 */
public class NestFullListView extends LinearLayout {
    private NestFullListViewAdapter mAdapter;
    private final List<View> mFooterViews = new ArrayList<>();

    public NestFullListView(Context context) {
        // Goes through the two-argument constructor so the vertical orientation is set here too.
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullListViewAdapter nestFullListViewAdapter) {
        mAdapter = nestFullListViewAdapter;
        updateUI();
    }

    public NestFullListViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Builds the rows again from the adapter's items.
     */
    public void updateUI() {
        // Footers are removed with the rows and added back after them, so they always stay last.
        removeAllViews();
        if (mAdapter != null && mAdapter.getDatas() != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                View view = inflater.inflate(mAdapter.getItemLayoutId(), this, false);
                // A new holder is made per row on each rebuild, so its view cache lasts only for
                // that bind.
                mAdapter.onBind(i, mAdapter.getDatas().get(i), new NestFullViewHolder(getContext(), view));
                addView(view);
            }
        }
        for (View footer : mFooterViews) {
            // A footer still held by another LinearLayout is taken out first, since addView throws
            // for a view that already has a parent.
            if (footer.getParent() instanceof LinearLayout) {
                ((LinearLayout) footer.getParent()).removeView(footer);
            }
            addView(footer);
        }
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        // Every row is inflated and bound again, not just the footer.
        updateUI();
    }

    public void removeFooterView(int index) {
        if (index >= 0 && index < mFooterViews.size()) {
            // Only the footer view is removed and the rows are left as they are. An index out of
            // range does nothing.
            removeView(mFooterViews.remove(index));
        }
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }
}

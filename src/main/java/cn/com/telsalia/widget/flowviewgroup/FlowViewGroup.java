/*
 * Rebuilds its children from an adapter. Every updateUI removes all views, inflates the adapter's
 * layout once per data item, lets the adapter bind it and adds it in list order. The item click
 * listener is attached at build time, so changing the listener rebuilds the children.
 */
package cn.com.telsalia.widget.flowviewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Flow layout filled from a FlowSimpleAdapter: updateUI builds one view per item; a tap on an item
 * goes to the item click listener.
 */
public class FlowViewGroup extends cn.com.telsalia.widget.FlowViewGroup {
    private FlowSimpleAdapter mAdapter;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, FlowViewGroup parent);
    }

    public FlowViewGroup(Context context) {
        super(context);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowSimpleAdapter adapter) {
        mAdapter = adapter;
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (mAdapter != null) updateUI();
    }

    public void updateUI() {
        removeAllViews();
        // A missing adapter or data list leaves the group empty, since the old children are
        // already removed.
        if (mAdapter == null || mAdapter.getDatas() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            final int position = i;
            // Inflating with this group as parent, but without attaching, builds the layout's
            // params for this group; addView below then adds the view.
            final View itemView = inflater.inflate(mAdapter.getLayoutId(), this, false);
            mAdapter.onBindView(this, itemView, mAdapter.getDatas().get(i), i);
            // A view that onBindView already made clickable keeps its own listener and does not
            // report to the item click listener.
            if (onItemClickListener != null && !itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is copied into a final local, so each listener reports its own
                        // index.
                        onItemClickListener.onItemClick(itemView, position, FlowViewGroup.this);
                    }
                });
            }
            addView(itemView);
        }
    }
}

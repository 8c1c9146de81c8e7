package cn.com.jalmevan.widget.flowviewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.jalmevan.utils.zxt.databinding.flow.FlowDatabindingAdapter;

/**
 * Flow layout filled from a FlowSimpleAdapter: updateUI builds one view per item; a tap on an item
 * goes to the item click listener.
 */
public class FlowViewGroup extends cn.com.jalmevan.widget.FlowViewGroup {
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

    /**
     * One data-bound view per item of the adapter; a tap on an item goes to the item click
     * listener set at that time.
     */
    public void setAdapter(FlowDatabindingAdapter adapter) {
        // Clearing the simple adapter keeps a later setOnItemClickListener from rebuilding the
        // views from it over these.
        mAdapter = null;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View itemView = adapter.getView(this, i);
            // Set before addView, so onViewAdded sees a listener and adds no second one.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position, FlowViewGroup.this);
                    }
                }
            });
            addView(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // items built from a FlowSimpleAdapter before the listener was set get it now
        if (mAdapter != null) updateUI();
    }

    /**
     * A view added by the page itself (addView, as the sponsorship page adds its labels) goes to
     * the item click listener too, at its index.
     */
    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        // Only views with no listener of their own get one here, so listeners set by onBindView or
        // before addView are kept.
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The index is looked up at tap time, so it follows the view's current
                        // place among the children. It is -1 once the view has left this group.
                        onItemClickListener.onItemClick(child, indexOfChild(child), FlowViewGroup.this);
                    }
                }
            });
        }
    }

    public void updateUI() {
        // Every child goes on each rebuild, including views the page added itself.
        removeAllViews();
        if (mAdapter == null || mAdapter.getDatas() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            final int position = i;
            final View itemView = inflater.inflate(mAdapter.getLayoutId(), this, false);
            mAdapter.onBindView(this, itemView, mAdapter.getDatas().get(i), i);
            // With no listener yet, the item is added bare, and onViewAdded gives it one that
            // checks for a listener on each tap.
            if (onItemClickListener != null && !itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(itemView, position, FlowViewGroup.this);
                    }
                });
            }
            addView(itemView);
        }
    }
}

package cn.com.jalmevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row inflated from its layout that keeps the part's IGetLastData (the item of the row before it)
 * and can make a copy of itself over another view (getStickyViewHolder), as a pinned header needs.
 * The list shows the row in place.
 */
public abstract class StickyViewHolder<T> extends BaseViewHolder<T> {
    /**
     * This stays null when the holder is built with the one-argument constructor.
     */
    protected IGetLastData<T> getLastData;

    protected StickyViewHolder(View itemView) {
        super(itemView);
    }

    public StickyViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, IGetLastData<T> getLastData) {
        // The parent supplies layout params, but the view is not attached to it; the list adds the
        // row itself.
        super(inflater.inflate(layoutId, parent, false));
        this.getLastData = getLastData;
    }

    /**
     * Builds a holder of the same kind over the given view, so the row can be drawn again
     * elsewhere.
     */
    protected abstract StickyViewHolder<T> getStickyViewHolder(View itemView);
}

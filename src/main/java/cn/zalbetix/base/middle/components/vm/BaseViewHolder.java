/*
 * Caches the row's child views by id, so each view is found once and repeated binds of a recycled
 * row reuse it. The setters skip ids the row lacks and return the holder, so calls can be chained.
 */
package cn.zalbetix.base.middle.components.vm;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a ViewModel; onBindData fills it with one item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindData(T data, int dataPosition, int layoutPosition);

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // SparseArray.get returns null both for a missing key and for a stored null, so an id the
        // row lacks is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException in the
        // caller.
        return (V) view;
    }

    /**
     * A null text is shown as empty.
     */
    public BaseViewHolder<T> setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            // A null text clears the view instead of passing null on.
            tv.setText(text == null ? "" : text);
        }
        return this;
    }

    public BaseViewHolder<T> setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setTextColor(color);
        }
        return this;
    }

    public BaseViewHolder<T> setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Same as setOnClickListener.
     */
    public BaseViewHolder<T> setOnClickListner(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }
}

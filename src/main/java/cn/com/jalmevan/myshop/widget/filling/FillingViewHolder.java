/*
 * Wraps one inflated child view and caches the views looked up in it by id. Because getView caches
 * its lookups, the chained setText and setOnClickListener calls search the view tree only once per
 * id.
 */
package cn.com.jalmevan.myshop.widget.filling;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One child of a FillingLinearLayout: its view and the views looked up in it.
 */
public class FillingViewHolder<T> {

    public final View itemView;
    /**
     * Cache of lookups keyed by view id; it belongs to this holder and lives as long as itemView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private FillingViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies the layout params and the caller
     * adds itemView itself.
     */
    public static <T> FillingViewHolder<T> getHolder(Context context, int layoutId, ViewGroup parent) {
        return new FillingViewHolder<>(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A miss stores the result even when it is null, but get returns null for that entry
        // again, so an id that is not in the layout is searched for on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The unchecked cast to V fails with a ClassCastException at the caller when the view is
        // of another type.
        return (V) view;
    }

    /**
     * Needs the id to name a TextView or a subclass of it, and returns the holder so calls can
     * chain.
     */
    public FillingViewHolder<T> setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public FillingViewHolder<T> setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}

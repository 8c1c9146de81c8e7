/*
 * Caches a row's child views by id so that repeated binds of a recycled holder call findViewById
 * once per id; setText fills a TextView through that cache, and setOnItemClickListener wires a tap
 * on the whole row to a callback.
 */
package cn.com.telsalia.base.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CstCommonAdapter: looks views up by id once and fills them.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    /**
     * Lives as long as the holder, so its entries stay valid across every rebind of the same row
     * view.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws ClassCastException at the
     * caller's assignment. A missing id stores null, which SparseArray.get reads as absent, so
     * that lookup repeats on each call.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            // Null becomes an empty string so a recycled row never keeps the previous item's text.
            tv.setText(text == null ? "" : text);
        }
        return this;
    }

    /**
     * A tap on the row hands its position and item to the listener.
     */
    public <T> void setOnItemClickListener(final int position, final T data, final OnItemClickListener<T> listener) {
        // Position and data are captured at bind time, not read at click time; each bind replaces
        // the listener, so a tap reports what was bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data);
                }
            }
        });
    }
}

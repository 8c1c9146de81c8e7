package cn.com.jalmevan.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * Holder of the list adapters: finds views in its item view, which the holders cache and look up
 * again only when isNeedNew says the cached one is missing.
 */
public class OldBaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The view is not attached or measured here; the adapter that creates this holder does that.
     */
    public OldBaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
     * assignment.
     */
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    /**
     * True when the cached view has not been looked up yet.
     */
    public boolean isNeedNew(View view) {
        // Call this before findViewById so each view is looked up once per holder.
        return view == null;
    }

    /**
     * A null text clears the view instead of leaving the previous row's text on a recycled holder.
     */
    protected void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    protected void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    protected void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    protected void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * A tap on the row calls the listener with this position and item.
     */
    public void setOnItemClickListener(final int position, final T data,
                                       final OnRecyclerViewItemClickListener<T> listener) {
        // Captures position and data at bind time, so call this on every bind; a null listener
        // removes the row's click handler.
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position, data);
            }
        });
    }

    public void setVisable(View view, boolean visible) {
        if (view != null) {
            // GONE, not INVISIBLE, so a hidden view gives up its space in the row.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

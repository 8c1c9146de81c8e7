/*
 * Wraps a row view with a context and a per-holder cache of child views by id. Each chainable
 * setter looks its view up through getView, does nothing when the id is missing, and returns this
 * so calls can be strung together. createViewHolder either wraps a ready view or inflates a layout
 * and records its id. Row-wide visibility changes the item's layout params as well as its
 * visibility.
 */
package cn.com.telsalia.base.adapter.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.utils.LoadImgUtils;

/**
 * Holder of the common adapters: finds the row's views by id (cached) and sets their text,
 * visibility, colours and listeners.
 */
public class ViewHolder extends BaseRecyclerViewHolder {
    protected Context mContext;
    /**
     * A miss stores null, which SparseArray reads as absent, so a missing id is searched again on
     * each call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Stays -1 unless the holder came from the inflating createViewHolder.
     */
    private int mLayoutId = -1;

    /**
     * Takes the context from the view itself.
     */
    public ViewHolder(View itemView) {
        this(itemView.getContext(), itemView);
    }

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    /**
     * The parent and position arguments are accepted but not used.
     */
    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        this(context, itemView);
    }

    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(context, itemView);
        holder.mLayoutId = layoutId;
        return holder;
    }

    /**
     * Binding done by subclasses; the common adapters bind through convert instead.
     */
    @Override
    public void bindData(int position, Object item) {
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * The cast is unchecked: the caller's type must match the view, or the assignment throws
     * ClassCastException.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The row view itself, for callers that work on the whole row.
     */
    public View getConvertView() {
        return itemView;
    }

    /**
     * Same effect as setInvisible(int).
     */
    public ViewHolder setInVisible(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageDrawable(drawable);
        }
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        if (view != null) {
            LoadImgUtils.loadImage(view, url);
        }
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(textColor);
        }
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        if (view != null) {
            // Resolves the resource id to a colour through the holder's context before applying
            // it.
            view.setTextColor(mContext.getResources().getColor(textColorRes));
        }
        return this;
    }

    /**
     * Shown or GONE.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Hidden while keeping its place (INVISIBLE).
     */
    public ViewHolder setInvisible(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * Shown or INVISIBLE.
     */
    public ViewHolder setInvisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    /**
     * Shows or hides the whole row, collapsing it when hidden.
     */
    public ViewHolder setItemVisible(boolean visible) {
        // Example: a WRAP_CONTENT row hidden becomes GONE with height 0; shown again, height 0
        // goes back to WRAP_CONTENT. A row whose layout had a fixed height also comes back as
        // WRAP_CONTENT, and a row never hidden keeps its height.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (visible) {
            itemView.setVisibility(View.VISIBLE);
            // Only a zeroed height is restored, so a height set elsewhere is left alone.
            if (params != null && params.height == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
            }
        } else {
            itemView.setVisibility(View.GONE);
            // With no layout params yet, only the visibility changes.
            if (params != null) {
                params.height = 0;
                itemView.setLayoutParams(params);
            }
        }
        return this;
    }

    /**
     * Like setItemVisible, collapsing the width.
     */
    public ViewHolder setHItemVisible(boolean visible) {
        // Same steps as setItemVisible, applied to the width instead of the height.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (visible) {
            itemView.setVisibility(View.VISIBLE);
            if (params != null && params.width == 0) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
            }
        } else {
            itemView.setVisibility(View.GONE);
            if (params != null) {
                params.width = 0;
                itemView.setLayoutParams(params);
            }
        }
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // instanceof also rejects a missing view, so a non-checkable view is ignored rather than
        // failing.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress) {
        // The id must name a ProgressBar, or the unchecked cast throws.
        ProgressBar view = getView(viewId);
        if (view != null) {
            view.setProgress(progress);
        }
        return this;
    }

    /**
     * Sets the view's plain tag, not a keyed tag.
     */
    public ViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        if (view != null) {
            view.setTag(tag);
        }
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            // A null listener clears the view's click handler.
            view.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }
}

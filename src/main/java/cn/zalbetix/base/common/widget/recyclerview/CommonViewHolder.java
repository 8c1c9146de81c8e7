/*
 * Holds one RecyclerView row and fills its child views by id. getView finds each view once and
 * caches it, so later setters reuse the lookup. Every setter returns the holder, so calls can be
 * chained. The text, visibility, resource, background and click setters do nothing when the id is
 * not in the row; the url image setters hand the view to ImageLoader as found. CommonAdapter calls
 * setOnItemClickListener to report taps on the whole row.
 */
package cn.zalbetix.base.common.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalbetix.base.common.image.ImageLoader;

/**
 * Row holder of CommonAdapter: looks views up by id once and fills them.
 */
public class CommonViewHolder<T> extends RecyclerView.ViewHolder {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    /**
     * Maps a view id to the view found for it. A missing id is stored as null, so findViewById
     * runs again on each later call for that id.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A holder of a new row of the layout.
     */
    public static <T> CommonViewHolder<T> getHolder(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is false, so the row is not added to the parent; the RecyclerView adds it.
        return new CommonViewHolder<>(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * A null text is shown as empty.
     */
    public CommonViewHolder<T> setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
        return this;
    }

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    public CommonViewHolder<T> setVisibleText(int viewId, CharSequence text) {
        setText(viewId, text);
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // view.
        setVisible(viewId, !TextUtils.isEmpty(text));
        return this;
    }

    /**
     * VISIBLE or GONE.
     */
    public CommonViewHolder<T> setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            // GONE also removes the view's space from the layout, unlike setInVisible.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Hides the view but keeps its space in the layout.
     */
    public CommonViewHolder<T> setInVisible(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public CommonViewHolder<T> setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        if (iv != null) {
            iv.setImageResource(resId);
        }
        return this;
    }

    /**
     * Loads the picture at the url (centre-cropped when centerCrop).
     */
    public CommonViewHolder<T> setImageResource(int viewId, String url, boolean centerCrop) {
        ImageView iv = getView(viewId);
        ImageLoader.getLoader().loadImage(iv, url, centerCrop);
        return this;
    }

    /**
     * Loads the picture at the url, with the placeholder shown while loading or on failure.
     */
    public CommonViewHolder<T> setImageResource(int viewId, String url, int placeholderResId) {
        // Same load without centre crop.
        return setImageResource(viewId, url, placeholderResId, false);
    }

    public CommonViewHolder<T> setImageResource(int viewId, String url, int placeholderResId, boolean centerCrop) {
        ImageView iv = getView(viewId);
        ImageLoader.getLoader().setPlaceholder(placeholderResId).loadImage(iv, url, centerCrop);
        return this;
    }

    public CommonViewHolder<T> setBackgroundDrawable(int viewId, int drawableResId) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(drawableResId);
        }
        return this;
    }

    public CommonViewHolder<T> setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Same as setOnClickListener.
     */
    public CommonViewHolder<T> setOnClickListner(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }

    /**
     * A tap on the row calls the listener with this position and data.
     */
    public CommonViewHolder<T> setOnItemClickListener(final int position, final T data, final OnItemClickListener<T> listener) {
        // A null listener clears any earlier tap handler on the row. Otherwise the position and
        // data are captured now, so a tap reports the values from the last bind.
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, data);
            }
        });
        return this;
    }
}

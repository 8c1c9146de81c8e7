package cn.com.jalmevan.widget.fullListView;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder of a NestFullListView row: finds the row's views by id and sets them.
 */
public class NestFullViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public NestFullViewHolder(Context context, View view) {
        mContext = context;
        mConvertView = view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        // A null lookup is stored too but reads as a miss, so findViewById runs again on the next
        // call for that id.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked here. Asking for the wrong view type throws ClassCastException at
        // the caller's assignment, before any null check.
        return (T) view;
    }

    public NestFullViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // The setters skip ids not found in the row and return this for chaining.
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    public NestFullViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setTextColor(color);
        }
        return this;
    }

    public NestFullViewHolder setTextColorRes(int viewId, int colorRes) {
        // colorRes must be a color resource id; an unknown id throws Resources.NotFoundException.
        return setTextColor(viewId, mContext.getResources().getColor(colorRes));
    }

    public NestFullViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public NestFullViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            // Hidden means GONE, so the view also gives up its space in the row.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public NestFullViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        if (view != null) {
            view.setProgress(progress);
        }
        return this;
    }

    public NestFullViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}

/*
 * Ties one inflated row to its holder through the view tag, so ListView recycling hands the same
 * holder back. get() reuses the holder of a recycled row only when it was built for the same
 * layout; otherwise it inflates a new row. Each setter looks its view up through getView, which
 * caches lookups per id. A setter skips a view the row does not have and returns the holder, so
 * calls can be chained.
 */
package cn.com.jalmevan.base.adapter.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of a ListView row, kept as the row view's tag: finds its views by id (cached) and sets
 * their text, visibility, colours and listeners.
 */
public class ViewHolder {
    /**
     * Views found by id. A null entry reads as not found, so an id missing from the row is
     * searched again on each call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;
    /**
     * Set by get() after construction; a holder built directly keeps 0.
     */
    private int mLayoutId;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        mContext = context;
        mConvertView = itemView;
        mPosition = position;
        // get() reads this tag on later calls for the same row.
        mConvertView.setTag(this);
    }

    /**
     * The holder of convertView, or a new row of the layout when there is none.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Example: a recycled row inflated from layout A but asked for layout B fails the last
        // test, so a new B row is inflated instead of reusing A's views.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)
                || ((ViewHolder) convertView.getTag()).mLayoutId != layoutId) {
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // to the root without adding it.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder(context, itemView, parent, position);
            holder.mLayoutId = layoutId;
            return holder;
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The same holder now serves another item, so its position is updated.
        holder.mPosition = position;
        return holder;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Same view as getConvertView.
     */
    public View getItemView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // findViewById searches the whole row; the result is kept so the next call for this id
            // skips the search.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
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

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(textColor);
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

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            // Hidden views use GONE, so they take no space in the row.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // A view that is not Checkable, or is missing, is left as it is.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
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

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}

/*
 * Adapts a list of items to ListView rows through BaseViewHolders. getView reuses the holder kept
 * as a recycled row's tag, or else makes one with getViewHolder. When getItemLayoutId() is
 * positive, it inflates that layout as the holder's view and tags the row with the holder. setItem
 * then fills the holder for the position. Construction and setList turn a null list into an empty
 * ArrayList, and setList and remove call notifyDataSetChanged.
 */
package cn.com.jalmevan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are built by BaseViewHolders: the holder of a row is kept as the row
 * view's tag and setItem fills it for each position. When getItemLayoutId() gives a layout, it is
 * inflated as the holder's view.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        // A null context leaves mInflater null; getView then inflates with the parent's context
        // instead.
        this.mInflater = context == null ? null : LayoutInflater.from(context);
        // The caller's list is kept as given, not copied, so the adapter and the caller share it.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    protected abstract BaseViewHolder getViewHolder();

    protected abstract void setItem(BaseViewHolder holder, int position);

    protected abstract int getItemLayoutId();

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Removes the item at this position and refreshes the list.
     */
    public void remove(int position) {
        // Out-of-range positions are ignored with no refresh; e.g. position 3 in a list of 3 items
        // does nothing.
        if (list != null && position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null rather than throwing.
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the ids of later items shift after a remove.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A recycled row is reused only when its tag is a BaseViewHolder; any other convertView is
        // dropped and a new holder made.
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            holder = (BaseViewHolder) convertView.getTag();
        } else {
            holder = getViewHolder();
            // A layout id of 0 or less skips inflation, leaving the holder to supply its own view
            // in getView(parent); the inflated view is not attached, since the ListView adds the
            // row itself.
            if (getItemLayoutId() > 0) {
                LayoutInflater inflater = mInflater != null ? mInflater : LayoutInflater.from(parent.getContext());
                holder.view = inflater.inflate(getItemLayoutId(), parent, false);
            }
            convertView = holder.getView(parent);
            // A null row view gets no tag, so that row is never reused.
            if (convertView != null) {
                convertView.setTag(holder);
            }
        }
        // Runs for new and reused rows alike, so setItem must set every part of the row, or values
        // from a recycled row remain.
        setItem(holder, position);
        return convertView;
    }

    protected void setBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    protected void setTextView(TextView textView, CharSequence text) {
        setText(textView, text);
    }

    protected void setImageView(android.widget.ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    protected void setVisible(View view, boolean visible) {
        setVisable(view, visible);
    }

    protected void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    protected void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    protected void setVisable(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

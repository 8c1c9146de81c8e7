package cn.com.telsalia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are built by BaseViewHolders: the holder of a row is kept as the row
 * view's tag and setItem fills it for each position. When getItemLayoutId() gives a layout, it is
 * inflated as the holder's view.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater mInflater;
    protected List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one. A given list is stored as passed, so changes to it
        // show after notifyDataSetChanged.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    protected abstract BaseViewHolder getViewHolder();

    protected abstract void setItem(BaseViewHolder holder, int position);

    protected abstract int getItemLayoutId();

    /**
     * Takes the row out of the list and refreshes it.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A recycled row is reused only when its tag is a BaseViewHolder; any other row is built
        // again.
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            holder = (BaseViewHolder) convertView.getTag();
        } else {
            holder = getViewHolder();
            if (getItemLayoutId() > 0) {
                // Set on the holder before holder.getView(parent) is asked for the row view.
                holder.view = mInflater.inflate(getItemLayoutId(), parent, false);
            }
            convertView = holder.getView(parent);
            // A null row view gets no tag, so it is never reused.
            if (convertView != null) {
                convertView.setTag(holder);
            }
        }
        setItem(holder, position);
        return convertView;
    }
}

package cn.com.telsalia.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of BaseRecyclerViewAdapter: the adapter hands each row's item to bindData. Holders cache
 * their views and look them up again only when isNeedNew says the cached one is missing.
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException where the
     * caller assigns it.
     */
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public View getItemView() {
        return itemView;
    }

    public void setText(TextView textView, CharSequence text) {
        // A missing view is skipped, and null text shows as empty.
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    public boolean isNeedNew(View view) {
        return view == null;
    }

    protected abstract void bindData(int position, T data);
}

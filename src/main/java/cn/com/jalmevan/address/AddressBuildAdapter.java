/*
 * Lists Build items for choosing a building, showing each one's name in an item_address_build row.
 * ItemViewHolder inflates that layout itself on first request and reuses it; it looks up the text
 * view lazily from the inflated view. setItem then writes the build name into it.
 */
package cn.com.jalmevan.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.address.Build;

import java.util.List;

/**
 * 楼号选择
 */

public class AddressBuildAdapter extends BaseListAdapter<Build> {

    public AddressBuildAdapter(Context context, List<Build> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ItemViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        // A null holder or item leaves the row as it is.
        if (null != holder && null != getItem(position)) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            setTextView(itemViewHolder.getTextView(), getItem(position).getBuildName());
        }
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0 because the holder inflates item_address_build on its own.
        return 0;
    }

    private class ItemViewHolder extends BaseViewHolder {
        TextView textView;

        @Override
        public View getView() {
            // Inflates only once per holder and only with a context; otherwise the cached view,
            // possibly null, is returned.
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_address_build, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup parent) {
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_address_build, parent, false);
            }
            return view;
        }

        public TextView getTextView() {
            // Null until the holder's view has been inflated; after the first lookup the same
            // TextView is reused.
            if (null == textView && null != view) {
                textView = (TextView) view.findViewById(R.id.text);
            }
            return textView;
        }
    }
}

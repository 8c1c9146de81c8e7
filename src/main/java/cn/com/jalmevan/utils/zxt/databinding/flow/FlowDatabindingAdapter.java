/*
 * Supplies views for a flow layout the way an adapter does: getCount gives the number of items,
 * and each getView call inflates layoutId with data binding, sets the item as the BR.data variable
 * and returns the root view.
 */
package cn.com.jalmevan.utils.zxt.databinding.flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import cn.com.jalmevan.BR;

/**
 * Makes the children of a flow layout from a list: each item in the data-bound layout, bound as
 * the layout's "data" variable.
 */
public class FlowDatabindingAdapter {

    private final List<?> datas;
    private final Context context;
    private final int layoutId;

    public FlowDatabindingAdapter(List<?> datas, Context context, int layoutId) {
        this.datas = datas;
        this.context = context;
        this.layoutId = layoutId;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public Object getItem(int position) {
        // No null check here: getCount returns 0 for a null list, so a caller that stays below
        // getCount never reaches this.
        return datas.get(position);
    }

    public View getView(ViewGroup parent, int position) {
        // false keeps the view out of parent, which the caller adds it to; each call inflates a
        // fresh view, with no reuse.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        binding.setVariable(BR.data, getItem(position));
        // Binds now rather than on the next frame, so the returned view already shows the item.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}

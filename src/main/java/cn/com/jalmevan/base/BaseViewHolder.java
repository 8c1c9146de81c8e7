package cn.com.jalmevan.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of a BaseListAdapter row: it builds its row view in getView() and keeps it in view.
 */
public abstract class BaseViewHolder {
    protected View view;

    /**
     * 获取布局view
     */
    public View getView(ViewGroup parent) {
        // By default the parent is ignored; a holder overrides this to inflate against the list.
        return getView();
    }

    public abstract View getView();

    /**
     * True only when this holder already has a view and the caller passed none.
     */
    public boolean isNeedNew(View view) {
        return this.view != null && view == null;
    }

    /**
     * The cast is unchecked: asking for the wrong view class fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T findViewById(int id) {
        // Returns null until the view field is set.
        return view == null ? null : (T) view.findViewById(id);
    }
}

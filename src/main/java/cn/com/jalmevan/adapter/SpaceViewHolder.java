package cn.com.jalmevan.adapter;

import android.view.ViewGroup;
import android.widget.Space;

/**
 * An empty row that takes no space and binds nothing.
 */
public class SpaceViewHolder extends BaseViewHolder {

    public SpaceViewHolder(ViewGroup parent) {
        // A Space view draws nothing. Any item may be bound, because onBindData ignores it.
        super(new Space(parent.getContext()));
    }

    @Override
    protected void onBindData(Object data, int dataPosition, int layoutPosition) {
    }
}

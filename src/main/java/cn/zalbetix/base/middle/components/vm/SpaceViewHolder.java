/*
 * Empty row: a zero-height Space that takes no room and has nothing to bind.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.ViewGroup;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of an empty row.
 */
class SpaceViewHolder extends BaseViewHolder<Object> {

    SpaceViewHolder(ViewGroup parent) {
        super(new Space(parent.getContext()));
        // Full width and a height of 0, so the row takes no vertical space.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void onBindData(Object data, int dataPosition, int layoutPosition) {
    }
}

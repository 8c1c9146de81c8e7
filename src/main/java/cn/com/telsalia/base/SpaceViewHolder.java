/*
 * Spacer row for RecyclerView lists that inflates a fixed layout and binds no data.
 */
package cn.com.telsalia.base;

import android.view.LayoutInflater;

import cn.com.bravenix.R;

/**
 * 占位View 只高不可交互
 */
public class SpaceViewHolder extends BaseRecyclerViewHolder {
    public SpaceViewHolder(LayoutInflater inflate) {
        super(inflate.inflate(R.layout.space_viewholder, null));

    }

    @Override
    protected void bindData(int position, Object data) {

    }
}

package cn.com.jalmevan.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.comlibs.R;

/**
 * 占位View 只高不可交互: a row of R.layout.space_viewholder that binds nothing. The layout is
 * inflated with no parent, so its root layout params are not applied.
 */
public class SpaceViewHolder extends BaseRecyclerViewHolder {

    public SpaceViewHolder(LayoutInflater inflate) {
        // Only the inflater is used; the row is inflated detached and its size comes from the
        // RecyclerView.
        super(inflate.inflate(R.layout.space_viewholder, null));
    }

    public SpaceViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()));
    }

    /**
     * Binds nothing, so the same row serves for any position or data.
     */
    @Override
    protected void bindData(int position, Object data) {
    }
}

/*
 * A holder whose binding does nothing, so the row keeps its layout exactly as inflated.
 */
package cn.com.jalmevan.community.vp.holder;

import android.view.View;

import cn.com.jalmevan.base.BaseRecyclerViewHolder;

public class DelHolder extends BaseRecyclerViewHolder {
    public DelHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(int position, Object o) {

    }
}

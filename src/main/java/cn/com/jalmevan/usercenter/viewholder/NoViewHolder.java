/*
 * A fixed row inflated from usercenter_no_auth_item without a parent; bindData is empty, so every
 * position shows the same static layout.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.view.LayoutInflater;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;

public class NoViewHolder extends BaseRecyclerViewHolder {


    public NoViewHolder(LayoutInflater inflater) {
        super(inflater.inflate(R.layout.usercenter_no_auth_item,null));
    }

    @Override
    protected void bindData(int i, Object item) {

    }
}

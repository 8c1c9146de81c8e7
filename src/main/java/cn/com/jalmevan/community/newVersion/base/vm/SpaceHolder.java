/*
 * Inflates a spacer row from its own layout and binds no feed data, so every item it shows looks
 * the same.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedBean;

public class SpaceHolder extends BaseRecyclerViewHolder<FeedBean> {
    public SpaceHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.community_base_type_space, parent, false));
    }

    @Override
    protected void bindData(int position, FeedBean feedBean) {
    }
}

/*
 * A holder that binds no data; it only shows whatever its inflated layout contains.
 */
package cn.com.jalmevan.home.vm;

import android.view.View;

import cn.com.jalmevan.adapter.BaseViewHolder;

public class FeedBeanPostTitleHolder extends BaseViewHolder {

    public FeedBeanPostTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(Object o, final int dataPosition, int layoutPosition) {
    }


}

/*
 * Holder for a post title row that binds no data.
 */
package cn.com.jalmevan.community.vp.holder;

import android.view.View;

import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;

public class PostTitleHoder extends BaseRecyclerViewHolder<PostInfoBean> {

    public PostTitleHoder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(int position, PostInfoBean postInfoBean) {

    }
}

/*
 * Binds review result entries into RecyclerView rows showing an icon, a name, a description and a
 * creation time. Each holder getter finds its view by id on first need and caches it. setItem
 * fills the four views from the bean, or hides the row when the bean is null.
 */
package cn.com.jalmevan.relation.reviewResult;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.reviewResult.ReviewResultBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class FriendReviewResultAdapter extends OldBaseRecyclerViewAdapter<FriendReviewResultAdapter.ViewHolder, ReviewResultBean>
        implements IBeanTypes{

    public FriendReviewResultAdapter(Context context, List<ReviewResultBean> datas) {
        super(context, datas);
    }


    /**
     * View lookups go through isNeedNew, so findViewById runs only when the cached field needs
     * refreshing rather than on every bind.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<ReviewResultBean> {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getIvIcon() {
            return isNeedNew(ivIcon) ? ivIcon = (ImageView) findViewById(R.id.ivIcon) : ivIcon;
        }

        public TextView gettvTitle() {
            return isNeedNew(tvTitle) ? tvTitle = (TextView) findViewById(R.id.tvTitle) : tvTitle;
        }

        public TextView gettvContent() {
            return isNeedNew(tvContent) ? tvContent = (TextView) findViewById(R.id.tvContent) : tvContent;
        }

        public TextView gettvTime() {
            return isNeedNew(tvTime) ? tvTime = (TextView) findViewById(R.id.tvTime) : tvTime;
        }
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.friend_item_review_result, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, ReviewResultBean reviewResultBean) {
        // A null holder is skipped entirely; a null bean hides the row through setItemVisible
        // rather than binding empty text.
        if (holder != null) {
            if (reviewResultBean!=null) {
                holder.gettvTitle().setText(reviewResultBean.getName());
                holder.gettvContent().setText(reviewResultBean.getDescription());
                holder.gettvTime().setText(reviewResultBean.getCreatedAt());
                // The name, description and creation time are set as plain text with no
                // formatting, and the icon goes through LoadImgUtils.
                LoadImgUtils.loadImage(holder.getIvIcon(),reviewResultBean.getIcon());
            }else {
                setItemVisible(holder.getItemView(), false);
            }
        }
    }
}

/*
 * Renders one moon box comment per row: content, nickname, creation time and avatar, using
 * OldBaseRecyclerViewAdapter for inflation and binding. MoonBoxCommentFragment creates this
 * adapter over its list. The ViewHolder finds its views lazily and caches them.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.moombox.MoonBoxCommentBean;
import cn.com.jalmevan.model.user.PointDetailBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

/**
 * 月球箱评论
 */

public class MoonBoxCommentAdapter extends OldBaseRecyclerViewAdapter<MoonBoxCommentAdapter.ViewHolder, MoonBoxCommentBean> {

    public MoonBoxCommentAdapter(Context context, List<MoonBoxCommentBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moonbox, parent,
                false));
    }

    @Override
    protected void setItem(final ViewHolder viewHolder, int position, MoonBoxCommentBean moonBoxCommentBean) {
        // A null holder or comment skips binding, so the row keeps whatever it showed before.
        if (null == viewHolder || moonBoxCommentBean == null) {
            return;
        }

        // Every field goes through the base setText helper, so each bind writes all three texts
        // and leaves no value from a recycled row.
        setText(viewHolder.getTvContent(), moonBoxCommentBean.getContent());
        setText(viewHolder.getTvName(), moonBoxCommentBean.getNickname());
        setText(viewHolder.getTvTime(), moonBoxCommentBean.getCreateTime());
        // The avatar is reloaded on each bind, which replaces the previous row's picture in a
        // recycled holder.
        LoadImgUtils.loadImage(viewHolder.getImgPhoto(), moonBoxCommentBean.getAvatar());
    }

    /**
     * Views are looked up on the first getter call that isNeedNew allows, then reused for every
     * later bind.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<PointDetailBean> {
        private TextView tvContent;
        private TextView tvName;
        private TextView tvTime;
        private CircleImageView imgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvContent() {
            return isNeedNew(tvContent) ? tvContent = (TextView) findViewById(R.id.tv_content) : tvContent;
        }

        public TextView getTvName() {
            return isNeedNew(tvName) ? tvName = (TextView) findViewById(R.id.tv_name) : tvName;
        }

        public TextView getTvTime() {
            return isNeedNew(tvTime) ? tvTime = (TextView) findViewById(R.id.tv_time) : tvTime;
        }

        public CircleImageView getImgPhoto() {
            return isNeedNew(imgPhoto) ? imgPhoto = (CircleImageView) findViewById(R.id.img_photo) : imgPhoto;
        }
    }
}

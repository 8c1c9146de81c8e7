/*
 * Shows the plain single-choice member list as one row per BaseUserBean, with an avatar and a
 * name. The fragment supplies the list and the click handling. Each row holds its views, which are
 * looked up on first use and cached.
 */
package cn.com.jalmevan.im.imdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class GroupMemberSelectAdapter extends BaseRecyclerViewAdapter<BaseUserBean> {

    public GroupMemberSelectAdapter(Context mContext, List<BaseUserBean> list) {
        super(mContext, list);
    }

    @Override
    protected BaseRecyclerViewHolder<BaseUserBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Only view type 0 gets a holder, and getViewType always returns 0, so the null return is
        // never reached for this adapter.
        switch (viewType) {
            case 0:
                return new ViewHolder(inflater
                        .inflate(R.layout.im_item_select_group_member, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<BaseUserBean> {
        private CircleImageView avatar;
        private EmojiconTextView name;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public CircleImageView getAvatar() {
            // The view is looked up with findViewById only when isNeedNew reports the cached field
            // needs it, so rebinding a recycled row reuses the stored reference.
            if (isNeedNew(avatar)) {
                avatar = findViewById(R.id.avatar);
            }
            return avatar;
        }

        public EmojiconTextView getName() {
            if (isNeedNew(name)) {
                name = findViewById(R.id.tv_name);
            }
            return name;
        }

        @Override
        protected void bindData(int position, BaseUserBean baseUserBean) {
            // The user id is passed with the avatar URL, and NoNullUtils.setText writes the name,
            // so a null name does not go straight into the view.
            LoadImgUtils.loadAvatar(getAvatar(), baseUserBean.getAvatar(), baseUserBean.getUserId());
            NoNullUtils.setText(getName(), baseUserBean.getName());
        }
    }
}

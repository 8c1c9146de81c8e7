/*
 * Shows group members in rows with a checkbox, avatar and name, and binds each row from a
 * GroupMemberSelectBean. The checkbox reflects the bean's select flag and is hidden for the group
 * creator. Views in each row are looked up on first use and cached.
 */
package cn.com.jalmevan.im.imdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.im.immodel.GroupMemberSelectBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class GroupMemberSelectMultiAdapter extends BaseRecyclerViewAdapter<GroupMemberSelectBean> {

    public GroupMemberSelectMultiAdapter(Context mContext, List<GroupMemberSelectBean> list) {
        super(mContext, list);
    }

    @Override
    protected BaseRecyclerViewHolder<GroupMemberSelectBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Only view type 0 gets a holder, and getViewType always returns 0, so every row uses the
        // same layout and the null return is never reached.
        switch (viewType) {
            case 0:
                return new ViewHolder(inflater
                        .inflate(R.layout.im_item_group_member_kitout, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<GroupMemberSelectBean> {
        private CheckBox cbSelect;
        private CircleImageView avatar;
        private EmojiconTextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
        public CheckBox getCbSelect() {
            // The lookup happens only when isNeedNew reports the cached field needs it, so
            // recycled rows reuse their stored views.
            if(isNeedNew(cbSelect)){
                cbSelect = findViewById(R.id.cb_select);
            }
            return cbSelect;
        }
        public CircleImageView getAvatar() {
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
        protected void bindData(int position, GroupMemberSelectBean groupMemberSelectBean) {
            //处理群成员被踢出后状态是否为选中
            if (groupMemberSelectBean.isSelect()) {
                // Both states are set explicitly because holders are recycled; setting only true
                // would leave a reused row checked for an unselected member.
                getCbSelect().setChecked(true);
            } else {
                getCbSelect().setChecked(false);
            }
            //群主不显示选择框
            if (groupMemberSelectBean.isCreator()) {
                // Visibility is reset on every bind for the same reason: a recycled creator row
                // would otherwise keep its checkbox hidden for an ordinary member.
                getCbSelect().setVisibility(View.GONE);
            }else {
                getCbSelect().setVisibility(View.VISIBLE);
            }
            // The user id is passed with the avatar URL, and NoNullUtils.setText writes the name,
            // so a null name does not go straight into the view.
            LoadImgUtils.loadAvatar(getAvatar(), groupMemberSelectBean.getAvatar(), groupMemberSelectBean.getUserId());
            NoNullUtils.setText(getName(), groupMemberSelectBean.getName());
        }
    }
}

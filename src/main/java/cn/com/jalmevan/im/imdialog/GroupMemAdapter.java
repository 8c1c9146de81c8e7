/*
 * Binds group members into a list where each row shows a round avatar and a name, or one of two
 * special tiles with no name. Rows flagged as add show the add icon and rows flagged as kick-out
 * show the remove icon. Ordinary rows load the member's avatar and display name, except that the
 * signed-in user's own row uses the locally held name and avatar. Only one view type is used.
 */
package cn.com.jalmevan.im.imdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.vp.GroupMemberBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class GroupMemAdapter extends BaseRecyclerViewAdapter<GroupMemberBean> {

    private LayoutInflater inflater;

    public GroupMemAdapter(Context context, List<GroupMemberBean> dataList) {
        super(context, dataList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected BaseRecyclerViewHolder<GroupMemberBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseUserViewHolder(inflater.inflate(R.layout.im_group_member_item, parent, false));
    }

    class BaseUserViewHolder extends BaseRecyclerViewHolder<GroupMemberBean> {
        /**
         * These initializers run after the super constructor, so the item view is already set when
         * the lookups happen. The getters repeat the lookup whenever isNeedNew returns true for
         * the cached view.
         */
        private CircleImageView imageView = (CircleImageView) findViewById(R.id.user_img);
        private TextView name = (TextView) findViewById(R.id.name);

        public BaseUserViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundDrawable(itemView.getResources().getDrawable(R.color.app_bg));
        }

        public CircleImageView getImageView() {
            if (isNeedNew(imageView)) {
                imageView = (CircleImageView) findViewById(R.id.user_img);
            }
            return imageView;
        }

        public TextView getName() {
            if (isNeedNew(name)) {
                name = (TextView) findViewById(R.id.name);
            }
            return name;
        }

        @Override
        protected void bindData(int step, GroupMemberBean userBean) {
            if(userBean != null){
                // The add flag is checked before kick-out, so a bean carrying both flags shows the
                // add tile.
                if(userBean.isAdd()){
                    setVisable(getName(), false);
                    NoNullUtils.setImageResource(getImageView(),R.drawable.im_mem_add);
                }else if(userBean.isKitOut()){
                    setVisable(getName(), false);
                    NoNullUtils.setImageResource(getImageView(),R.drawable.im_group_kitout);
                }else{
                    setVisable(getName(), true);
                    // The signed-in user is matched by id and shown with Constant's name and
                    // avatar, so their own row reflects local profile data rather than the bean.
                    if (Constant.userId.equals(userBean.getUserId())){
                        NoNullUtils.setText(getName(),Constant.userName);
                        LoadImgUtils.loadImAvatar(imageView, Constant.userAvatar, Constant.userId);
                    }else{
                        NoNullUtils.setText(getName(), userBean.getName(true));
                        LoadImgUtils.loadImAvatar(imageView, userBean.getAvatar(), userBean.getUserId());
                    }

                }
            }
        }
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }
}

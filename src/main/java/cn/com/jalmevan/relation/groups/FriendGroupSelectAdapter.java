/*
 * RecyclerView adapter that renders group dialogs as rows with a name, member count and avatar,
 * using a single view type. For each row, GroupViewHolder chooses between a fixed icon picked by
 * org type and a composite image of up to four member avatars. The member avatars are drawn
 * through an image adapter owned by the holder. Each view is found lazily and cached by its
 * getter.
 */
package cn.com.jalmevan.relation.groups;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.im.imwidget.CstGroupImageView;
import cn.com.jalmevan.im.imwidget.CstGroupImageViewAdapter;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.Collections;
import java.util.List;

public class FriendGroupSelectAdapter extends BaseRecyclerViewAdapter<MsgDialogInfoBean>
        implements ImMsgTypes {

    public FriendGroupSelectAdapter(Context context, List<MsgDialogInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<MsgDialogInfoBean> getViewHolder(Context context,
                                                                      ViewGroup parent,
                                                                      int viewType) {
        // Every row uses the same layout, matching the single view type below.
        return new GroupViewHolder(inflater.inflate(R.layout.friend_item_group_list, parent,
                false));
    }

    @Override
    protected int getViewType(int position) {
        // All rows share one view type.
        return 0;
    }

    public class GroupViewHolder extends BaseRecyclerViewHolder<MsgDialogInfoBean> {
        private FrameLayout llLayout;
        private CircleImageView imgAvatar;
        private CstGroupImageView avatar;
        private TextView tvName, tvNum;
        private TextView tvArrow;
        /**
         * One image adapter per holder, reused across binds; it only decides how each member
         * avatar is loaded.
         */
        CstGroupImageViewAdapter<BaseUserBean> mAdapter = new CstGroupImageViewAdapter<BaseUserBean>() {

            @Override
            protected void onDisplayImage(Context context, ImageView imageView,
                                          BaseUserBean data) {
                // Each member's avatar and user id both go to the loader.
                LoadImgUtils.loadImAvatar(imageView, data.getAvatar(), data.getUserId());
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };

        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final MsgDialogInfoBean msgDialogBean) {
            setText(getTvName(), msgDialogBean.getName());
            // The member count is shown as text.
            setText(getTvNum(), msgDialogBean.getMemCt() + "");

            // org types 2, 3, 4 and 6 show a fixed icon instead of member avatars
            if (msgDialogBean.getOrgType() == 2 || msgDialogBean.getOrgType() == 3 || msgDialogBean
                    .getOrgType() == 6 || msgDialogBean.getOrgType() == 4) {
                // The visibility of both image views is set on every bind, because a recycled
                // holder may last have shown the other branch.
                setVisable(getAvatar(), false);
                setVisable(getImgAvatar(), true);
                // Types 3 and 4 share one drawable, and the outer check guarantees that one of
                // these three branches runs.
                if (msgDialogBean.getOrgType() == 2) {
                    NoNullUtils.setImageResource(getImgAvatar(), R.drawable.im_icon_dialog_class);
                } else if (msgDialogBean.getOrgType() == 3 || msgDialogBean
                        .getOrgType() == 4) {
                    NoNullUtils.setImageResource(getImgAvatar(), R.drawable.im_icon_dialog_acamdmy);
                } else if (msgDialogBean.getOrgType() == 6) {
                    NoNullUtils.setImageResource(getImgAvatar(), R.drawable.im_icon_dialog_assoation);
                }
            } else {
                setVisable(getAvatar(), true);
                setVisable(getImgAvatar(), false);
                // Attaches the holder's loader adapter and then supplies the members to draw.
                getAvatar().setAdapter(mAdapter);
                // At most 4 members are shown. For example, 7 members gives subList(0, 4). A group
                // sent without "some_members" shows no member avatars.
                if (msgDialogBean.getSomeMembers() == null) {
                    getAvatar().setImagesData(Collections.emptyList());
                } else {
                    int size = msgDialogBean.getSomeMembers().size();
                    getAvatar().setImagesData(msgDialogBean.getSomeMembers().subList(0, size <= 4 ? size : 4));
                }
            }

            // The arrow is hidden on every row.
            setVisable(getTvArrow(), false);

        }

        public FrameLayout getLlLayout() {
            // Each getter calls findViewById only when isNeedNew says the cached field needs
            // filling, and reuses the cached view after that.
            return isNeedNew(llLayout) ? llLayout = (FrameLayout) findViewById(R.id.llLayout) : llLayout;
        }

        public CircleImageView getImgAvatar() {
            return isNeedNew(imgAvatar) ? imgAvatar = (CircleImageView) findViewById(R.id.imgAvatar) : imgAvatar;
        }

        public CstGroupImageView getAvatar() {
            return isNeedNew(avatar) ? avatar = (CstGroupImageView) findViewById(R.id.avatar) : avatar;
        }

        public TextView getTvName() {
            return isNeedNew(tvName) ? tvName = (TextView) findViewById(R.id.tvName) : tvName;
        }

        public TextView getTvNum() {
            return isNeedNew(tvNum) ? tvNum = (TextView) findViewById(R.id.tvNum) : tvNum;
        }

        public TextView getTvArrow() {
            return isNeedNew(tvArrow) ? tvArrow = (TextView) findViewById(R.id.tvArrow) : tvArrow;
        }
    }
}

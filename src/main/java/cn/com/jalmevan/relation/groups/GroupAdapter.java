/*
 * Binds group dialog entries into friend_item_group_list rows, all of one view type. Groups with
 * orgType 2, 3, 4 or 6 show a fixed icon in a CircleImageView. Other groups show a
 * CstGroupImageView collage of up to four members, whose images the holder's mAdapter loads
 * through LoadImgUtils. A long press opens a delete confirmation, and confirming it passes the row
 * position and dialog did to the LongClickListener, if one is set. Holder views are looked up
 * lazily and cached in fields.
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
import cn.com.jalmevan.widget.dialog.DialogUtil;

import java.util.Collections;
import java.util.List;

public class GroupAdapter extends BaseRecyclerViewAdapter<MsgDialogInfoBean> implements ImMsgTypes {

    /**
     * Optional; while it is null, confirming a delete does nothing.
     */
    private LongClickListener longClickListener;

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public GroupAdapter(Context context, List<MsgDialogInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<MsgDialogInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.friend_item_group_list, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so the type is always 0.
        return 0;
    }

    public class GroupViewHolder extends BaseRecyclerViewHolder<MsgDialogInfoBean> {

        private CstGroupImageView avatar;
        private TextView tvName;
        private TextView tvNum;
        private FrameLayout llLayout;
        private CircleImageView imgAvatar;

        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final MsgDialogInfoBean msgDialogBean) {
            setText(getTvName(), msgDialogBean.getName());
            // The empty-string prefix turns the numeric member count into text.
            setText(getTvNum(), "" + msgDialogBean.getMemCt());

            // Organisation groups get a fixed icon, other groups show member avatars
            if (msgDialogBean.getOrgType() == 2
                    || msgDialogBean.getOrgType() == 3
                    || msgDialogBean.getOrgType() == 6
                    || msgDialogBean.getOrgType() == 4
            )
            {
                // Exactly one of the two avatar views is visible. Both are set on every bind
                // because holders are recycled between rows of different types.
                setVisable(getAvatar(), false);
                setVisable(getImgAvatar(), true);
                // Within that set, 2 uses the class icon, 3 and 4 share im_icon_dialog_acamdmy,
                // and 6 uses the association icon. For example, orgType 4 shows
                // im_icon_dialog_acamdmy.
                if (msgDialogBean.getOrgType() == 2) {
                    NoNullUtils.setImageResource(getImgAvatar(), R.drawable.im_icon_dialog_class);
                } else if (msgDialogBean.getOrgType() == 3
                        || msgDialogBean.getOrgType() == 4) {
                    NoNullUtils.setImageResource(getImgAvatar(), R.drawable.im_icon_dialog_acamdmy);
                } else if (msgDialogBean.getOrgType() == 6) {
                    NoNullUtils.setImageResource(getImgAvatar(), R.drawable.im_icon_dialog_assoation);
                }
            } else {
                setVisable(getAvatar(), true);
                setVisable(getImgAvatar(), false);
                // The holder's own mAdapter is attached again on each bind, before the image data
                // is set.
                getAvatar().setAdapter(mAdapter);
                // A group sent without "some_members" has no member list and shows no member
                // avatars.
                if (msgDialogBean.getSomeMembers() == null) {
                    getAvatar().setImagesData(Collections.emptyList());
                } else {
                    int all = msgDialogBean.getSomeMembers().size();
                    // Limits the collage to four members: 7 members give subList(0, 4), 3 give
                    // subList(0, 3), and an empty list gives no images. subList is a view of the
                    // bean's list, not a copy.
                    getAvatar().setImagesData(msgDialogBean.getSomeMembers().subList(0, all <= 4 ? all : 4));
                }
            }

            // A new listener is set on each bind, so it captures this bind's position and bean.
            getLlLayout().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DialogUtil.showAppHintDialog(GroupAdapter.this.context, "删除", "取消",
                            "确定删除么？", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object o) {
                                    if (longClickListener != null) {
                                        // Passes the position from this bind and the dialog's did.
                                        // The adapter removes nothing itself; the listener handles
                                        // deletion.
                                        longClickListener.longClick(position, msgDialogBean.getDid());
                                    }
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        /**
         * Each getter looks its view up by id only when isNeedNew reports that the cached field
         * needs it, then returns the cached view.
         */
        public FrameLayout getLlLayout() {
            if (isNeedNew(llLayout)) {
                llLayout = (FrameLayout) findViewById(R.id.llLayout);
            }
            return llLayout;
        }

        public CircleImageView getImgAvatar() {
            if (isNeedNew(imgAvatar)) {
                imgAvatar = (CircleImageView) findViewById(R.id.imgAvatar);
            }
            return imgAvatar;
        }

        public CstGroupImageView getAvatar() {
            if (isNeedNew(avatar)) {
                avatar = (CstGroupImageView) findViewById(R.id.avatar);
            }
            return avatar;
        }

        public TextView getTvName() {
            if (isNeedNew(tvName)) {
                tvName = (TextView) findViewById(R.id.tvName);
            }
            return tvName;
        }

        public TextView getTvNum() {
            if (isNeedNew(tvNum)) {
                tvNum = (TextView) findViewById(R.id.tvNum);
            }
            return tvNum;
        }

        /**
         * Each holder has its own instance, which loads every member's avatar from its avatar
         * value and user id.
         */
        CstGroupImageViewAdapter<BaseUserBean> mAdapter = new CstGroupImageViewAdapter<BaseUserBean>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, BaseUserBean item) {
                LoadImgUtils.loadImAvatar(imageView, item.getAvatar(), item.getUserId());
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };

    }

    public interface LongClickListener {

        /**
         * Called only after the user confirms the delete dialog, with the bound position and the
         * dialog's did.
         */
        void longClick(int position, String id);
    }
}

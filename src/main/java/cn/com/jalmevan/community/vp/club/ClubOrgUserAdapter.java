/*
 * Binds FUserBean members into club member rows whose behaviour depends on mType. Mode 0 opens a
 * member's user center on tap. Mode 1 does the same and also shows an edit icon, gated by the
 * viewer's role against the member's role, that reports to OnEditClickListener. Mode 2 turns each
 * row into a checkbox whose state is copied into the bean and reported to OnOrgItemClickListener.
 * Every mode can also show a letter header at the start of each sort-letter group, using the
 * SectionIndexer methods below, and one role or certification badge per row.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.org.OnOrgItemClickListener;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class ClubOrgUserAdapter extends OldBaseRecyclerViewAdapter<ClubOrgUserAdapter.ViewHolder, FUserBean> implements IBeanTypes, SectionIndexer {

    /**
     * mAdminRole is the viewing user's role, compared with each member's role in mode 1. mType
     * picks the row mode. mClubType only picks which president badge is drawn.
     */
    private int mAdminRole = 0, mType, mClubType = 0;
    private String mOrgId;
    /**
     * This flag is read only while binding. Its setter does not refresh the list, so set it before
     * rows bind or refresh afterwards.
     */
    private boolean mIsShowCategory;

    private OnEditClickListener mOnEditClickListener;

    /**
     * When true, president and minister rows are collapsed to zero height instead of being removed
     * from the list.
     */
    private boolean hideAdmin = false;

    private OnOrgItemClickListener mOnOrgItemClickListener; //点击Check时，手动回调给使用者


    public void setOnOrgItemClickListener(OnOrgItemClickListener onOrgItemClickListener) {
        this.mOnOrgItemClickListener = onOrgItemClickListener;
    }


    /**
     * The list is handed to the base adapter, which setItem and the section methods read as list.
     * The other arguments fix the mode, the org, the viewer role, the club type and the hideAdmin
     * flag.
     */
    public ClubOrgUserAdapter(Context context, List<FUserBean> list,
                              int type, String orgId, int adminRole, int clubType, boolean hideAdmin) {
        super(context, list);
        this.mType = type;
        this.mOrgId = orgId;
        this.mAdminRole = adminRole;
        this.mClubType = clubType;
        this.hideAdmin = hideAdmin;
    }


    public void setmIsShowCategory(boolean mIsShowCategory) {
        this.mIsShowCategory = mIsShowCategory;
    }

    /**
     * 设置角色
     *
     * @param role
     */
    public void setAdminRole(int role) {
        // Edit icon visibility is computed only in setItem, so every row must be rebound for a new
        // role to take effect.
        this.mAdminRole = role;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.club_item_org_user, parent, false));
    }

    @Override
    protected void setItem(final ViewHolder vHolder, final int position, final FUserBean bean) {
        if (vHolder == null || bean == null) {
            return;
        }

        // Both branches assign fresh LayoutParams because a recycled row may still carry zero
        // height from a hidden member it showed before. Admins are not collapsed, only presidents
        // and ministers.
        if (hideAdmin) {
            if (bean.getRole() == ROLE_PRESIDENT
                    || bean.getRole() == ROLE_MINISTER) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                vHolder.getItemView().setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                vHolder.getItemView().setLayoutParams(lp);
            }
        }

        // Any mType other than 0, 1 or 2 binds no click handler at all.
        switch (mType) {
            case 0:
                vHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUserId())) {
                            UserBean3 userBean3 = new UserBean3();
                            userBean3.setUserId(bean.getUserId());
                            userBean3.setName(bean.getName());
                            userBean3.setEntityName(bean.getEntityName());
                            // The cast assumes the adapter was built with an Activity context.
                            // Rows without a user id ignore taps.
                            JumpUtils.toOtherUserCenterActivity111((Activity) context, userBean3);
                        }
                    }
                });
                break;
            case 1:


                // A president may edit every member except another president. Admins and ministers
                // may edit only ROLE_NONE members. Any other viewer never sees the icon.
                if (mAdminRole == ROLE_PRESIDENT) {
                    //会长可对其他成员进行权限的设置
                    if (bean.getRole() != ROLE_PRESIDENT) {
                        vHolder.getEditIV().setVisibility(View.VISIBLE);
                    } else {
                        vHolder.getEditIV().setVisibility(View.GONE);
                    }
                } else if (mAdminRole == ROLE_ADMIN || mAdminRole == ROLE_MINISTER) {
                    //管理员和小部长只能编辑普通成员
                    if (bean.getRole() == ROLE_NONE) {
                        vHolder.getEditIV().setVisibility(View.VISIBLE);
                    } else {
                        vHolder.getEditIV().setVisibility(View.GONE);
                    }
                } else {
                    vHolder.getEditIV().setVisibility(View.GONE);
                }

                vHolder.getEditIV().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnEditClickListener != null) {
                            // The position is the one captured when the row was bound, passed
                            // along with its bean.
                            mOnEditClickListener.onEditClick(position, bean);
                        }
                    }
                });

                vHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUserId())) {
                            UserBean3 userBean3 = new UserBean3();
                            userBean3.setUserId(bean.getUserId());
                            userBean3.setName(bean.getName());
                            userBean3.setEntityName(bean.getEntityName());
                            JumpUtils.toOtherUserCenterActivity111((Activity) context, userBean3);
                        }
                    }
                });
                break;

            case 2:
                vHolder.getCheckBox().setVisibility(View.VISIBLE);
                vHolder.getCheckBox().setChecked(bean.isSelected());

                vHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vHolder.getCheckBox().setChecked(!vHolder.getCheckBox().isChecked());
                        bean.setSelected(vHolder.getCheckBox().isChecked());
                        if (mOnOrgItemClickListener != null) {
                            mOnOrgItemClickListener.OnTypeSelectCheckedChangedListener(bean);
                        }
                    }
                });
                // Members already added get both the row and the checkbox disabled, so they cannot
                // be toggled by tapping.
                vHolder.getItemView().setEnabled(!bean.isAdded());
                vHolder.getCheckBox().setEnabled(!bean.isAdded());

                break;

        }

        // A header is shown only on the first row of its letter group. For sort letters A, A, B,
        // position 0 maps to 'A', whose first position is 0, so it shows. Position 1 also maps to
        // 0, so it hides. Position 2 maps to 'B', whose first position is 2, so it shows.
        if (mIsShowCategory) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                vHolder.getTvCategory().setVisibility(View.VISIBLE);
                vHolder.getTvCategory().setText(bean.getSortLetters());
            } else {
                vHolder.getTvCategory().setVisibility(View.GONE);
            }
        }

        vHolder.getUserNameTV().setText(bean.getName());
        LoadImgUtils.loadAvatar(vHolder.getAvatar(), bean.getAvatar(), bean.getUserId());
        // Badge priority is president, then admin, then minister, then certification. A president
        // badge uses the alternate drawable only when mClubType is 211.
        if (bean.getRole() == ROLE_PRESIDENT) {
            if (mClubType == 211) {
                vHolder.getIvAuth().setImageResource(R.drawable.club_icon_tag_president_zhuxi);
            } else {
                vHolder.getIvAuth().setImageResource(R.drawable.club_icon_tag_president_shezhang);
            }

            vHolder.getIvAuth().setVisibility(View.VISIBLE);
        } else if (bean.getRole() == ROLE_ADMIN) {
            vHolder.getIvAuth().setImageResource(R.drawable.club_icon_tag_admin);
            vHolder.getIvAuth().setVisibility(View.VISIBLE);

        } else if (bean.getRole() == ROLE_MINISTER) {
            vHolder.getIvAuth().setImageResource(R.drawable.club_icon_tag_minister);
            vHolder.getIvAuth().setVisibility(View.VISIBLE);
        } else if (bean.getCertified() != 2) {
            vHolder.getIvAuth().setVisibility(View.GONE);
        } else {
            vHolder.getIvAuth().setImageResource(R.drawable.friend_icon_auth);
            vHolder.getIvAuth().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object[] getSections() {
        // Section numbers here are character codes, not indices into this array, so an empty array
        // is returned.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // This scans every row and returns the first index whose upper-cased first sort letter
        // equals the given code, or -1 when none matches. Each bean must have non-empty sort
        // letters, because charAt(0) is read.
        for (int i = 0; i < getReallyItemCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int, for example 'B' becomes 66. That value is
        // what getPositionForSection is compared against.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Each getter looks up its child view by id only when isNeedNew reports that the cached field
     * needs it, and otherwise returns the cached view.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<FUserBean> {

        private TextView tvCategory;
        private CheckBox checkBox;
        private TextView userNameTV;
        private CircleImageView avatar;
        private ImageView ivAuth;
        private ImageView editIV;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvCategory() {
            if (isNeedNew(tvCategory)) {
                tvCategory = (TextView) findViewById(R.id.tvCategory);
            }
            return tvCategory;
        }

        public CheckBox getCheckBox() {
            if (isNeedNew(checkBox)) {
                checkBox = (CheckBox) findViewById(R.id.cbCreateChat);
            }
            return checkBox;
        }

        public TextView getUserNameTV() {
            if (isNeedNew(userNameTV)) {
                userNameTV = (TextView) findViewById(R.id.tv_user_name);
            }
            return userNameTV;
        }

        public CircleImageView getAvatar() {
            if (isNeedNew(avatar)) {
                avatar = (CircleImageView) findViewById(R.id.avatar);
            }
            return avatar;
        }

        public ImageView getIvAuth() {
            if (isNeedNew(ivAuth)) {
                ivAuth = (ImageView) findViewById(R.id.ivAuth);
            }
            return ivAuth;
        }

        public ImageView getEditIV() {
            if (isNeedNew(editIV)) {
                editIV = (ImageView) findViewById(R.id.iv_edit);
            }
            return editIV;
        }
    }

    /*===========================  组织结构中的接口  ===========================*/
    /**
     * 编辑组织权限变更点击触发的监听通知
     */
    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
    }

    /**
     * Receives the row position and the member bean from the tapped edit icon.
     */
    public interface OnEditClickListener {
        void onEditClick(int pos, FUserBean bean);
    }
}

/*
 * Binds organization member rows in a RecyclerView list and also acts as a SectionIndexer over the
 * members' sort letters. The type code given to the constructor picks the row behaviour in
 * setItem. Type 1 opens the member's profile. Types 2 and 4 show a selection checkbox whose state
 * is copied into the bean and reported to OnOrgItemClickListener. Type 3 offers a help-certify
 * button that calls the presenter with the stored org id. Every row also gets a highlighted name,
 * an avatar, a role badge and an optional letter header found through the two section methods.
 */
package cn.com.jalmevan.relation.org;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.zxt.ZxtUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class FriendOrgUserAdapter extends OldBaseRecyclerViewAdapter<FriendOrgUserAdapter.ViewHolder, FUserBean>
        implements IBeanTypes, SectionIndexer {
    /**
     * Row mode: 1 opens the member's profile, 2 and 4 show a selection checkbox, and 3 shows the
     * help button for members whose certified value is 2. Any other value adds no row behaviour.
     */
    private int mType;
    private IFriendOrgContract.IPresenter mPresenter;
    /**
     * Passed to ZxtUtils with each name when a row is bound, so a new key only shows on rows bound
     * after it is set.
     */
    private String mSearchKey;
    private OnOrgItemClickListener mOnOrgItemClickListener;
    private String mOrgId;
    private boolean mIsShowCategory;

    public void setmSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

    public void setOnOrgItemClickListener(OnOrgItemClickListener onOrgItemClickListener) {
        mOnOrgItemClickListener = onOrgItemClickListener;
    }

    public void setmIsShowCategory(boolean mIsShowCategory) {
        this.mIsShowCategory = mIsShowCategory;
    }

    public FriendOrgUserAdapter(Context context, List<FUserBean> list, int type, IFriendOrgContract.IPresenter presenter, String orgId) {
        super(context, list);
        this.mType = type;
        this.mPresenter = presenter;
        this.mOrgId = orgId;
    }


    /**
     * Each getter looks its view up with findViewById only when isNeedNew says the cached field
     * needs it, then keeps the result for later binds.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<FUserBean> {

        private CircleImageView avatar;
        private Button btnHelp;
        private ImageView ivAuth;
        private CheckBox cbCreateChat;
        private TextView tvCreateChat;
        private TextView tvCategory;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvCategory() {
            return isNeedNew(tvCategory) ? tvCategory = (TextView) findViewById(R.id.tvCategory) : tvCategory;
        }

        public CheckBox getCbCreateChat() {
            return isNeedNew(cbCreateChat) ? cbCreateChat = (CheckBox) findViewById(R.id.cbCreateChat) : cbCreateChat;
        }

        public TextView getTvCreateChat() {
            return isNeedNew(tvCreateChat) ? tvCreateChat = (TextView) findViewById(R.id.tvCreateChat) : tvCreateChat;
        }

        public CircleImageView getAvatar() {
            return isNeedNew(avatar) ? avatar = (CircleImageView) findViewById(R.id.avatar) : avatar;
        }

        public ImageView getIvAuth() {
            return isNeedNew(ivAuth) ? ivAuth = (ImageView) findViewById(R.id.ivAuth) : ivAuth;
        }

        public Button getBtnHelp() {
            return isNeedNew(btnHelp) ? btnHelp = (Button) findViewById(R.id.btnHelp) : btnHelp;
        }


    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.friend_item_org_user, parent, false));
    }

    @Override
    protected void setItem(final ViewHolder vHolder, final int position, final FUserBean bean) {
        if (vHolder == null || bean == null) {
            return;
        }
        switch (mType) {
            case 1:
                vHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUserId())) {
                            UserBean3 user = new UserBean3();
                            user.setUserId(bean.getUserId());
                            user.setName(bean.getName());
                            user.setEntityName(bean.getEntityName());
                            // The cast needs the adapter to have been built with an Activity
                            // context. The click does nothing for a member with an empty user id.
                            JumpUtils.toOtherUserCenterActivity111((Activity) context, user);
                        }
                    }
                });
                break;
            case 2:
            case 4:
                vHolder.getCbCreateChat().setVisibility(View.VISIBLE);
                // The checkbox is reset from the bean on every bind, so a recycled row never shows
                // the previous member's state.
                vHolder.getCbCreateChat().setChecked(bean.isSelected());
                vHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box is toggled first and its new state is then copied into the bean,
                        // so bean and box agree before the listener sees the bean.
                        vHolder.getCbCreateChat().setChecked(!vHolder.getCbCreateChat().isChecked());
                        bean.setSelected(vHolder.getCbCreateChat().isChecked());
                        if (mOnOrgItemClickListener != null) {
                            mOnOrgItemClickListener.OnTypeSelectCheckedChangedListener(bean);
                        }
                    }
                });
                // Members already added are still shown but cannot be clicked or toggled.
                vHolder.getItemView().setEnabled(!bean.isAdded());
                vHolder.getCbCreateChat().setEnabled(!bean.isAdded());
                break;
            case 3:
                if (bean.getCertified() == 2) {
                    vHolder.getBtnHelp().setVisibility(View.VISIBLE);
                    vHolder.getBtnHelp().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPresenter != null) {
                                mPresenter.helpAuth(mOrgId, bean.getUserId());
                            }
                        }
                    });
                } else {
                    vHolder.getBtnHelp().setVisibility(View.GONE);
                }
                break;
        }
        if (mIsShowCategory) {
            // A header shows only on the first row of its letter. With sort letters A, A, B,
            // position 1 gives section 'A', whose first row is 0, so its header is hidden.
            // Position 2 gives 'B', whose first row is 2, so it shows "B".
            if (position == getPositionForSection(getSectionForPosition(position))) {
                vHolder.getTvCategory().setVisibility(View.VISIBLE);
                vHolder.getTvCategory().setText(bean.getSortLetters());
            } else {
                vHolder.getTvCategory().setVisibility(View.GONE);
            }
        }
        vHolder.getTvCreateChat().setText(ZxtUtils.getFriendColorSpannableString(bean.getName(), mSearchKey));
        LoadImgUtils.loadAvatar(vHolder.getAvatar(), bean.getAvatar(), bean.getUserId());
        // The admin icon wins over the certified icon when a member is both.
        if (bean.getRole() == ROLE_ADMIN) {
            vHolder.getIvAuth().setImageResource(R.drawable.friend_icon_admin);
            vHolder.getIvAuth().setVisibility(View.VISIBLE);
        } else if (bean.getCertified() == 2) {
            vHolder.getIvAuth().setImageResource(R.drawable.friend_icon_auth);
            vHolder.getIvAuth().setVisibility(View.VISIBLE);
        } else {
            vHolder.getIvAuth().setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan that compares the upper-cased first sort letter with the section value as a
        // char code, and returns -1 when no row matches.
        for (int i = 0; i < getReallyItemCount(); i++) {
            char firstChar = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw first character of the row's sort letter, so each distinct letter
        // is its own section.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * getSections yields an empty array; only the two position-mapping methods carry data.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }
}

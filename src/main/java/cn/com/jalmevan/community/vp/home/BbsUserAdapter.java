/*
 * Binds UserBean3 rows with avatar, name, achievement text and a checkbox icon, and lets the user
 * select users by tapping their avatars. Selection is kept in two places that change together:
 * each bean's cstSelect flag and the add list of selected user ids, which getAdd exposes. Each
 * single or bulk change ends with tvFollow.updateFollow().
 */
package cn.com.jalmevan.community.vp.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BbsUserAdapter extends CommonAdapter<UserBean3> {


    /**
     * Ids of the selected users, in the order they were picked; getAdd returns this same list
     * object.
     */
    private List<String> add = new ArrayList<>();

    private HomeUserFollowView tvFollow;

    public BbsUserAdapter(Context context, List<UserBean3> datas, HomeUserFollowView tvFollow) {
        super(context, R.layout.bbs_item_user_list, datas);
        this.tvFollow = tvFollow;
    }


    @Override
    public void convert(final ViewHolder holder, final UserBean3 userBean3) {
        CircleImageView civUserHead = (CircleImageView) holder
                .getView(R.id.civUserHead);
        // The icon is set from the flag on every bind because ViewHolders are reused for other
        // rows.
        if (userBean3.isCstSelect()) {
            holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_selected);
        } else {
            holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_unselected);
        }
        if (!TextUtils.isEmpty(userBean3.getAchievement())){
            holder.setText(R.id.tv_desp,userBean3.getAchievement());
        } else {
            // An empty or null achievement clears the text, so a reused row does not keep the
            // previous user's line.
            holder.setText(R.id.tv_desp, "");
        }
        holder.setText(R.id.tvUserName, userBean3.getName());
        LoadImgUtils.loadAvatar(civUserHead, userBean3.getAvatar(), userBean3.getUserId());
        civUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止多次添加
                if (userBean3.isCstSelect()) {
                    // Updates the id list before the flag is flipped below: a selected user has
                    // one matching id removed, an unselected one has its id added.
                    add.remove(userBean3.getUserId());
                } else {
                    add.add(userBean3.getUserId());
                }
                userBean3.setCstSelect(!userBean3.isCstSelect());
                if (userBean3.isCstSelect()) {
                    holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_selected);
                } else {
                    holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_unselected);
                }
                tvFollow.updateFollow();
            }
        });
    }


    public List<String> getAdd() {
        return add;
    }

    public void setAdd(List<String> add) {
        // Replaces the list as a whole; later toggles edit the given list, and its contents are
        // not checked against the beans' flags.
        this.add = add;
    }

    public void clearAdd() {
        add.clear();
    }

    public void clear() {
        // With no rows it returns early, without clearing add or calling updateFollow.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        for (UserBean3 userBean3 :
                mDatas) {
            userBean3.setCstSelect(false);
        }
        add.clear();
        tvFollow.updateFollow();
        notifyDataSetChanged();
    }

    public void selectAll() {
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        // Cleared first so that users already selected are not listed twice; afterwards add holds
        // every row's id in list order.
        add.clear();
        for (UserBean3 userBean3 :
                mDatas) {
            userBean3.setCstSelect(true);
            add.add(userBean3.getUserId());
        }
        tvFollow.updateFollow();
        notifyDataSetChanged();
    }

}

/*
 * Binds one club member row (avatar, name, entity name, a follow-state label and a role or
 * certification badge) and turns a tap on the label into a follow or unfollow request. Each bind
 * builds an AddDelBean that holds the member's id as an add list or a delete list, depending on
 * the current relation. The click handler sends that bean through UserCenterDs.onFollow. The start
 * of the request, any failure and the new relation reported by the server go to the
 * IFollowListener, which is left to update the data. Child views are found lazily by the getters
 * and cached in fields.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.userlist.IFollowListener;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社团成员列表
 */
public class ClubUserListViewHolder extends BaseRecyclerViewHolder<UserBean3> implements IBeanTypes {
    private Context context;
    private List<UserBean3> list;
    private IFollowListener followListener;
    private boolean isSelf;
    /**
     * Padding sizes in pixels for 10dp and 15dp, converted once in the constructor rather than on
     * every bind.
     */
    private int dp10Px, dp15Px;

    private View topDivder, bottomDivider;
    private CircleImageView avatar;
    private ImageView authIV;
    private TextView state;   //1是关注  3是相互
    private TextView userName;
    private TextView schoolName;

    public ClubUserListViewHolder(Context context, View itemView, List<UserBean3> list, boolean isSelf, IFollowListener followListener) {
        super(itemView);
        this.context = context;
        this.list = list;
        this.isSelf = isSelf;
        this.followListener = followListener;
        dp10Px = DisplayUtils.dip2px(10);
        dp15Px = DisplayUtils.dip2px(15);
    }

    @Override
    protected void bindData(final int position, final UserBean3 user) {
        if (position == 0) {
            NoNullUtils.setVisible(getTopDivder(), false);
        } else {
            NoNullUtils.setVisible(getTopDivder(), false);
        }

        LoadImgUtils.loadAvatar(getAvatar(), user.getAvatar(), user.getUserId());
        NoNullUtils.setText(getUserName(), user.getName());
        NoNullUtils.setText(getSchoolName(), user.getEntityName());

        // Built fresh on each bind so that a tap sends the operation matching the relation shown
        // in this row; the one-element list carries the member's id.
        final AddDelBean addDelBean = new AddDelBean();
        List<String> list = new ArrayList<>();
        list.add(user.getUserId());

        final int relation = user.getRelation();
        // The signed-in user's own row hides the label; Constant.userId is checked for null before
        // equals, so with no user id every row shows a label.
        if (Constant.userId != null && Constant.userId.equals(user.getUserId())) {
            NoNullUtils.setVisible(getState(), false);
        } else {
            NoNullUtils.setVisible(getState(), true);

            // Relations 3 and 1 both show a grey text label with no background and put the id into
            // the delete list. Any other value, for example 0, shows the black-on-yellow button
            // with wider side padding and puts the id into the add list.
            if (3 == relation) {
                NoNullUtils.setText(getState(), "相互关注");
                NoNullUtils.setTextColor(getState(), context.getResources().getColor(R.color.color_999999));
                NoNullUtils.setBackground(getState(), 0);
                NoNullUtils.setPadding(getState(), dp10Px, dp10Px, 0, dp10Px);
                addDelBean.setDel(list);
            } else if (1 == relation) {
                NoNullUtils.setText(getState(), "已关注");
                NoNullUtils.setTextColor(getState(), context.getResources().getColor(R.color.color_999999));
                NoNullUtils.setBackground(getState(), 0);
                NoNullUtils.setPadding(getState(), dp10Px, dp10Px, 0, dp10Px);
                addDelBean.setDel(list);
            } else {
                NoNullUtils.setText(getState(), "关注");
                NoNullUtils.setTextColor(getState(), context.getResources().getColor(R.color.black));
                NoNullUtils.setBackground(getState(), R.drawable.btn_ffdc5b_e4b91c_bg);
                NoNullUtils.setPadding(getState(), dp15Px, dp10Px / 2, dp15Px, dp10Px / 2);
                addDelBean.setAdd(list);
            }
        }

        // A club role takes precedence: president, admin and minister each show their own tag, and
        // only members with none of these roles fall back to the certification badge.
        if(user.getRole()==ROLE_PRESIDENT){
            getIvAuth().setImageResource(R.drawable.club_icon_tag_president_shezhang);
            getIvAuth().setVisibility(View.VISIBLE);
        }else if(user.getRole()==ROLE_ADMIN){
            getIvAuth().setImageResource(R.drawable.club_icon_tag_admin);
            getIvAuth().setVisibility(View.VISIBLE);

        }else if(user.getRole()==ROLE_MINISTER){
            getIvAuth().setImageResource(R.drawable.club_icon_tag_minister);
            getIvAuth().setVisibility(View.VISIBLE);
        }else {
            // Only the certified value "2" shows the auth icon; every other value hides the badge
            // with GONE so that a recycled row does not keep a previous member's icon.
            switch (user.getCertified()){
                case "2":
                    getIvAuth().setImageResource(R.drawable.friend_icon_auth);
                    getIvAuth().setVisibility(View.VISIBLE);
                    break;
                default:
                    getIvAuth().setVisibility(View.GONE);
                    break;
            }
        }


        // The listener captures this bind's addDelBean, relation and position, so a tap acts on
        // the values from the latest bind of this holder.
        NoNullUtils.setOnClickListener(getState(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (followListener != null) {
                            // The listener gets the relation as it was when the row was bound,
                            // before the request finishes.
                            followListener.onStart(relation);
                        }
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // Failures are reported with the server message before the base class
                        // handles the end of the request.
                        if (!e.isSuccess()) {
                            if (followListener != null) {
                                followListener.onFailure(e.getMessage());
                            }
                        }
                        super.onEnd(e);
                    }

                    @Override
                    public boolean onSuccess(FollowResult o) throws Exception {
                        // The new relation is read from the response map, keyed by this member's
                        // id. It is reported only when the id, listener, result and map are all
                        // present and the value parses as an int: {id: "3"} gives
                        // onSucess(position, 3), while a missing or non-numeric value reports
                        // nothing.
                        String userId = user.getUserId();
                        if (userId != null && followListener != null && o != null) {
                            Map<String, String> relationMap = o.getRelation();
                            if (relationMap != null) {
                                String relation = relationMap.get(userId);
                                if (NumberUtils.isInt(relation)) {
                                    followListener.onSucess(position, Integer.valueOf(relation));
                                }
                            }
                        }
                        return super.onSuccess(o);
                    }
                });
            }
        });
    }

    private UserBean3 getItem(int position) {
        if (position > -1 && list != null && list.size() > position) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Each getter looks up its view by id only when isNeedNew asks for a new lookup, then keeps it
     * in the field for later binds.
     */
    public View getTopDivder() {
        if (isNeedNew(topDivder)) {
            topDivder = findViewById(R.id.user_list_item_top);
        }
        return topDivder;
    }


    public CircleImageView getAvatar() {
        if (isNeedNew(avatar)) {
            avatar = (CircleImageView) findViewById(R.id.user_list_item_img);
        }
        return avatar;
    }

    public ImageView getIvAuth() {
        if (isNeedNew(authIV)) {
            authIV = (ImageView) findViewById(R.id.iv_auth);
        }
        return authIV;
    }

    public TextView getState() {
        if (isNeedNew(state)) {
            state = (TextView) findViewById(R.id.user_list_item_state);
        }
        return state;
    }

    public TextView getUserName() {
        if (isNeedNew(userName)) {
            userName = (TextView) findViewById(R.id.user_list_item_name);
        }
        return userName;
    }

    public TextView getSchoolName() {
        if (isNeedNew(schoolName)) {
            schoolName = (TextView) findViewById(R.id.user_list_item_school);
        }
        return schoolName;
    }

    public View getBottomDivider() {
        if (isNeedNew(bottomDivider)) {
            bottomDivider = findViewById(R.id.user_list_item_bottom);
        }
        return bottomDivider;
    }
}

/*
 * Binds one user row of the follow or fan list: top divider, avatar, name with badge, entity name
 * and a follow-state button. Each bind works out the add or delete request from the row's current
 * relation. It captures that request, the position and the relation in a click handler. A click
 * sends the request through UserCenterDs.onFollow and reports start, failure and the relation from
 * the server's reply to the IFollowListener, which updates the data. View lookups are cached in
 * fields and redone only when isNeedNew asks for it.
 */
package cn.com.jalmevan.usercenter.userlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserListViewHolder extends BaseRecyclerViewHolder<UserBean3> {
    private View topDivder;
    private CircleImageView avatar;
    private TextView state,userName,schoolName;
    private View bottomDivider;

    private Context context;
    private List<UserBean3> list;
    private int dp10Px,dp15Px;

    private boolean isSelf;

    private IFollowListener followListener;

    public UserListViewHolder(Context context, View itemView, List<UserBean3> list, boolean isSelf, IFollowListener followListener) {
        super(itemView);
        this.context = context;
        this.list = list;
        this.isSelf = isSelf;
        this.followListener = followListener;
        // Converted once per holder; dp10Px sets the first row's top divider height.
        dp10Px = DisplayUtils.dip2px(10.0F);
        dp15Px = DisplayUtils.dip2px(15.0F);
    }

    @Override
    protected void bindData(final int position, final UserBean3 user) {
        // Only the first row shows the top divider, sized to 10dp, and every other row hides it.
        // Holders are recycled, so the else branch must undo an earlier first-row bind.
        if (position==0){
            NoNullUtils.setVisible(getTopDivder(),true);
            NoNullUtils.setHeightByLp(getTopDivder(),dp10Px);
        }else {
            NoNullUtils.setVisible(getTopDivder(),false);
        }

        //头像
        LoadImgUtils.loadAvatar(getAvatar(),user.getAvatar(),user.getUserId());

        NoNullUtils.setText(getUserName(),user.getName());
        // A star badge wins over a red one. When neither applies, the drawable is removed so a
        // recycled view does not keep the previous user's badge.
        if (user.isStar()){
            NoNullUtils.setTextViewDrawableRight(context, getUserName(),R.drawable.fck_star);
        }else if (user.isRed()){
            NoNullUtils.setTextViewDrawableRight(context,getUserName(),R.drawable.fck_red);
        }else {
            NoNullUtils.removeTextViewDrawable(getUserName());
        }

        NoNullUtils.setText(getSchoolName(),user.getEntityName());

        // Built anew on each bind and captured by the click handler, so a rebind with a new
        // relation makes a new request object rather than changing this one.
        final AddDelBean addDelBean = new AddDelBean();
        final List<String> people = new ArrayList<>();
        people.add(user.getUserId());
        final int relation = user.getRelation();

        // The logged-in user's own row hides the state button, and no add or delete list is set on
        // the request.
        boolean isCurrentUser=Constant.userId!=null&&Constant.userId.equals(user.getUserId());
        if (isCurrentUser){
            NoNullUtils.setVisible(getState(),false);
        }else {
            //state
            NoNullUtils.setVisible(getState(),true);

            // Relation 3 shows 相互关注 and 1 shows 已关注, both in grey, and both put the user in the
            // delete list. Any other value shows 关注 on the fff100 background and puts the user in
            // the add list.
            if (3 == relation) {
                NoNullUtils.setText(getState(),"相互关注");
                NoNullUtils.setTextColor(getState(),context.getResources().getColor(R.color.color_999999));
                NoNullUtils.setBackgroundDrawable(context,getState(),R.drawable.btn_gray_999999);

                addDelBean.setDel(people);
            } else if (1 == relation) {
                NoNullUtils.setText(getState(),"已关注");
                NoNullUtils.setTextColor(getState(),context.getResources().getColor(R.color.color_999999));
                NoNullUtils.setBackgroundDrawable(context,getState(),R.drawable.btn_gray_999999);

                addDelBean.setDel(people);
            } else {
                NoNullUtils.setText(getState(),"关注");
                NoNullUtils.setTextColor(getState(),context.getResources().getColor(R.color.color_333333));
                NoNullUtils.setBackgroundDrawable(context,getState(),R.drawable.btn_gray_fff100);

                addDelBean.setAdd(people);
            }
        }

        NoNullUtils.setOnClickListener(getState(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterDs.onFollow(addDelBean,new RequestListner<FollowResult>(FollowResult.class){
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (followListener!=null){
                            // Passes the relation from bind time, which the fragment uses to pick
                            // the follow or unfollow wait message.
                            followListener.onStart(relation);//关注
                        }
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // Failure is reported before the base onEnd runs; success is handled in
                        // onSuccess.
                        if (!resultMessage.isSuccess()){
                            if (followListener!=null){
                                followListener.onFailure(resultMessage.getMessage());
                            }
                        }
                        super.onEnd(resultMessage);
                    }

                    @Override
                    public boolean onSuccess(FollowResult followResult) throws Exception {
                        String currentUserId = user.getUserId();
                        if (currentUserId!=null&&followListener!=null
                                &&followResult!=null){
                            // This local map shadows the captured int relation and maps user ids
                            // to relation values. Only an entry for this row's user that parses as
                            // an int reaches onSucess, together with the position captured at bind
                            // time.
                            Map<String, String> relation = followResult.getRelation();
                            if (relation!=null){
                                String s = relation.get(currentUserId);
                                if (NumberUtils.isInt(s)){
                                    followListener.onSucess(position,Integer.valueOf(s));
                                }
                            }
                        }
                        return super.onSuccess(followResult);
                    }
                });
            }
        });
    }


    /**
     * Returns null for a negative position, a null list, or a position at or past the list's size.
     */
    private UserBean3 getItem(int position) {
        if (position > -1) {
            if (list != null && list.size() > position) {
                return list.get(position);
            }
        }
        return null;
    }

    /**
     * Each getter looks its view up by id only when isNeedNew reports that the cached field must
     * be refreshed; otherwise it returns the cached view.
     */
    public View getTopDivder() {
        if (isNeedNew(topDivder)) {
            topDivder = findViewById(R.id.user_list_item_top);
        }
        return topDivder;
    }

    public CircleImageView getAvatar() {
        if (isNeedNew(avatar)){
            avatar = (CircleImageView) findViewById(R.id.user_list_item_img);
        }
        return avatar;
    }
    public TextView getState() {
        if (isNeedNew(state)){
            state = (TextView) findViewById(R.id.user_list_item_state);
        }
        return state;
    }

    public TextView getUserName() {
        if (isNeedNew(userName)){
            userName = (TextView) findViewById(R.id.user_list_item_name);
        }
        return userName;
    }

    public TextView getSchoolName() {
        if (isNeedNew(schoolName)){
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

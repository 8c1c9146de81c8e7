/*
 * Lists suggested people and lets the user follow one row or everyone shown. When logged in, the
 * list holds classmates from FriendRQUtils.getNewClassmates; otherwise it holds location-based
 * recommendations. Both loads fill the shared userList that backs mAdapter, and follows go through
 * UserCenterDs.onFollow. A follow tapped while logged out opens login and is parked in isAddAll or
 * noAddUser. The sticky LoginChangeEvent handler then sends it, and onStart drops it if the user
 * comes back still logged out. The EventBus registration lasts from onCreateView to onDestroyView.
 */
package cn.com.jalmevan.relation.addFriend;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.im.imgift.hall.CommonDecoration;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendFindClassmateFragment extends BaseLodingFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView refreshTV, followTV;
    /**
     * Bound to userList itself; both load paths refill that same list and pass it back through
     * setDatas.
     */
    private CommonAdapter<UserBean3> mAdapter;
    private List<UserBean3> userList = new ArrayList<>();
    /**
     * Follow request for a single row, rebuilt on each row tap; onFollow sends whatever this
     * holds, including when it runs later from onLoginChange.
     */
    private AddDelBean addDelBean;

    /**
     * True when follow-all was tapped while logged out, so that after login every listed user is
     * followed.
     */
    private boolean isAddAll;
    private LocationHelper locationHelper;
    /**
     * Row whose follow tap happened while logged out; it is followed after login unless isAddAll
     * is set.
     */
    private UserBean3 noAddUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused by every logged-out reload in
        // requestNoLoginRecommended.
        locationHelper = new LocationHelper(mActivity, 10 * 1000);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("寻找好友");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_find_classmate;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_classmate);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //设置分割线
        recyclerView.addItemDecoration(new CommonDecoration(mActivity,
                1, (int) getResources().getDimension(R.dimen.q2),
                getResources().getColor(R.color.gray_efefef)));


        refreshTV = (TextView) findViewById(R.id.tv_refresh);
        followTV = (TextView) findViewById(R.id.tv_follow);
        refreshTV.setOnClickListener(this);
        followTV.setOnClickListener(this);

        mAdapter = new CommonAdapter<UserBean3>(mActivity, R.layout.friend_new_item_classmate, userList) {
            @Override
            public void convert(ViewHolder holder, final UserBean3 userBean3) {
                // Null holders or beans are skipped, leaving that row's views unbound.
                if (holder != null && userBean3 != null) {
                    holder.setText(R.id.tv_name, userBean3.getName());
                    holder.setText(R.id.tv_school, userBean3.getEntityName());
                    holder.setText(R.id.tv_relation, userBean3.getReason());

                    LoadImgUtils.loadAvatar((CircleImageView) holder.getView(R.id.circleImg), userBean3.getAvatar(), userBean3.getUserId());

                    // Gender 0 shows the woman icon and 1 the man icon; any other value sets no
                    // image.
                    if (userBean3.getGender() == 0) {
                        ((ImageView) holder.getView(R.id.imgSex)).setImageResource(R.drawable.friend_woman);
                    } else if (userBean3.getGender() == 1) {
                        ((ImageView) holder.getView(R.id.imgSex)).setImageResource(R.drawable.friend_man);
                    }

                    // Holds only this row's id: it is cleared and refilled on each tap, then
                    // wrapped in a new addDelBean.
                    final List<String> list = new ArrayList<>();
                    holder.getView(R.id.tvAttention).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int relation = userBean3.getRelation();
                            // Only 0 and 2, the codes drawn with the follow label, start a follow;
                            // taps on rows with 1 or 3 are ignored.
                            if (relation == 0 || relation == 2) {
                                list.clear();
                                list.add(userBean3.getUserId());
                                addDelBean = new AddDelBean();
                                addDelBean.setAdd(list);
                                if (Constant.isLogin) {
                                    onFollow(userBean3);
                                } else {
                                    // Parks a single-row follow; isAddAll is reset so that
                                    // onLoginChange takes the noAddUser branch.
                                    isAddAll = false;
                                    noAddUser = userBean3;
                                    JumpUtils.toLoginActivity(mActivity);
                                }
                            }
                        }
                    });
                    // The button follows the relation code: 0 or 2 gives a black follow label, 1
                    // and 3 give grey labels, and any other code leaves the text as it was.
                    switch (userBean3.getRelation()) {
                        case 0:
                        case 2:
                            ((TextView) holder.getView(R.id.tvAttention)).setText("+关注");
                            holder.getView(R.id.tvAttention).setBackgroundResource(R.drawable.shape_bg_black_white_solid);
                            ((TextView) holder.getView(R.id.tvAttention)).setTextColor(Color.parseColor("#000000"));
                            break;
                        case 1:
                            ((TextView) holder.getView(R.id.tvAttention)).setText("已关注");
                            holder.getView(R.id.tvAttention).setBackgroundResource(R.drawable.shape_bg_black_white_solid);
                            ((TextView) holder.getView(R.id.tvAttention)).setTextColor(Color.parseColor("#999999"));
                            break;
                        case 3:
                            ((TextView) holder.getView(R.id.tvAttention)).setText("互相关注");
                            holder.getView(R.id.tvAttention).setBackgroundResource(R.drawable.shape_bg_black_white_solid);
                            ((TextView) holder.getView(R.id.tvAttention)).setTextColor(Color.parseColor("#999999"));
                            break;
                    }
                }
            }
        };
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<UserBean3>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, UserBean3 userBean3, int position) {
                // Row taps open the user's page only when logged in; when logged out they do
                // nothing.
                if (Constant.isLogin) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, UserBean3 userBean3, int position) {
                return false;
            }
        });

        // First load; login state at this moment picks the source.
        onReloadData();
    }

    private void onFollow(final UserBean3 userBean3) {
        // Sends the addDelBean field rather than a bean built from userBean3; userBean3 is used
        // only to apply the returned relation to that row.
        UserCenterDs.onFollow(addDelBean, new BaseDialogRequestLisenter<FollowResult>(FriendFindClassmateFragment.this, FollowResult.class) {
            @Override
            public boolean onSuccess(FollowResult followResult) throws Exception {
                if (followResult != null) {
                    // The response maps user ids to relation codes as strings. For example, an
                    // entry of "1" for this user's id sets relation 1, and the redraw then shows
                    // the grey 已关注 label. A non-numeric value leaves the relation as it was.
                    Map<String, String> map = followResult.getRelation();
                    if (map != null && userBean3.getUserId() != null) {
                        String string = map.get(userBean3.getUserId());
                        if (NumberUtils.isInt(string)) {
                            userBean3.setRelation(Integer.valueOf(string));
                        }
                    }
                }

                // The redraw runs even when the result or its map is null.
                mAdapter.notifyDataSetChanged();
                return super.onSuccess(followResult);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // After the base handling, failure shows the server message as a warning and
                // success shows a confirmation toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                } else {
                    AlyToast.show("关注成功");
                }
            }
        });
    }

    private void onFollowAll(AddDelBean addDelBean) {
        // Unlike onFollow, no relation values are applied to the rows here; a successful
        // follow-all reloads the list to get the new states.
        UserCenterDs.onFollow(addDelBean, new BaseDialogRequestLisenter<FollowResult>(FriendFindClassmateFragment.this, FollowResult.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                } else {
                    AlyToast.show("全部关注成功");
                    onReloadData();
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        // Logged in, the classmate list is requested directly; logged out, the request waits for a
        // location fix first.
        if (Constant.isLogin) {
            requestClassmateList();
        }else {
            requestNoLoginRecommended();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_refresh) {
            onReloadData();
        } else if (id == R.id.tv_follow) {
            // Collects every user id now in userList; with an empty list the request is still
            // built and sent with no ids.
            List<String> list = new ArrayList<>();
            list.clear();
            for (UserBean3 userBean : userList) {
                list.add(userBean.getUserId());
            }
            AddDelBean addDelBean = new AddDelBean(list, null);
            if (Constant.isLogin) {
                onFollowAll(addDelBean);
            } else {
                // Parks follow-all until login; onLoginChange then rebuilds the id list from
                // userList as it stands at that time, not from this list.
                isAddAll = true;
                JumpUtils.toLoginActivity(mActivity);
            }
        }
    }

    private void requestClassmateList() {
        // The wait dialog is shown only when isHaveSuccessData is true; onEnd dismisses it
        // whatever the outcome.
        if (isHaveSuccessData()) {
            showWaitDialog("");
        }

        request(FriendRQUtils.getNewClassmates(), new BaseFragment.LodingRequestListner<UserBean3>(UserBean3.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
                dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(List<UserBean3> beans) throws Exception {
                // A null or empty response keeps the previous rows rather than clearing the list.
                if (beans != null && !beans.isEmpty()) {
                    userList.clear();
                    userList.addAll(beans);
                    mAdapter.setDatas(userList);
                }
                return super.onSuccess(beans);
            }
        });
    }

    private void requestNoLoginRecommended() {
        if (isHaveSuccessData()) {
            showWaitDialog("");
        }
        // The location comes first: the request starts only inside onRecive, and onFail ends the
        // attempt without a request.
        locationHelper.startLoaction(new LocationHelper.OnReciveLocation() {
            @Override
            public void onRecive(double longitude, double latitude) {
                // Coordinates go in as strings from String.valueOf, so 116.4 becomes "116.4". This
                // call uses NetInterfaceFactory directly instead of the fragment's request method.
                NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getNoLoginFriendRecommended(String.valueOf(longitude), String.valueOf(latitude), 13), new BaseFragment.LodingRequestListner<UserBean3>(UserBean3.class) {
                    @Override
                    public boolean onSuccess(List<UserBean3> beans) throws Exception {
                        // Same rule as the logged-in load: rows are replaced only when the
                        // response holds at least one user.
                        if (beans != null && !beans.isEmpty()) {
                            userList.clear();
                            userList.addAll(beans);
                            mAdapter.setDatas(userList);
                        }
                        return super.onSuccess(beans);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            AlyToast.showWarningToast(resultMessage.getMessage());
                        }
                        dismissWaitDialog();
                    }
                });

            }

            @Override
            public void onFail() {
                toast("推荐好友数据获取失败");
                // The wait dialog must be dismissed here too, because a failed fix sends no
                // request and so no onEnd follows.
                dismissWaitDialog();
            }
        });

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView. Because the subscriber is sticky,
        // registering delivers the last posted LoginChangeEvent at once, so a login that finished
        // while this view was gone still triggers the parked follow.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the page still logged out, for example after leaving the login screen,
        // discards any parked follow so it is not sent at a later login.
        if (!Constant.isLogin) {
            noAddUser = null;
            isAddAll = false;
        }
    }

    /**
     * Delivered on the main thread; nothing happens unless Constant.isLogin is true when the event
     * arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        if (Constant.isLogin) {
            // Follow-all takes priority over a single pending user. Both are cleared here once
            // sent; onStart also clears them while logged out.
            if (isAddAll) {
                isAddAll = false;
                noAddUser = null;
                // The ids are taken from userList as it is at login time.
                List<String> list = new ArrayList<>();
                for (UserBean3 userBean : userList) {
                    list.add(userBean.getUserId());
                }
                onFollowAll(new AddDelBean(list, null));
            } else if (noAddUser != null) {
                // Uses the addDelBean field set when the row was tapped, which holds this user's
                // id; noAddUser is then cleared, so a repeated sticky delivery sends nothing.
                onFollow(noAddUser);
                noAddUser = null;
            }
        }
    }

    @Override
    protected String getPageName() {
        return "朋友-寻找同校好友";
    }
}

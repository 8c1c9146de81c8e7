/*
 * Lists the members who signed up for one activity in a refreshable, pageable list, with the
 * sponsor shown in a separate header list above them. The activity id, the sponsor as JSON and the
 * member count come from the fragment's bundle in onCreate. The count goes into the toolbar title.
 * The main list and the sponsor list each have a UserBeanAdapter whose follow button sends a
 * follow request. When that request succeeds, the follow relation the server returns is written
 * into the matching row.
 */
package cn.com.jalmevan.community.vp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.vp.Posts.UserBeanAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.model.user.UserBean3Data;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivitySignUserFragment extends OldBasePullRecyclerViewFragment<UserBeanAdapter.UserViewHolder, UserBean3Data, UserBean3> {

    private String activityId;
    /**
     * Adapter for the members list, kept so the follow callback can refresh it.
     */
    private UserBeanAdapter mUserBeanAdapter;
    /**
     * Sponsor parsed from the bundle; when present it is the only entry of sponsorUserList.
     */
    private UserBean3 sponsorUser;
    private UserBeanAdapter mSponsorBeanAdapter;
    private View headView;
    /**
     * Member count read from the bundle under "key-int"; 0 if absent.
     */
    private int total = 0;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        // Uses total as loaded in onCreate, e.g. a total of 12 gives 活动成员(12人).
        setCenter("活动成员(" + total + "人)");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bundle field from the base class: the id under "key-id", the sponsor as a JSON
        // string under "key-bean", and the count under "key-int".
        if (bundle != null) {
            activityId = bundle.getString("key-id");
            String bean = bundle.getString("key-bean");
            total = bundle.getInt("key-int");
            // The sponsor is parsed with the shared Gson only when the JSON string is present, and
            // added to the header list only if parsing produced an object.
            if (bean != null) {
                sponsorUser = Constant.gson.fromJson(bean, UserBean3.class);
            }
            if (sponsorUser != null) {
                sponsorUserList.add(sponsorUser);
            }
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, RecyclerView.VERTICAL, 3, R.color.app_bg));
    }

    @Override
    public OldBaseRecyclerViewAdapter getOldAdapter() {
        mUserBeanAdapter = new UserBeanAdapter(getActivity(), list);
        mUserBeanAdapter.setFollowListener(new UserBeanAdapter.FollowListener() {
            @Override
            public void follow(AddDelBean bean, final int position) {
                // Sends the follow or unfollow request for the tapped row; position is captured so
                // the reply can be written back to the same row in list.
                UserCenterDs.onFollow(bean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }

                    @Override
                    public boolean onSuccess(FollowResult followResult) throws Exception {
                        if (followResult != null) {
                            // The reply maps user ids to relation codes. Only the tapped user's
                            // entry is read, and it is stored only if it parses as an int, so a
                            // map {"42":"1"} gives user 42 a relation of 1.
                            Map<String, String> map = followResult.getRelation();

                            if (map != null && list.get(position).getUserId() != null) {
                                String str = map.get(list.get(position).getUserId());
                                if (NumberUtils.isInt(str)) {
                                    list.get(position).setRelation(Integer.valueOf(str));
                                }
                            }
                        }
                        // Redraws the whole list even when no relation changed, so the row shows
                        // its current state.
                        mUserBeanAdapter.notifyDataSetChanged();
                        return super.onSuccess(followResult);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // The wait dialog opened in onStart is closed here on success and on
                        // failure; only failures show a toast.
                        dismissWaitDialog();
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }
                });
            }
        });
        return mUserBeanAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getActivityUserList(activityId);
    }

    /**
     * Tells the base fragment to parse list responses as UserBean3Data.
     */
    @Override
    public Class getDataClass() {
        return UserBean3Data.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        // Rows have no click action; only the follow button reacts.
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * Initialized with the field declaration, so it already exists when onCreate adds the sponsor
     * to it.
     */
    private List<UserBean3> sponsorUserList = new ArrayList<>();
    private RecyclerView sponsorRV;


    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        addHead();
    }

    /**
     * Inflates the header layout, gives it full-width layout params for the outer RecyclerView,
     * and fills its inner RecyclerView with sponsorUserList through a second UserBeanAdapter.
     */
    private void addHead() {

        headView = mInflater.inflate(R.layout.bbs_activity_sign_user_header, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sponsorRV = (RecyclerView) headView.findViewById(R.id.rv_activity_sponsor);
        sponsorRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mSponsorBeanAdapter = new UserBeanAdapter(mActivity, sponsorUserList);
        sponsorRV.setAdapter(mSponsorBeanAdapter);
        addHeaderView(headView);
        // Same follow flow as the members list, but it reads and updates sponsorUserList and
        // refreshes the sponsor adapter.
        mSponsorBeanAdapter.setFollowListener(new UserBeanAdapter.FollowListener() {
            @Override
            public void follow(AddDelBean bean, final int position) {
                UserCenterDs.onFollow(bean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }

                    @Override
                    public boolean onSuccess(FollowResult followResult) throws Exception {
                        if (followResult != null) {
                            Map<String, String> map = followResult.getRelation();

                            if (map != null && sponsorUserList.get(position).getUserId() != null) {
                                String str = map.get(sponsorUserList.get(position).getUserId());
                                if (NumberUtils.isInt(str)) {
                                    sponsorUserList.get(position).setRelation(Integer.valueOf(str));
                                }
                            }
                        }
                        mSponsorBeanAdapter.notifyDataSetChanged();
                        return super.onSuccess(followResult);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        dismissWaitDialog();
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }
                });
            }
        });
    }
}

/*
 * Shows a pull-to-refresh, paged list of users and lets the user follow or unfollow rows in place.
 * Each subclass builds the request from an id passed in the arguments. onCreate reads that id and
 * a count and creates the adapter over the base class's shared list, which the base class fills
 * through getRequestParem and getDataClass. Follow results are written back into the matching
 * row's relation, and the adapter is redrawn. A login change event triggers a full refresh while
 * the view exists.
 */
package cn.com.jalmevan.community.vp.support;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.posts.UserBeanData;
import cn.com.jalmevan.community.vp.Posts.UserBeanAdapter;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseUserListFragment extends OldBasePullRecyclerViewFragment<UserBeanAdapter.UserViewHolder, UserBeanData, UserBean3> {
    /**
     * Id read from the "key-id" argument and passed unchanged to getRequest for every load.
     */
    protected String holdRefId;
    /**
     * Count read from the "key-int" argument, 0 when absent, and used only in the toolbar title.
     */
    protected int supportNum;
    protected UserBeanAdapter mUserBeanAdapter;
    protected CstSearchLayout mLlSearch;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        // The title uses supportNum as loaded in onCreate; for example, 12 gives 点赞的人(12人).
        setCenter("点赞的人(" + supportNum + "人)");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            holdRefId = bundle.getString("key-id");
            supportNum = bundle.getInt("key-int");
        }
        // The adapter wraps the same list instance the base class fills, so writes to list are
        // what the rows display.
        mUserBeanAdapter = new UserBeanAdapter(getActivity(), list);
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        findViewById(R.id.headerSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSearch();
            }
        });

        mLlSearch = (CstSearchLayout) findViewById(R.id.headerSearch);
        // The search header stays hidden unless a subclass overrides getSearchStatus to return
        // true. Its clicks go to jumpSearch, which does nothing by default.
        if (getSearchStatus()) {
            mLlSearch.setVisibility(View.VISIBLE);
        } else {
            mLlSearch.setVisibility(View.GONE);
        }

        //关注或者取消关注
        mUserBeanAdapter.setFollowListener(new UserBeanAdapter.FollowListener() {
            @Override
            public void follow(AddDelBean addDelBean, final int position) {
                // The wait dialog opens in onStart and closes in onEnd, which also shows the
                // server message when the call failed.
                UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }

                    @Override
                    public boolean onSuccess(FollowResult data) throws Exception {
                        if (data != null) {
                            //更新关系数据
                            Map<String, String> relations = data.getRelation();
                            // The response maps user ids to relation values held as strings. Only
                            // the row at position is updated, and only when its id has an integer
                            // entry. Example: relation {"u1":"2"} with row user u1 sets relation
                            // 2; a non-integer value leaves the row unchanged.
                            if (relations != null && list.get(position).getUserId() != null) {
                                String result = relations.get(list.get(position).getUserId());
                                if (NumberUtils.isInt(result)) {
                                    list.get(position).setRelation(Integer.valueOf(result));
                                }
                            }
                        }
                        // Redraws even when data is null, in which case the list is unchanged.
                        mUserBeanAdapter.notifyDataSetChanged();
                        return super.onSuccess(data);
                    }


                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());

                        }
                    }
                });
            }

        });
    }

    @Override
    public OldBaseRecyclerViewAdapter<UserBeanAdapter.UserViewHolder, UserBean3> getOldAdapter() {
        return mUserBeanAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Every load, including refreshes after a login change, asks the subclass for its request
        // built from holdRefId.
        return getRequest(holdRefId);
    }

    public abstract RequestParem getRequest(String refUpId);

    @Override
    public Class<UserBeanData> getDataClass() {
        return UserBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserBean3> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            @Override
            public void onClick(int position, UserBean3 bean) {
                // Rows without a user id open nothing.
                if (bean.getUserId() != null) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, bean);
                }
            }
        };
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Draws a divider in the bg_dfdfdf colour between rows.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }



    /**
     * Runs on the main thread, so onRefresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        onRefresh();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so events only arrive
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public boolean getSearchStatus() {
        return false;
    }


    public void jumpSearch() {

    }
}

/*
 * Lists the users who liked a post, with pull-down refresh and pull-up paging supplied by
 * BasePullRecyclerViewFragment. onCreate reads the post id, reference id, type and like count from
 * the arguments and builds the adapter over the base class's shared list, which the base class
 * fills through getRequestParem and getDataClass. initView shows the like count and handles follow
 * taps by calling UserCenterDs.onFollow, writing the returned relation back into the row's bean
 * and redrawing. A login change event received while the view exists triggers a full refresh.
 */
package cn.com.jalmevan.community.newVersion.base.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBeanDataList;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThumbsUpUserListFragment extends BasePullRecyclerViewFragment<FeedUserBeanDataList, FeedUserBean> {

    private String feedId;
    private String refId;
    private int type;
    /**
     * Used only in the header text. Without arguments it is 0, so the header reports 0 people.
     */
    private int supportNum;
    private CstSearchLayout mLlSearch;
    private TextView zanCountTV;
    private ThumbsUpUserListAdapter mUserBeanAdapter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("点赞");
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
            feedId = bundle.getString("key-id");
            refId = bundle.getString("key-other");
            type = bundle.getInt("key_post_type");
            supportNum = bundle.getInt("key-int");
        }
        // Built here so the adapter gets the same list instance the base class fills; getAdapter
        // returns this one object.
        mUserBeanAdapter = new ThumbsUpUserListAdapter(getActivity(), list, false);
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

        // The same view whose click handler was set just above.
        mLlSearch = (CstSearchLayout) findViewById(R.id.headerSearch);

        zanCountTV = (TextView) findViewById(R.id.tv_zan_count);
        NoNullUtils.setText(zanCountTV, "共" + supportNum + "人点赞");
        NoNullUtils.setVisible(zanCountTV, true);

        // getSearchStatus returns false here, so the search header stays hidden unless a subclass
        // overrides it.
        if (getSearchStatus()) {
            mLlSearch.setVisibility(View.VISIBLE);
        } else {
            mLlSearch.setVisibility(View.GONE);
        }

        mUserBeanAdapter.setFollowListener(new ThumbsUpUserListAdapter.FollowListener() {
            @Override
            public void follow(AddDelBean addDelBean, final int position) {
                // position is the row index at tap time, and the callback later uses it to read
                // list. The list must not be reloaded or reordered in between, or the relation
                // update lands on a different user.
                UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }

                    @Override
                    public boolean onSuccess(FollowResult followResult) throws Exception {

                        if (null != followResult) {
                            // The result maps user ids to new relation codes. Only a value that
                            // NumberUtils.isInt accepts replaces the bean's relation, since the
                            // adapter parses that field with Integer.valueOf.
                            Map<String, String> relation = followResult.getRelation();
                            if (relation != null && null != list.get(position).getUserId()) {
                                String s = relation.get(list.get(position).getUserId());
                                if (NumberUtils.isInt(s)) {

                                    list.get(position).setRelation(s);
                                }
                            }
                        }
                        // Redraws all rows so the follow button style matches any updated code.
                        mUserBeanAdapter.notifyDataSetChanged();
                        return super.onSuccess(followResult);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // Closes the dialog opened in onStart on both success and failure.
                        dismissWaitDialog();
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<FeedUserBean> getAdapter() {
        return mUserBeanAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Built from feedId, type and refId as read in onCreate. Without arguments the ids are
        // null and the type is 0.
        return CommunityRequestUtils.getFeedThumbsUpList(feedId, type, refId);
    }

    @Override
    public Class<FeedUserBeanDataList> getDataClass() {
        return FeedUserBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<FeedUserBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<FeedUserBean>() {
            @Override
            public void onClick(int position, FeedUserBean userBean) {
                // Rows without a user id do not navigate.
                if (null != userBean.getUserId()) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, userBean.getUserId(), userBean.getName());
                }
            }
        };
    }

    /**
     * Empty here; it is public and non-final, so a subclass can supply the search action.
     */
    public void jumpSearch() {
    }

    public boolean getSearchStatus() {
        return false;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.gray_efefef)));

    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    /**
     * Delivered on the main thread, where onRefresh can update the list and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        onRefresh();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so login events reach the fragment
        // only while its view exists. EventBus throws if the same subscriber is registered twice
        // without unregistering.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }
}

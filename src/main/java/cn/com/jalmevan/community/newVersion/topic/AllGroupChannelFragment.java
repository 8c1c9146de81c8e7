/*
 * Shows one category's channels as a list with pull-to-refresh and load-more, reading the list
 * type, category id and title from its arguments. The type chooses the request: 1 loads topic
 * channels and 3 loads official accounts. Follow changes come back from the follow presenter
 * through update. update patches the row in place and sets isChange, so leaving through the back
 * icon or a back press reports RESULT_OK. A login change or request code 813 reloads the list.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelInfoAdapter;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllGroupChannelFragment extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean>
        implements IFollowContract.IView {
    private String mTitle;
    private int mId;
    private int type;
    private IFollowContract.IPresenter channelFollowPresenter;
    private boolean isChange;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it exists before getAdapter passes it into
        // ChannelInfoAdapter.
        channelFollowPresenter = new ChannelFollowPresenter(this);
        if (bundle != null) {
            mTitle = bundle.getString("key-string");
            mId = bundle.getInt("key-id");
            type = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set only after a follow state changed; otherwise no result is set
                // before finishing.
                if (isChange) {
                    setFragmentBackResult(Activity.RESULT_OK);
                }
                finishFragment();
            }
        });
        setCenter(mTitle);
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
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        return new ChannelInfoAdapter(mActivity, list, channelFollowPresenter);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Stays null for any type other than 1 or 3.
        RequestParem requestParem = null;
        if (type == 1) {
            requestParem = CommunityRequestUtils.getCommunityAllChannelList(String.valueOf(mId));
        } else if (type == 3) {
            requestParem = CommunityRequestUtils.getCommunityOfficialAccountsList(String.valueOf(mId));
        }
        return requestParem;
    }

    @Override
    public Class<ChannelInfoBeanDataList> getDataClass() {
        return ChannelInfoBeanDataList.class;
    }


    @Override
    protected void onLoadOver(boolean isEmpty) {
        // Dismisses the wait dialog shown in onActivityResult; isEmpty is not used.
        dismissWaitDialog();
    }

    @Override
    public OnRecyclerViewItemClickListener<ChannelInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean bean) {
                if (bean != null) {
                    // Type 3 channels open the video channel screen and all other types open the
                    // standard channel screen, both for result.
                    if (bean.getType() == 3) {
                        JumpUtils.toBbsVideoChannelMainFragmentForResult(mActivity, bean.getChannelId());
                    } else {
                        JumpUtils.toBbsChannelMainFragmentForResult(mActivity, bean.getChannelId());
                    }

                }
            }
        };
    }

    @Override
    public void update(int position, int status) {
        // Positions at or past the end of the list, and null rows, are ignored. A follow callback
        // that arrives after a refresh has shrunk the list therefore changes nothing.
        if (position >= list.size() || list.get(position) == null) {
            return;
        }
        // Set before the row is updated, so any accepted follow change makes leaving report
        // RESULT_OK.
        isChange = true;
        list.get(position).setFollowFlag(status);
        if (adapter != null) {
            adapter.notifyItemChangedReally(position);
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        if (isChange) {
            setFragmentBackResult(Activity.RESULT_OK);
        }
        return super.onFragmentBackPressd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // A login change triggers a pull-down refresh, the same as the user pulling the list.
        onAutoPullDown();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with unregister in onDestroyView, so login events reach only a fragment whose
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 813 refreshes no matter what the resultCode is. It shows a wait dialog that
        // onLoadOver dismisses when loading ends.
        if (requestCode == 813) {
            showWaitDialog("请稍后...");
            onRefresh();
        }
    }

    @Override
    protected String getPageName() {
        return "社区-分类更多频道列表";
    }
}

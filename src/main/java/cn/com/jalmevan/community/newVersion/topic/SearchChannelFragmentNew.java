/*
 * Runs a channel search screen as a pull-to-refresh list, with a search box placed in the top
 * banner. The fragment bundle supplies the starting query, the search type and whether a chosen
 * item goes back to the caller. Submitting a query stores it and starts a pull-down refresh, which
 * builds its request from the stored query and type. Refresh is skipped while the query is empty.
 * A tapped item is either returned as an activity result or opens its channel page, and follow
 * results come back through update.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelInfoAdapter;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class SearchChannelFragmentNew extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean> implements IFollowContract.IView {

    private CstSearchView mSearchView;
    private String mSearchKey;
    private ChannelInfoAdapter channelInfoAdapter;
    private IFollowContract.IPresenter presenter;
    private int type;//搜索类型: 1 代表搜索话题 3 代表搜索公众号
    /**
     * When true, a tapped item is handed back to the calling activity instead of opening its page.
     */
    private boolean forResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChannelFollowPresenter(this);
        if (bundle != null) {
            // Missing keys give an empty query and type 0, and type 0 falls through to the plain
            // "搜索" hint below.
            mSearchKey = bundle.getString("key-string", "");
            type = bundle.getInt("key-int", 0);
            forResult = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            mSearchView = new CstSearchView(getActivity());
            topBanner.setCustomedTopBanner(mSearchView);
            mSearchView.setISearchListener(getSearchViewListener());
            if (mSearchKey != null) {
                mSearchView.setText(mSearchKey);
            }
            if (type == 1) {
                mSearchView.setHint("搜索话题");
            } else if (type == 3) {
                mSearchView.setHint("搜索公众号");
            } else {
                mSearchView.setHint("搜索");
            }
        }
        mSearchView.getEditText().requestFocus();
        SoftInputUtils.openSoftInput(mActivity);
    }


    @Override
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        // Built only once, so every call returns the same adapter, which shares the fragment's
        // list and presenter.
        if (channelInfoAdapter == null) {
            channelInfoAdapter = new ChannelInfoAdapter(mActivity, list, presenter);
        }
        return channelInfoAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The request reads the current query and type at call time, so a newly typed key takes
        // effect on the next refresh.
        return CommunityRequestUtils.getBbsSerachChannelList(mSearchKey, type);
    }

    @Override
    public Class<ChannelInfoBeanDataList> getDataClass() {
        return ChannelInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ChannelInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean channelInfoBean) {
                if (channelInfoBean != null) {
                    // The result is set before the screens close, so the caller receives RESULT_OK
                    // with the chosen bean under "key-bean".
                    if (forResult) {
                        Intent intent = new Intent();
                        intent.putExtra("key-bean", channelInfoBean);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        finishAll();
                    } else {
                        // Type 3 channels open the video channel page, and every other type opens
                        // the ordinary channel page.
                        if (channelInfoBean.getType() == 3) {
                            JumpUtils.toBbsVideoChannelMainFragment(mActivity, channelInfoBean.getChannelId());
                        } else {
                            JumpUtils.toBbsChannelMainFragment(mActivity, channelInfoBean.getChannelId());
                        }
                    }
                }
            }
        };
    }

    @Override
    public void update(int position, int resultType) {
        ChannelInfoBean channelInfoBean = channelInfoAdapter.getItemChannelInfoBean(position);
        if (channelInfoBean != null) {
            channelInfoBean.setFollowFlag(resultType);
            if (channelInfoAdapter != null) {
                channelInfoAdapter.notifyItemChangedReally(position);
            }
        }
    }

    private CstSearchView.ISearchListener getSearchViewListener() {
        return new CstSearchView.ISearchListener() {
            @Override
            public void onClear() {
                // Clearing the box empties the list locally and shows the no-data view without
                // sending any request.
                list.clear();
                notifyDataSetChanged();
                showNoDataView();
            }

            @Override
            public void onSearch(String key) {
                SoftInputUtils.closedSoftInput(mActivity);
                // The key must be stored before the pull-down, because getRequestParem reads
                // mSearchKey when the refresh builds its request.
                mSearchKey = key;
                onAutoPullDown();
            }

            @Override
            public void onCancle() {
                SoftInputUtils.closedSoftInput(mActivity);
                finishFragment();
            }
        };
    }

    @Override
    protected void onRefresh() {
        // With no query the spinner is stopped and no request is sent, so a manual pull on an
        // empty box does nothing.
        if (TextUtils.isEmpty(mSearchKey)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        super.onRefresh();
    }

    @Override
    protected String getPageName() {
        return "社区-搜索频道";
    }

    @Override
    protected boolean isAutoLoad() {
        // Nothing loads when the screen opens, even with a prefilled key; results appear only
        // after a search or a manual pull.
        return false;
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
    protected int getFirstPageNo() {
        // Paging counts from page 0, not 1.
        return 0;
    }
}

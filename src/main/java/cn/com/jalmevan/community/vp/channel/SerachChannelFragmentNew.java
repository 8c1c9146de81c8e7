/*
 * Searches channels in a paged pull-to-refresh list. Nothing loads on open. onSearch stores the
 * key and triggers a pull-down refresh, whose request is built from that key. Tapping a result
 * opens the video channel page for type 3 and the normal channel page otherwise. Follow toggles
 * from the adapter go through the shared presenter, which calls update to redraw one row. Clearing
 * the search empties the list, and cancel closes the screen.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.channel.ChannelInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.vp.channel.adapter.ChannelInfoAdapter;
import cn.com.jalmevan.community.vp.channel.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.vp.channel.contract.IFollowContract;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class SerachChannelFragmentNew extends OldBasePullRecyclerViewFragment<ChannelInfoAdapter.ChannelViewHolder, ChannelInfoBeanDataList, ChannelInfoBean> implements IFollowContract.IView {
    private IFollowContract.IPresenter presenter ;

    private ChannelInfoAdapter channelInfoAdapter;
    private String mSearchKey;
    private CstSearchView mSearchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so getOldAdapter can hand the same presenter to the adapter it builds
        // lazily.
        presenter = new ChannelFollowPresenter(this);
    }

    @Override
    protected boolean isAutoLoad() {
        // Auto load is off because there is no search key until the user submits one.
        return  false;
    }


    @Override
    protected int getFirstPageNo() {
        // Page numbers for this list start at 0.
        return 0;
    }

    /**
     * Replaces the banner's content with a search view, then focuses its input and opens the
     * keyboard so typing can start at once.
     */
    public void initToolBar() {
        if (topBanner != null) {
            mSearchView = new CstSearchView(getActivity());
            topBanner.setCustomedTopBanner(mSearchView);
            mSearchView.setISearchListener(getSearchViewListener());
            mSearchView.setHint("搜索频道名");
        }
        mSearchView.getEditText().requestFocus();
        SoftInputUtils.openSoftInput(mActivity);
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
    public OldBaseRecyclerViewAdapter<ChannelInfoAdapter.ChannelViewHolder, ChannelInfoBean> getOldAdapter() {
        // Built once, sharing the fragment's list and the presenter.
        if (channelInfoAdapter == null) {
            channelInfoAdapter = new ChannelInfoAdapter(mActivity, list,presenter);
        }
        return channelInfoAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The key is null until the first onSearch, which is why auto load is off.
        return CommunityRequestUtils.getBbsSerachChannelList(mSearchKey);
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
                if(channelInfoBean!=null){
                    // Type 3 channels go to the video channel page. All other types go to the
                    // regular channel page.
                    if(channelInfoBean.getType()==3){
                        JumpUtils.toBbsVideoChannelMainFragment(mActivity,channelInfoBean.getChannelId());
                    }else {
                        JumpUtils.toBbsChannelMainFragment(mActivity,channelInfoBean.getChannelId());
                    }
                }
            }
        };
    }

    @Override
    public void update(int position, int resultType) {
        // Looks up the row's bean by position, stores the new follow flag and redraws only that
        // row.
        ChannelInfoBean channelInfoBean = channelInfoAdapter.getItemChannelInfoBean(position);
        if(channelInfoBean!=null){
            channelInfoBean.setFollowFlag(resultType);
            if(channelInfoAdapter!=null){
                channelInfoAdapter.notifyItemChangedReally(position);
            }
        }
    }

    private CstSearchView.ISearchListener getSearchViewListener() {
        return new CstSearchView.ISearchListener() {
            //清空EditText时候会调用
            @Override
            public void onClear() {
                // Clearing only empties the local data and shows the no-data view. No request is
                // made.
                list.clear();
                notifyDataSetChanged();
                showNoDataView();
            }
            //开始搜索
            @Override
            public void onSearch(String key) {
                SoftInputUtils.closedSoftInput(mActivity);
                // The key has to be stored before onAutoPullDown so that getRequestParem builds
                // the refresh with the new key.
                mSearchKey = key;
                onAutoPullDown();
            }
            //取消搜索，关闭页面
            @Override
            public void onCancle() {
                SoftInputUtils.closedSoftInput(mActivity);
                finishFragment();
            }
        };
    }
}

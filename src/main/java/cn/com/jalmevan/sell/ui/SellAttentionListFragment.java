/*
 * Pull-to-refresh list of followed users; the "key-boolean" argument read in onCreate picks
 * between two request types and is also passed to the adapter. Both exits, the toolbar back icon
 * and the back key, set RESULT_OK before finishing, so the starting activity receives that result
 * either way. The helper built in onCreate is shared with the adapter, and updata reloads through
 * onRefresh.
 */
package cn.com.jalmevan.sell.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.adapter.SellAttentionAdapter;
import cn.com.jalmevan.sell.bean.Attention;
import cn.com.jalmevan.sell.bean.AttentionListData;
import cn.com.jalmevan.sell.helper.SellAttentionHelper;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class SellAttentionListFragment extends OldBasePullRecyclerViewFragment<SellAttentionAdapter.ViewHolder, AttentionListData, Attention> implements ISellCommentList {

    public SellAttentionAdapter sellAttentionAdapter;
    /**
     * Stays false unless the arguments carry true under "key-boolean"; true selects
     * getInterAttentionList instead of getAttentionList.
     */
    public boolean isNewAttention;
    public SellAttentionHelper<SellAttentionListFragment> sellAttentionHelper;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.sell_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        });
        topBanner.setBackColor(getResources().getColor(R.color.sell_yellow));
        topBanner.setCentreTextColor(getResources().getColor(R.color.black));
        setCenter("关注的人");
    }

    @Override
    public boolean onFragmentBackPressd() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            isNewAttention = bundle.getBoolean("key-boolean");
        }
        sellAttentionHelper = new SellAttentionHelper<>(this);
    }

    @Override
    public OldBaseRecyclerViewAdapter<SellAttentionAdapter.ViewHolder, Attention> getOldAdapter() {
        // Cached on the first call, so the flag and helper captured at that point stay fixed for
        // this fragment's adapter.
        if (sellAttentionAdapter == null) {
            sellAttentionAdapter = new SellAttentionAdapter(getActivity(), list, isNewAttention, sellAttentionHelper);
        }
        return sellAttentionAdapter;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Read for each request, so refreshes and later pages use the same endpoint as the first
        // load while the flag is unchanged.
        return isNewAttention ? RequestParemUtils.getInterAttentionList() : RequestParemUtils.getAttentionList();
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public Class<AttentionListData> getDataClass() {
        return AttentionListData.class;
    }


    @Override
    public void updata() {
        onRefresh();
    }

    @Override
    public OnRecyclerViewItemClickListener<Attention> getOnItemClickListener() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "俺来卖-关注的人";
    }
}

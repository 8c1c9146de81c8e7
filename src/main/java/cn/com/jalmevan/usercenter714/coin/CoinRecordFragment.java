/*
 * Shows a pull-up-paged list of one coin account's transaction records on a white background.
 * onCreate reads the coin id from the "key-id" argument. The base class builds its request from
 * that id and the current user id, parses replies as CoinTransRecordoutPutVODataList, and fills
 * the shared list that MyCoinRecordAdapter draws.
 */
package cn.com.jalmevan.usercenter714.coin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter714.coin.mode.CoinRequestUtils;
import cn.com.jalmevan.usercenter714.coin.mode.CoinTransRecordOutputVO;
import cn.com.jalmevan.usercenter714.coin.mode.CoinTransRecordoutPutVODataList;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class CoinRecordFragment extends BasePullRecyclerViewFragment<CoinTransRecordoutPutVODataList,
        CoinTransRecordOutputVO> {
    private long coinId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, coinId stays 0, and the record request is sent with 0.
        if (bundle != null) {
            coinId = bundle.getLong("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, "历史记录", null);
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes through finishAll rather than a single back step.
                    finishAll();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setNoDataBgColor(R.color.white);
        // The layout must contain this id as a CstSwipeRefreshLayout; the cast and the colour call
        // assume it.
        CstSwipeRefreshLayout swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        swipeRefreshLayout.setBackgroundColor(Color.WHITE);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Rebuilt on each call, so it always reads the current user id together with the stored
        // coin id.
        return CoinRequestUtils.getCoinRecord(Constant.userId, coinId);
    }

    @Override
    public Class<CoinTransRecordoutPutVODataList> getDataClass() {
        return CoinTransRecordoutPutVODataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<CoinTransRecordOutputVO> getAdapter() {
        // The adapter wraps the base class's list field, so rows the base class appends show up
        // without copying.
        return new MyCoinRecordAdapter(mActivity, list);
    }

    @Override
    public OnRecyclerViewItemClickListener<CoinTransRecordOutputVO> getOnItemClickListener() {
        // Returning null means rows have no click handling.
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh is off and only pull-up loading of further pages is on.
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}

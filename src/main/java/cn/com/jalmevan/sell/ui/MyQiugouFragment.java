/*
 * Pull-to-refresh list of the current user's SellBuyGoods, shown in a two-column staggered grid
 * and parsed as SellBuyGoodsListData. The request is built from Constant.userId, and the fragment
 * sets up its own toolbar title and colours. Both the toolbar back icon and the back key finish
 * the activity. updata, the ISellCommentList hook, reloads through onRefresh without posting any
 * event.
 */
package cn.com.jalmevan.sell.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellBuyGoods;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.adapter.MyQiugouAdapter;
import cn.com.jalmevan.sell.bean.SellBuyGoodsListData;
import cn.com.jalmevan.sell.helper.MyQiugouHelper;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class MyQiugouFragment extends OldBasePullRecyclerViewFragment<MyQiugouAdapter.ViewHolder, SellBuyGoodsListData, SellBuyGoods> implements ISellCommentList {
    public MyQiugouAdapter mMyQiugouAdapter;
    public MyQiugouHelper mMyQiugouHelper;

    @Override
    public OldBaseRecyclerViewAdapter<MyQiugouAdapter.ViewHolder, SellBuyGoods> getOldAdapter() {
        // The adapter and helper are built together on the first call and then reused; the helper
        // is handed this fragment.
        if (mMyQiugouAdapter == null) {
            mMyQiugouHelper = new MyQiugouHelper(this);
            mMyQiugouAdapter = new MyQiugouAdapter(getActivity(), list, mMyQiugouHelper);
        }
        return mMyQiugouAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns with vertical scrolling; items in each column may have different heights.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public RequestParem getRequestParem() {
        // Constant.userId is read each time a request is built, so every refresh or page uses its
        // value at that moment.
        return RequestParemUtils.getMyNeedList(Constant.userId);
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
    public Class<SellBuyGoodsListData> getDataClass() {
        return SellBuyGoodsListData.class;
    }


    @Override
    public void onBackPressed() {
        // The base handling runs first, then the activity is finished in every case.
        super.onBackPressed();
        mActivity.finish();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.sell_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        topBanner.setBackColor(getResources().getColor(R.color.sell_yellow));
        topBanner.setCentreTextColor(getResources().getColor(R.color.black));
        setCenter("我的求购");

    }


    @Override
    public void updata() {
        onRefresh();
    }

    @Override
    public OnRecyclerViewItemClickListener<SellBuyGoods> getOnItemClickListener() {
        return null;
    }


    @Override
    protected String getPageName() {
        return "俺来卖-我的求购";
    }
}

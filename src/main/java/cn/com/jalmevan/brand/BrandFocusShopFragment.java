/*
 * Shows the shops the user follows as a vertical list with pull-to-refresh and load-more, handing
 * the inherited pull-list fragment its request, reply type, adapter, layout manager and tap
 * handler. Paging counts from 1, and a tap opens the tapped shop's home page by its shop id.
 * Between onCreate and onDestroy the fragment is registered on the default EventBus, so any
 * BrandFocusEvent posted in that window reloads the list on the main thread as if the user had
 * pulled down.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.brand.adapter.FocusShopListAdapter;
import cn.com.jalmevan.eventbus.BrandFocusEvent;
import cn.com.jalmevan.model.brand.BrandFocusShopBean;
import cn.com.jalmevan.model.brand.BrandFocusShopData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注 店铺
 */

public class BrandFocusShopFragment extends OldBasePullRecyclerViewFragment<FocusShopListAdapter.ViewHolder, BrandFocusShopData, BrandFocusShopBean> {

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OldBaseRecyclerViewAdapter<FocusShopListAdapter.ViewHolder, BrandFocusShopBean> getOldAdapter() {
        // The adapter is built over the inherited list field, so it shows whatever entries the
        // base fragment puts into that list.
        return new FocusShopListAdapter(mActivity, list);
    }

    @Override
    protected int getFirstPageNo() {
        return 1;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        setCenter("我关注的列表");
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Draws a divider in the bg_dfdfdf colour between rows, on top of whatever decoration the
        // base setup adds.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return BrandRequestParemUtils.getFocusShopList();
    }

    @Override
    public Class<BrandFocusShopData> getDataClass() {
        return BrandFocusShopData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BrandFocusShopBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BrandFocusShopBean>() {

            @Override
            public void onClick(int position, BrandFocusShopBean item) {
                // A null item is ignored, so tapping a row without data does nothing.
                if (item != null) {
                    //进入店铺首页
                    JumpUtils.toBrandShopActivity(mActivity, item.getShopId());
                }
            }
        };
    }

    /**
     * 用eventbus 来自己刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(BrandFocusEvent event) {
        // Any non-null event triggers a reload; the event carries nothing that is read here.
        if (event != null) {
            //模拟下拉事件
            onAutoPullDown();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be matched by the unregister in onDestroy; otherwise the bus keeps
        // holding this fragment and can deliver events to it after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

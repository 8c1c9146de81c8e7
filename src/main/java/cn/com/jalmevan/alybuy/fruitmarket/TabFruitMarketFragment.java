/*
 * Shows fruit goods in a two-column pull-to-refresh grid, with a sort bar as header and the school
 * name as title. The base fragment is given the request from getRequestParem, the GoodsBeanData
 * response class and an adapter over its own list field. Choosing a sort stores the sort code and
 * reloads. A sticky school-change event received while the fragment is started also reloads.
 * Tapping an item opens its detail page.
 */
package cn.com.jalmevan.alybuy.fruitmarket;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.SortWaysView;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ChangeSchoolFruitMsg;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.goods.GoodsBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFruitMarketFragment extends OldBasePullRecyclerViewFragment<FruitItemAdapter.ViewHolder, GoodsBeanData, GoodsBean> {

    /**
     * Sort code sent with every list request; it stays 0 until the user picks a sort in the
     * header.
     */
    private int mSort = 0;
    private SortWaysView.SortClickListener sortClickListener = new SortWaysView.SortClickListener() {
        @Override
        public void onClickSortItem(int sort) {
            // Stored before the reload so getRequestParem builds the new request with this sort.
            mSort = sort;
            onAutoPullDown();
        }
    };

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OldBaseRecyclerViewAdapter<FruitItemAdapter.ViewHolder, GoodsBean> getOldAdapter() {


        // Hands the adapter the base fragment's list field rather than a new list.
        return new FruitItemAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public RequestParem getRequestParem() {
        // The sort code goes out as a string, e.g. sort 2 becomes "2".
        return ReqParamUtils.getFruitListParam("" + mSort);
    }

    @Override
    public Class<GoodsBeanData> getDataClass() {
        return GoodsBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<GoodsBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<GoodsBean>() {
            @Override
            public void onClick(int position, GoodsBean item) {
                // Null items are ignored; the detail page is opened with both the goods id and the
                // category id.
                if (item != null)
                    JumpUtils.toGoodsDetailsActivity(getActivity(), item.getGoodsId(), item.getCategoryId());
            }
        };
    }

    @Override
    protected void addHeaderFooterView() {
        SortWaysView sortWaysView = new SortWaysView(getActivity());
        sortWaysView.setSortClickListener(sortClickListener);
        // The sort bar sits above the grid items as a header view, wired to the listener that
        // reloads on a new sort.
        addHeaderView(sortWaysView);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.app_main_gray));
            // Leaves spacing of 20 between grid cells; the no-data background uses the same gray
            // as the list.
            recyclerView.addItemDecoration(new RecyleViewGridDivider(20));
            setNoDataBgColor(R.color.app_main_gray);
        }
    }
    @Override
    protected boolean isGoodsInMarketFragment() {
        return true;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop, so events are handled only
        // while started; sticky events posted in between are delivered at the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void handleMsg(MsgEvent msgEvent) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    public void handleMsg(ChangeSchoolFruitMsg eventBus) {
        // Reloads only when the event says the school actually changed.
        if (eventBus != null && eventBus.isChanged) {
            onAutoPullDown();
        }

        // The sticky event is removed even when unchanged; otherwise it would be redelivered at
        // each later onStart.
        if(eventBus!=null) {
            EventBus.getDefault().removeStickyEvent(eventBus);//移除粘性事件
        }
        LogUtils.e("hw*****", "----" + "TabFruitMarketFragment" + "----");
    }




    private boolean checkExist(MsgEvent event) {
        if (event != null) {

            for (GoodsBean goodsBean : list) {
                if (goodsBean.getGoodsId().equals(event.getId()))
                    return true;
            }
        }
        return false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if(topBanner!=null){
            // The title is the school name held in Constant.schoolName when the toolbar is built.
            topBanner.setCentre(null, Constant.schoolName,null);
            if(getActivity()!=null) {
                // The right button opens product search, and the left slot is given no icon, text
                // or listener.
                topBanner.setRight(R.drawable.toolbar_right_search_icon, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.toSearchProductActivity(getActivity());
                    }
                });
                topBanner.setLeft(null, null, null);
            }
        }
    }

}

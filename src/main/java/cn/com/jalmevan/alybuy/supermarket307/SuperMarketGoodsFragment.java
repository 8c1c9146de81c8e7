/*
 * Shows one category's goods as a pull-to-refresh, paged grid, reading sort order and column count
 * from a parent fragment that implements ISortParem. Visibility drives loading: setUserVisibleHint
 * and parameter events call loadData, which only sets a flag if the base class has not yet asked
 * isAutoLoad. View events from EventBus only switch the grid between one and three columns and
 * switch the adapter's row layout to match. Events are received only between onResume and onPause.
 */
package cn.com.jalmevan.alybuy.supermarket307;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.model.goods.GoodsBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperMarketGoodsFragment extends BasePullRecyclerViewFragment<GoodsBeanData, GoodsBean> {
    private String catergoryId;
    private ISortParem sortParem;
    private GoodsOneAdapter goodsOneAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * needAutoLoad and isAdd together record whether loadData ran before isAutoLoad was first
     * asked; see loadData.
     */
    private boolean needAutoLoad;
    private boolean isAdd;

    public static SuperMarketGoodsFragment instance(String id) {
        SuperMarketGoodsFragment fragment = new SuperMarketGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", id);
        fragment.setArguments(bundle);
        // The id is set on the field as well as in the arguments, and onCreate reads it back from
        // the arguments so it survives recreation of the fragment.
        fragment.catergoryId = id;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catergoryId = getArguments().getString("key-string");
        // Without an ISortParem parent, sort defaults to 0 and the grid to one column.
        if (getParentFragment() instanceof ISortParem) {
            sortParem = (ISortParem) getParentFragment();
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                int viewType = getViewType();
                // Positions from viewType onward lie below the first row, because viewType equals
                // the column count, so they get a 3px top and left gap. E.g. with 3 columns,
                // position 4 gets (3, 3, 0, 0) and position 1 gets only a left gap; in one column,
                // position 0 gets none. Positions past the list, such as the footer, take the else
                // branch.
                if (itemPosition < list.size() && itemPosition >= viewType) {
                    outRect.set(3, 3, 0, 0);
                } else {
                    if (viewType == 3) {
                        outRect.set(3, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<GoodsBean> getAdapter() {
        goodsOneAdapter = new GoodsOneAdapter(mActivity, list);
        return goodsOneAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        gridLayoutManager = new GridLayoutManager(mActivity, 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer spans the whole current row, whether that is 1 or 3 columns.
                if (goodsOneAdapter.isFooter(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public RequestParem getRequestParem() {
        return ReqParamUtils.getGoodsListParam(getSort(), catergoryId);
    }

    @Override
    public Class<GoodsBeanData> getDataClass() {
        return GoodsBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<GoodsBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<GoodsBean>() {
            @Override
            public void onClick(int position, GoodsBean goodsBean) {
                if (goodsBean != null) {
                    JumpUtils.toGoodsDetailsActivity(getActivity(), goodsBean.getGoodsId() + "", goodsBean.getCategoryId());
                }
            }
        };
    }

    @Override
    protected boolean isAutoLoad() {
        // Records that isAutoLoad has been asked, so later loadData calls load directly.
        isAdd = true;
        return needAutoLoad;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();/*默认自动加载的不走，更改为程序调用*/

    }

    private String getSort() {
        if (sortParem == null) {
            return "0";
        }
        return sortParem.getSortParem();
    }

    private int getViewType() {
        if (sortParem == null) {
            return 1;
        }
        return sortParem.getViewType();
    }

    @Override
    protected void notifyDataSetChanged() {
        int type = getViewType();
        // Span count and adapter row type change together so the grid and item layouts agree. This
        // needs getAdapter and getLayoutManager to have run first, since it uses the objects they
        // created.
        if (type == 3) {
            gridLayoutManager.setSpanCount(3);
            goodsOneAdapter.updateRow(GoodsOneAdapter.TYPE_ROW_3);
        } else {
            gridLayoutManager.setSpanCount(1);
            goodsOneAdapter.updateRow(GoodsOneAdapter.TYPE_ROW_1);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed keeps paused pages from reacting to sort or layout
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Hidden pages ignore the call, so a sort change reloads only the visible page.
        if (getUserVisibleHint()) {
            // Before isAutoLoad has been asked, this only flags that isAutoLoad should return
            // true, instead of loading here.
            if (!isAdd) {
                needAutoLoad = true;
                return;
            }
            // An empty list gets a full loading view and a first-page load; otherwise the existing
            // list is refreshed through a pull-down.
            if (list.isEmpty()) {
                showLodingView();
                onLoad("isAutoLoad");
            } else {
                onAutoPullDown();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
    protected int getPageSize() {
        // 21 items fill seven full rows of the three-column grid.
        return 21;
    }

    public interface ISortParem {
        String getSortParem();

        int getViewType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateParem(UpdateParemEvent event) {
        // View events only relayout; parameter events reload data.
        if (event.isViewUpdate()) {
            notifyDataSetChanged();
        } else {
            loadData();
        }
    }
}

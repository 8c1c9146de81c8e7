/*
 * Lists the shops of one category in a paged recycler view with pull to refresh. The category id
 * is read from the "key-id" argument and handed to the request builder. The base class runs the
 * request, parses each page as CategoryShopData, and keeps CategoryShopBean items in its list
 * field, which ShopListAdapter renders. Pulling down and pulling up are both enabled and paging
 * starts at 1. Tapping a row opens that shop by its shop id.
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
import cn.com.jalmevan.brand.adapter.ShopListAdapter;
import cn.com.jalmevan.model.brand.CategoryShopBean;
import cn.com.jalmevan.model.brand.CategoryShopData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

public class BrandShopListFragment extends OldBasePullRecyclerViewFragment<ShopListAdapter.ViewHolder, CategoryShopData, CategoryShopBean> {

    private String categoryId;

    @Override
    protected int getFirstPageNo() {
        // The first page requested is numbered 1, not 0.
        return 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) categoryId = bundle.getString("key-id");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("店铺列表");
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
    public OldBaseRecyclerViewAdapter<ShopListAdapter.ViewHolder, CategoryShopBean> getOldAdapter() {
        // The adapter is built over the base class's list field rather than a list of its own.
        return new ShopListAdapter(mActivity, list);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a divider of thickness 1 in color bg_dfdfdf, on top of the decoration set up by the
        // super call.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1,
                mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // LinearLayoutManager defaults to a vertical orientation, so shops stack top to bottom.
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // categoryId is null here when the fragment was given no arguments.
        return BrandRequestParemUtils.getCategoryShopList(categoryId);
    }

    @Override
    public Class getDataClass() {
        // Tells the base class which type each page response is parsed into.
        return CategoryShopData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<CategoryShopBean>() {
            @Override
            public void onClick(int pos, CategoryShopBean id) {
                // A null item is ignored, so no shop screen is opened for it.
                if (id != null) {
                    JumpUtils.toBrandShopActivity(mActivity, id.getShopId());
                }
            }
        };
    }
}

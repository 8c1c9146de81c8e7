/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and load-more, with paging
 * counted from 1. onCreate reads the category id and an optional image URL from the arguments. The
 * id goes into the list request. When the URL is non-empty, addHeaderFooterView adds a full-width
 * ImageView above the grid, and initView loads the image into it only if that header already
 * exists. Tapping a product opens its detail page by goods id.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.brand.adapter.BrandCategoryGoodsListAdapter;
import cn.com.jalmevan.model.brand.BrandGoodsListData;
import cn.com.jalmevan.model.brand.ShopProductBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

/**
 * 商品列表 两列
 */

public class BrandGoodsListFragment extends OldBasePullRecyclerViewFragment<BrandCategoryGoodsListAdapter.ViewHolder, BrandGoodsListData, ShopProductBean> {

    /**
     * Read from the "key-id" argument. It stays null when no arguments were given and is then
     * passed to the request as null.
     */
    private String categoryId;
    /**
     * Read from the "key-string" argument. An empty or missing value means the category banner is
     * left out.
     */
    private String categoryImgUrl;
    /**
     * Created only in addHeaderFooterView and only for a non-empty image URL, so it stays null
     * otherwise.
     */
    private ImageView categoryIV;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            categoryId = bundle.getString("key-id");
            categoryImgUrl = bundle.getString("key-string");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Loading needs both the header view and a URL. If the header was never built, this step
        // is skipped, so no image is loaded into a missing view.
        if (categoryIV != null && !TextUtils.isEmpty(categoryImgUrl)) {
            LoadImgUtils.loadImgBig(categoryIV, categoryImgUrl);
        }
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
        setCenter("商品列表");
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
    public OldBaseRecyclerViewAdapter<BrandCategoryGoodsListAdapter.ViewHolder, ShopProductBean> getOldAdapter() {
        return new BrandCategoryGoodsListAdapter(mActivity, list);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds grid spacing taken from the margin10 dimension resource.
        recyclerView.addItemDecoration(new RecyleViewGridDivider(mActivity,R.dimen.margin10));
        // Gives the area behind the grid and its gaps a white background. The null check covers a
        // layout without a refresh view.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so products fill rows left to right, two per row.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RequestParem getRequestParem() {
        return BrandRequestParemUtils.getCategoryGoodsList(categoryId);
    }

    @Override
    public Class getDataClass() {
        return BrandGoodsListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ShopProductBean>() {

            @Override
            public void onClick(int position, ShopProductBean prductBean) {
                // A null product is ignored, so the tap does nothing.
                if (prductBean != null){
                    JumpUtils.toBrandGoodsDetailActivity(mActivity,prductBean.getGoodId());
                }
            }
        };
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // With a null or empty URL no header is added, and the grid starts with the first product.
        if (!TextUtils.isEmpty(categoryImgUrl)) {
            categoryIV = new ImageView(getActivity());
            // The header height comes from the q270 dimension; getDimension returns pixels as a
            // float, and the cast drops the fraction.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.q270));
            categoryIV.setLayoutParams(layoutParams);
            addHeaderView(categoryIV);
        }
    }
}

/*
 * Shows one top-level category as a vertical list of its sub-categories, with a header that holds
 * a recommend title and a three-column grid of shops. The category bean arrives through the
 * arguments under "key-content" or later through onlyUpdateData. initData copies the bean's child
 * page list and shop list into the two lists held by the adapters, then picks the no-data or
 * success view. The adapters are built once in initSuccessView over those same list objects, so a
 * refresh only refills the lists and notifies both adapters.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.brand.adapter.BrandSearchBrandGridAdapter;
import cn.com.jalmevan.brand.adapter.BrandSearchCategoryInnerAdapter;
import cn.com.jalmevan.model.brand.BrandIndexShopBean;
import cn.com.jalmevan.model.brand.BrandSearchCategoryLevelOneBean;
import cn.com.jalmevan.model.brand.BrandSearchCategoryLevelTwoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchCategoryInnerFragment extends BaseLodingFragment {
    private RecyclerView mainListView;
    private NestedScrollView nestedScrollView;
    private View headView;
    private BrandSearchCategoryLevelOneBean categoryLevelOneBean;

    /**
     * Both lists are handed to the adapters and then only cleared and refilled, never reassigned,
     * so notifyDataSetChanged always sees the current contents.
     */
    private List<BrandIndexShopBean> shopList = new ArrayList<>();
    private List<BrandSearchCategoryLevelTwoBean> list = new ArrayList<>();

    private BrandSearchCategoryInnerAdapter adapter;
    private BrandSearchBrandGridAdapter shopListAdapter;
    private LinearLayout recommendTitleLayout;
    private RecyclerView recommendGridView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the bean stays null, initData is skipped and neither the no-data nor
        // the success view is chosen here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryLevelOneBean = (BrandSearchCategoryLevelOneBean) bundle.getSerializable
                    ("key-content");
            // Runs before any view exists, so the lists are already filled when initSuccessView
            // builds the adapters over them.
            initData();
        }
    }


    private void initData() {
        // Clearing first keeps a refresh from appending to the previous category's rows.
        list.clear();
        shopList.clear();
        if (categoryLevelOneBean != null) {
            if (categoryLevelOneBean.getChildPageList() != null && !categoryLevelOneBean
                    .getChildPageList().isEmpty()) {
                list.addAll(categoryLevelOneBean.getChildPageList());
            }
            if (categoryLevelOneBean.getShopList() != null && !categoryLevelOneBean
                    .getShopList().isEmpty()) {
                shopList.addAll(categoryLevelOneBean.getShopList());
            }
        }
        // 如果数据为空 则 显示nodata
        if (list.isEmpty() && shopList.isEmpty()) {
            showNoDataView();
        } else {
            showSuccessView();
        }
    }

    private void refreshData() {
        // Jumps back to the top so the new category starts at its first row; this needs
        // initSuccessView to have run, since nestedScrollView is only set there.
        nestedScrollView.scrollTo(0, 0);
        initData();
        // The adapters are null until initSuccessView has created them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (shopListAdapter != null) {
            shopListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_brand_listview;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mainListView = (RecyclerView) findViewById(R.id.lv_brand_listview);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
        // Inflated without a parent, so the root's layout params from XML are dropped; the next
        // line sets full width and wrapped height explicitly.
        headView = mInflater.inflate(R.layout.header_brand_search_inner, null, false);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recommendTitleLayout = (LinearLayout) headView.findViewById(R.id.layout_recommend);
        recommendGridView = (RecyclerView) headView.findViewById(R.id.gv_recommend_brand);

        shopListAdapter = new BrandSearchBrandGridAdapter(getContext(), shopList);
        recommendGridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recommendGridView.setAdapter(shopListAdapter);

        adapter = new BrandSearchCategoryInnerAdapter(getContext(), list);
        mainListView.setLayoutManager(new LinearLayoutManager(mActivity));
        mainListView.setAdapter(adapter);
        // The shop grid lives inside this header view, so it sits with the sub-category adapter
        // rather than in its own list.
        adapter.addHeaderView(headView);

        shopListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BrandIndexShopBean>() {
            @Override
            public void onClick(int position, BrandIndexShopBean brandIndexShopBean) {
                // A null item is ignored; otherwise the shop page opens with the item's shop id.
                if (brandIndexShopBean != null) {
                    JumpUtils.toBrandShopActivity(mActivity, brandIndexShopBean.getShopId());
                }
            }
        });
    }

    /**
     * Swaps in a new category and refills the existing views in place, without recreating the
     * fragment.
     */
    public void onlyUpdateData(BrandSearchCategoryLevelOneBean categoryLevelOneBean) {
        this.categoryLevelOneBean = categoryLevelOneBean;
        refreshData();
    }

    /**
     * Left empty: data comes only from the arguments or onlyUpdateData, so there is nothing to
     * reload here.
     */
    @Override
    public void onReloadData() {

    }

    @Override
    protected boolean needCacheLodingView() {
        return true;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}

/*
 * Shows one category's shops in a horizontal list, using a category bean that getInstance stores
 * in the fragment arguments. onCreate reads the bean back, takes its id and copies its shops into
 * shopList. When there are ten or more shops it sets hasMore and appends an empty placeholder
 * bean. initView then passes the list, id and flag to the adapter.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.BrandIndexShopListAdapter;
import cn.com.jalmevan.model.brand.BrandIndexCategoryBean;
import cn.com.jalmevan.model.brand.BrandIndexShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌类目商铺列表页
 */

public class BrandIndexShopListFragment extends BaseFragment {

    /**
     * When hasMore is set, the last entry is an empty placeholder and not a real shop.
     */
    private List<BrandIndexShopBean> shopList = new ArrayList<>();
    private RecyclerView recyclerView;
    private String categoryId;
    private BrandIndexShopListAdapter mBrandShopCategoryAdapter;
    private BrandIndexCategoryBean categoryBean;
    private boolean hasMore = false;

    /**
     * The bean goes in under "key-bean", the same key onCreate reads it back from.
     */
    public static BrandIndexShopListFragment getInstance(BrandIndexCategoryBean categoryBean) {
        BrandIndexShopListFragment fragment = new BrandIndexShopListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", categoryBean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // If the arguments, the bean or its shop list is missing, the list stays empty, hasMore
        // stays false, and categoryId stays null unless a bean was found.
        if (bundle != null) {
            categoryBean = (BrandIndexCategoryBean) bundle.getSerializable("key-bean");

            if (categoryBean != null) {
                categoryId = categoryBean.getCategoryId();
                if (categoryBean.getShopList() != null && categoryBean.getShopList().getList() != null) {
                    shopList.addAll(categoryBean.getShopList().getList());
                    // For example, 10 shops give 11 items with an empty one at the end, while 9
                    // shops give 9 items and hasMore stays false.
                    if (shopList.size() >= 10) {
                        hasMore = true;
                        shopList.add(new BrandIndexShopBean());
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_index_shop_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_brand_index_shop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Built after onCreate has filled shopList and set hasMore, so the adapter sees the final
        // list and flag.
        mBrandShopCategoryAdapter = new BrandIndexShopListAdapter(mActivity, shopList, categoryId, hasMore);
        recyclerView.setAdapter(mBrandShopCategoryAdapter);
    }

}

/*
 * Shows the shop categories in a grid. initView attaches an empty adapter, and onCreateView
 * requests the category list. On success the list is copied into mAllBeans and handed to the
 * adapter.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import android.widget.GridView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.BrandShopCategoryAdapter;
import cn.com.jalmevan.model.brand.BrandShopCategoryBean;
import cn.com.jalmevan.model.brand.BrandShopCategoryListBean;
import cn.com.jalmevan.utils.BrandRequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchCateFragment extends BaseFragment{

    private GridView mGridView;
    private BrandShopCategoryAdapter mBrandShopCategoryAdapter;
    /**
     * Owned by this fragment and given to the adapter. It is refilled in place on each successful
     * load.
     */
    private List<BrandShopCategoryBean> mAllBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_cate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGridView = (GridView) findViewById(R.id.gridview_category);
        mBrandShopCategoryAdapter = new BrandShopCategoryAdapter(mActivity);
        mGridView.setAdapter(mBrandShopCategoryAdapter);

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        getShopCategoryData();
    }

    //获取商家分类数据
    private void getShopCategoryData() {
        request(BrandRequestParemUtils.getShopCategoryList(), new TagRequestListner<BrandShopCategoryListBean>(BrandShopCategoryListBean.class) {
            @Override
            public boolean onSuccess(BrandShopCategoryListBean categoryListBean) throws Exception {
                // A null response or a null list returns false and leaves the grid's earlier data
                // unchanged.
                if (categoryListBean != null && categoryListBean.getList() != null) {
                    // Cleared before adding so repeated loads do not duplicate categories.
                    mAllBeans.clear();
                    mAllBeans.addAll(categoryListBean.getList());
                    mBrandShopCategoryAdapter.setData(mAllBeans);
                    return true;
                }
                return false;
            }

        });
    }
}

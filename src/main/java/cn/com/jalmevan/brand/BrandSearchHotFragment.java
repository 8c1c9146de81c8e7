/*
 * Fetches the hot-search terms once the view exists and shows them in a grid. A successful,
 * non-null response replaces the grid's contents with the new list.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.SearchHotAdapter;
import cn.com.jalmevan.model.brand.BrandSearchHotBean;
import cn.com.jalmevan.utils.BrandRequestParemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索 热门搜索的Fragment
 */
public class BrandSearchHotFragment extends BaseFragment {



    private GridView mGridView;
    private SearchHotAdapter mSearchHotAdapter;
    /**
     * Backing list passed to the adapter; it is refilled in place, not reassigned.
     */
    private List<BrandSearchHotBean> mAllHotBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_hot;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGridView = (GridView) findViewById(R.id.gridview);
        mSearchHotAdapter = new SearchHotAdapter(mActivity);
        mGridView.setAdapter(mSearchHotAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent each time the view is created, so returning to a rebuilt view loads
        // the terms again.
        getSearchHotData();
    }

    private void getSearchHotData() {
        request(BrandRequestParemUtils.getSearchHotData(),
                new TagRequestListner<BrandSearchHotBean>(BrandSearchHotBean.class) {
            @Override
            public boolean onSuccess(List<BrandSearchHotBean> brandSearchHotBeans) throws Exception {
                // A null result leaves whatever the grid already shows.
                if(brandSearchHotBeans!=null){
                    mAllHotBeans.clear();
                    mAllHotBeans.addAll(brandSearchHotBeans);
                    mSearchHotAdapter.setData(mAllHotBeans);
                }
                return true;
            }
        });
    }
}

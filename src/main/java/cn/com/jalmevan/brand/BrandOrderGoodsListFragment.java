/*
 * Shows a back-navigable "商品列表" screen listing order SKUs. onCreate reads the parcelable
 * "key-list" from the inherited bundle, and initView hands it to a BrandGoodsListAdapter bound to
 * the ListView. mDatas stays null when no bundle is present, and that null is passed to the
 * adapter.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.BrandGoodsListAdapter;
import cn.com.jalmevan.brand.model.BrandOrderGoodSkuBean;

import java.util.List;

/**
 * @Description:商品列表
 */
public class BrandOrderGoodsListFragment extends BaseFragment {
    private BrandGoodsListAdapter mAdapter;
    private ListView mGoodsList;
    private List<BrandOrderGoodSkuBean> mDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read in onCreate so that it is ready before initView sets the adapter's
        // data.
        if (bundle != null) {
            mDatas = bundle.getParcelableArrayList("key-list");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes this fragment through the base class's finishFragment.
                finishFragment();
            }
        });
        setCenter("商品列表");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_order_goods_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mGoodsList = (ListView) findViewById(R.id.goods_list);
        mAdapter = new BrandGoodsListAdapter(mActivity);

        mGoodsList.setAdapter(mAdapter);
        //设置数据
        mAdapter.setData(mDatas);
    }
}

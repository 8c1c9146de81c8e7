/*
 * Shows a read-only list of order goods passed in as parcelable arguments, under a header with the
 * supplier name and an optional icon. onCreate reads the arguments, initView(LayoutInflater,
 * ViewGroup) inflates the binding, and initView(Bundle) fills in the header and attaches the
 * adapter.
 */
package cn.com.jalmevan.star.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.databinding.StarFragmentCreateOrderGoodsListBinding;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingAdapter;

import java.util.ArrayList;

/**
 * 创建订单获取商品列表
 */
public class StarCreateGoodsListFragment extends BaseFragment {
    private StarFragmentCreateOrderGoodsListBinding mBinding;
    private ArrayList<? extends IOrderGoods> mDatas;
    private String productNanme;
    private String productIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Goods, name and icon all come from the arguments; with no arguments the list is
            // empty and the name and icon stay null.
            mDatas = arguments.getParcelableArrayList("key-other");
            productNanme = arguments.getString("key-name");
            productIcon = arguments.getString("key-string");
        } else {
            mDatas = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        // No layout id is given, because the view comes from the binding inflated in initView.
        return 0;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = StarFragmentCreateOrderGoodsListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvSupplyName.setText(productNanme);
        // A null or empty icon hides the image view.
        if (TextUtils.isEmpty(productIcon)) {
            mBinding.supplyIcon.setVisibility(View.GONE);
        } else {
            mBinding.supplyIcon.setVisibility(View.VISIBLE);
            LoadImgUtils.loadAvatar(mBinding.supplyIcon, productIcon);
        }
        // An adapter is attached only when the list has a non-null first element, so an empty list
        // leaves the list view with no adapter.
        if (mDatas != null && mDatas.size() > 0 && mDatas.get(0) instanceof IOrderGoods) {
            mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
            mBinding.rv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
            mBinding.rv.setAdapter(new BaseBindingAdapter<>(mActivity, mDatas, R.layout.bf_include_db_item_goods_list));
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar is set up only when topBanner exists; the back button closes through
        // finishAll.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter("商品明细");
        }
    }
}

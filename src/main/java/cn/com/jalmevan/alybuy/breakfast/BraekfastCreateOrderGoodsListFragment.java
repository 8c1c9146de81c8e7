/*
 * Shows the goods of an order being placed as a data-bound RecyclerView list, with the item count
 * in the toolbar's right slot. getInstance stores the list and the count in the arguments,
 * onCreate reads them back, and initView builds the list from them, so the arguments must be set
 * before onCreate. The view comes from the binding inflated in initView(LayoutInflater,
 * ViewGroup), while getLayoutId returns 0.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.databinding.BreakfastFragmentCreateOrderGoodsListBinding;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingAdapter;

import java.util.ArrayList;

/**
 * @func 商品明细列表
 */

public class BraekfastCreateOrderGoodsListFragment extends BaseFragment {

    private ArrayList<? extends IOrderGoods> mDatas;
    private BreakfastFragmentCreateOrderGoodsListBinding mBinding;
    private int mCount;

    public static BraekfastCreateOrderGoodsListFragment getInstance(
            ArrayList<? extends Parcelable> datas, int count) {

        BraekfastCreateOrderGoodsListFragment fragment = new BraekfastCreateOrderGoodsListFragment();
        Bundle bundle = new Bundle();
        // These are the same keys the hosting activity reads from its extras.
        bundle.putParcelableArrayList("key-other", datas);
        bundle.putInt("key-int", count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The Parcelable list is read back as an IOrderGoods list through generic inference;
            // initView checks the element type before binding.
            mDatas = arguments.getParcelableArrayList("key-other");
            mCount = arguments.getInt("key-int", -1);
        } else {
            mDatas = new ArrayList<>();
            mCount = -1;
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = BreakfastFragmentCreateOrderGoodsListBinding.inflate(inflater,
                container, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // An empty, null or non-IOrderGoods list leaves the RecyclerView with no adapter or
        // divider, so nothing is shown.
        if (mDatas != null && mDatas.size() > 0 && mDatas.get(0) instanceof IOrderGoods) {
            mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));

            mBinding.rv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1,
                    getActivity().getResources().getColor(R.color.app_main_gray)));

            mBinding.rv.setAdapter(new BaseBindingAdapter<>(mActivity, mDatas, R.layout
                    .bf_include_db_item_goods_list));
        }

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            setCenter("商品明细");

            // The count is shown as given, so 3 reads "共3件", and an absent count shows -1.
            topBanner.setRight(null, "共" + mCount + "件", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}

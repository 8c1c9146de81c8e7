/*
 * Renders one goods of the preview through data binding: newInstance packs the goods into the
 * arguments, onCreate unpacks it, and initView hands the goods and a click handler to the binding.
 * The handler passes a root tap on to the parent fragment's back handling.
 */
package cn.com.jalmevan.alybuy.breakfast.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.databinding.BfFragmentItemGoodsDetialPreviewBinding;

/**
 * One page of the breakfast goods preview: picture, name, description, supplier, prices, sales and
 * the cart button of one goods, bound through BfFragmentItemGoodsDetialPreviewBinding.
 */
public class BfItemGoodsDetailFragment extends BaseBindingFragment {

    private BfFragmentItemGoodsDetialPreviewBinding mBinding;
    private GoodsBriefInfoBean mData;

    public static BfItemGoodsDetailFragment newInstance(GoodsBriefInfoBean bean) {
        BfItemGoodsDetailFragment fragment = new BfItemGoodsDetailFragment();
        Bundle args = new Bundle();
        // Stored under key-other, the same key onCreate reads back.
        args.putParcelable("key-other", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments leave mData null, and the binding then receives null.
            mData = getArguments().getParcelable("key-other");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.bf_fragment_item_goods_detial_preview, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.setData(mData);
        // A new handler for each page; being an inner class, it reaches the parent fragment
        // through this page.
        mBinding.setItemP(new ItemHanlder());
    }

    /** The page's click handler: a tap outside the cart button closes the preview. */
    public class ItemHanlder {
        public void onRootClick(View view) {
            Fragment parent = getParentFragment();
            // instanceof also rejects null, so a page with no BaseFragment parent ignores the tap.
            if (parent instanceof BaseFragment) {
                ((BaseFragment) parent).onFragmentBackPressd();
            }
        }
    }
}

/*
 * Shows a swipeable preview of a goods list handed over in the arguments, starting at a chosen
 * index. onCreate reads the list and index, the first initView inflates the layout, and the second
 * builds a pager whose pages are BfItemGoodsDetailFragment instances. A back press, or a page tap
 * routed here, finishes the host and fades it out.
 */
package cn.com.jalmevan.alybuy.breakfast.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding;

import java.util.ArrayList;

/**
 * Pager over the breakfast goods that the list page hands over, opened at the tapped one; each
 * page is a BfItemGoodsDetailFragment, and tapping a page closes the preview.
 */
public class BfGoodsDetailPreviewFragment extends BaseBindingFragment {

    private BfFragmentGoodsDetailPreviewBinding mBinding;
    private ArrayList<GoodsBriefInfoBean> mDatas;
    private int mIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list must have been put as a Parcelable ArrayList under key-other; without
            // arguments mDatas stays null and the pager shows no pages.
            mDatas = arguments.getParcelableArrayList("key-other");
            // Falls back to 0, the first page, when the key is missing.
            mIndex = arguments.getInt("key-int");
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
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.bf_fragment_goods_detail_preview, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.vp.setAdapter(new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // The pager asks only for positions below getCount, so mDatas is non-null here.
                return BfItemGoodsDetailFragment.newInstance(mDatas.get(position));
            }

            @Override
            public int getCount() {
                return mDatas != null ? mDatas.size() : 0;
            }
        });
        // ViewPager clamps an index past the last page to the last one, and a negative index to 0.
        mBinding.vp.setCurrentItem(mIndex);
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true marks the back press as handled; the fade-out animation replaces the
        // default exit, with no enter animation.
        finishAll();
        mActivity.overridePendingTransition(0, R.anim.alpha_out);
        return true;
    }
}

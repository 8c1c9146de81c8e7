/*
 * A two-tab coupon screen that takes a list of usable coupons and a list of unusable ones from its
 * arguments and hands each to its own child list fragment in a ViewPager. The tab count and tab
 * titles both come from the two-entry title array, so page 0 is the usable list and page 1 is the
 * unusable list. The tab strip is linked to the pager so that switching either one moves the
 * other.
 */
package cn.com.jalmevan.alybuy.breakfast.youhuiactivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.order.UnavaliableCouponBean;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.BfFragmentNewCouponBinding;
import cn.com.jalmevan.model.BfCouponInfo;

import java.util.Collections;
import java.util.List;

public class BfNewCouponFragment extends BaseBindingLoadingFragment<BfFragmentNewCouponBinding> {

    private List<BfCouponInfo> mCouponInfoList;
    private List<UnavaliableCouponBean> mUnavaliableCouponBeanList;

    /**
     * The length of this array sets the page count, so adding an entry adds a page, and getItem
     * sends every position above 0 to the unusable list.
     */
    private final static CharSequence[] mTitles = {"可用", "不可用"};


    @Override
    protected int getBindingLayoutId() {
        return R.layout.bf_fragment_new_coupon;

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The usable list is read under the same "key-list" key that the child list fragments
            // use for their own arguments.
            mCouponInfoList = bundle.getParcelableArrayList("key-list");
            mUnavaliableCouponBeanList = bundle.getParcelableArrayList("key-content");
        } else {
            // Without arguments both tabs get empty immutable lists.
            mCouponInfoList = Collections.emptyList();
            mUnavaliableCouponBeanList = Collections.emptyList();
        }
    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "优惠卷", null);
            topBanner.setRight(null, null, null);

        }
    }


    @Override
    protected void initSuccessView( Bundle savedInstanceState) {
        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // Each page is built from the list held in these fields when the adapter first
                    // asks for it.
                    return BfNewCouponListFragment.newInstance(mCouponInfoList);
                } else {
                    return BfNewUnavailableCouponListFragment.newInstance(mUnavaliableCouponBeanList);
                }
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // The tab labels come from getPageTitle once the ViewPager is linked.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}

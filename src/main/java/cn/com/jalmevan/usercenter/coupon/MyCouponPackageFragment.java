/*
 * Hosts the coupon package screen: a toolbar with back and purchase-record actions over a
 * ViewPager holding a single MyCouponPackageChildFragment. requestData fetches the package list on
 * every resume, on reload and when the child is pulled down. It then pushes the list into the
 * child, asking it to refresh its shops, and passes packageId so the child can open that package's
 * dialog. packageId comes from the "key-id" argument and is cleared after the first successful
 * response.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageBean;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponPackageFragment extends BaseLodingFragment {

    private ViewPager viewPager;
    private MyFragmentAdapter myFragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private Bundle args;
    /**
     * Package whose dialog should open on first load; 0 means none.
     */
    private long packageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // Bundle.getLong returns 0 when "key-id" is absent, which leaves the first-pop feature
            // off.
            packageId = args.getLong("key-id");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setCentre(null, "超值购券", null);
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setRight(null, "购买记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeoutJumpUtils.toMyCouponPackageRecordListFragment(mActivity);
                }
            });
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_fragment_coupon_package;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.viewpager_brand_coupon);

        // The child receives the same arguments as this fragment.
        MyCouponPackageChildFragment fragment = (MyCouponPackageChildFragment) Fragment.instantiate(getActivity(), MyCouponPackageChildFragment.class.getName(), args);
        fragment.setOnRefreshListener(new MyCouponPackageChildFragment.OnRefreshListener() {
            @Override
            public void onPullDown() {
                // A pull-down in the child reloads the packages here, and the child then refreshes
                // its shops through setCouponPackageBeanList.
                requestData(true);
            }
        });
        fragmentList.add(fragment);
        // The pager always holds exactly one page, the child added just above.
        viewPager.setAdapter(myFragmentAdapter = new MyFragmentAdapter(mFragmentManager));
        InvokeOutputUtils.onEvent("asa_coupon_bag_index", null, Constant.schoolId);
    }

    @Override
    public void onReloadData() {
        requestData(true);
    }

    /**
     * The isRefreshChild flag is forwarded to the child, telling it whether to run its own
     * pull-down after receiving the list.
     */
    private void requestData(final boolean isRefreshChild) {
        RequestParem requestParem = RequestParemUtils.getCouponPackageList(null, 0);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<CouponPackageBean>(CouponPackageBean.class) {
            @Override
            public boolean onSuccess(List<CouponPackageBean> couponPackageBeanList) throws Exception {
                // Page 0 is the only page and the only place the child is kept.
                Fragment fragmentAt = fragmentList.get(0);
                if (fragmentAt instanceof MyCouponPackageChildFragment) {
                    ((MyCouponPackageChildFragment) fragmentAt).setCouponPackageBeanList(couponPackageBeanList, isRefreshChild);
                    ((MyCouponPackageChildFragment) fragmentAt).setFirstPop(packageId);
                    // Clearing packageId makes later responses pass 0, so setFirstPop never tries
                    // to open the dialog again.
                    packageId = 0;
                }
                return super.onSuccess(couponPackageBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The empty-state text and icon are set after every request, whatever its outcome;
                // the base class decides when they are shown.
                setNodataText("本校暂时还未上线超值券包，敬请期待~", R.drawable.icon_nodata_box);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps packages and the child's shops current when returning
        // from another screen.
        requestData(true);
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // fragmentList is initialised at declaration, so the count here is 1 once
            // initSuccessView has run.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}

/*
 * Shows the logistics of one order as tabs, one page per parcel. The order id comes from the
 * fragment arguments; on first view and on each pull-to-refresh, requestTabList fetches the parcel
 * list with the login token. setData then rebuilds titles and child pages and reattaches the
 * adapter. MyFragmentAdapter reads the two shared lists directly, so they must be rebuilt
 * together.
 */
package cn.com.jalmevan.myshop.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.LogisticsBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class LogisticsFragment extends BasePullFragment {
    private ViewPager viewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private String orderId;
    /**
     * Raised on each setData; it forms the high 32 bits of every page id, so pages from one load
     * never share an id with pages from an earlier load.
     */
    private int mPageGeneration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = bundle.getString("orderId", null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_logistics;
    }

    @Override
    protected void refresh() {
        requestTabList();
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("物流信息");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewPager = findViewById(R.id.viewPager);
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        requestTabList();
    }

    private void requestTabList() {
        RetrofitUtils.getJavaOrderService().getLogistics(MyShopCoreConstant.loginToken, orderId)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<LogisticsBean>>(this) {
                    @Override
                    public void onNext(List<LogisticsBean> logisticsBeans) {
                        setData(logisticsBeans);
                    }
                });
    }

    /**
     * Titles are numbered only when there is more than one parcel: three parcels give "包裹1",
     * "包裹2", "包裹3", a single parcel gives "包裹".
     */
    private void setData(List<LogisticsBean> list) {
        mTitles.clear();
        mFragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.size() > 1) {
                mTitles.add("包裹" + (i + 1));
            } else {
                mTitles.add("包裹");
            }

            // Each page is built by the router from the "/myshop/logisticsChild" path with its
            // parcel under "bean".
            Fragment fragment = (Fragment) ARouter.getInstance()
                    .build("/myshop/logisticsChild")
                    .withSerializable("bean", list.get(i))
                    .navigation(mActivity);
            mFragmentList.add(fragment);
        }
        // The adapter is set again with new item ids so the pager picks up the rebuilt fragment list.
        mPageGeneration++;
        viewPager.setAdapter(myFragmentAdapter);

        PagerSlidingTabStrip tabStrip = findViewById(R.id.tabs);
        // Fewer than four pages stretch the tabs to fill the width; with fewer than two titles the
        // strip is hidden.
        if (mFragmentList.size() < 4) {
            tabStrip.setShouldExpand(true);
        }
        if (mTitles.size() < 2) {
            tabStrip.setVisibility(View.GONE);
        }
        tabStrip.setViewPager(viewPager);
    }


    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each page fragment with this id, so a new id makes it add
            // the new fragment instead of reusing one from the previous load; generation 2 at
            // position 1 gives (2 << 32) | 1 = 8589934593.
            return ((long) mPageGeneration << 32) | position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position gets an empty title instead of an exception.
            if (position >= 0 && position < mTitles.size()) {
                return mTitles.get(position);
            }
            return "";
        }
    }
}

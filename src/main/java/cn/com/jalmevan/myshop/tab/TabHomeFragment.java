/*
 * Shows a home screen with a top bar for exiting and searching, and below it a swipeable set of
 * child pages, one per tab fetched from the merchant service. A refresh calls requestTabList, and
 * its result goes to initData. initData rebuilds the shared mTitles and mFragmentList, then
 * reattaches the pager adapter and the tab strip. The inner adapter reads both lists to serve
 * pages, titles and tab views. initView must run before any result arrives, because initData uses
 * the pager and adapter it creates.
 */
package cn.com.jalmevan.myshop.tab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.IMainTab;
import cn.com.jalmevan.myshop.tab.mode.HomeTabBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class TabHomeFragment extends BasePullFragment implements IMainTab {

    private TopBar topBanner;
    private ViewPager viewPager;
    /**
     * Pages for the pager, rebuilt from scratch by initData on every tab-list response; the
     * adapter reads this list directly.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Tab labels in response order, read by position in getPageTitle.
     */
    private List<String> mTitles = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_tab_home;
    }

    /**
     * Reloads the tab list; onRefresh routes here too, so each refresh issues a new request and
     * rebuilds every page.
     */
    @Override
    protected void refresh() {
        requestTabList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        topBanner = findViewById(R.id.topBar);

        // The left icon closes via finishAll and the right icon opens the search route; each
        // setter returns the TopBar, which is what lets the calls chain.
        topBanner.setCenterTextStr("精选好物").setLeftImage(R.drawable.common_app_icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        }).setBgColor(Color.parseColor("#FFDF00")).setRightImage(R.drawable.myshop_icon_search).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/myshop/search").navigation(mActivity);
            }
        });

        viewPager = findViewById(R.id.viewPager);
        // Created once and reused; initData only sets it on the pager again, so it must exist
        // before the first response.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        EventCountUtils.onEvent("aly_index_display", null);
    }

    /**
     * Clearing both lists first stops a second response from appending, e.g. two refreshes of
     * three tabs still give three pages.
     */
    private void initData(List<HomeTabBean> tabList) {
        mTitles.clear();
        mFragmentList.clear();
        for (HomeTabBean bean : tabList) {
            mTitles.add(bean.getName());
            // Each page is a routed child fragment with its tab id passed as "tabId"; only a route
            // that yields a non-null fragment adds a page.
            Fragment fragment = (Fragment) ARouter.getInstance().build("/myshop/tabHomeChild").withString("tabId", bean.getId()).navigation(mActivity);
            if (fragment != null) {
                mFragmentList.add(fragment);
            }
        }

        // Setting the adapter again makes the pager re-read getCount and getItem from the
        // refreshed lists, and rebinding the strip afterwards rebuilds its tabs from the new
        // titles.
        viewPager.setAdapter(myFragmentAdapter);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);
    }

    /**
     * Serves pages from the outer fragment's lists, and gives the tab strip a custom tab layout
     * plus the styling for selected and unselected tabs.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Before the first response the list is empty, so the pager shows zero pages.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside the title list gets an empty label instead of an index error.
            if (position < 0 || position >= mTitles.size()) {
                return "";
            } else {
                return mTitles.get(position);
            }
        }

        @Override
        public View createTabView(int position) {
            View tabView = View.inflate(mActivity, R.layout.myshop_item_common_tab, null);
            TextView titleTV = tabView.findViewById(R.id.titleTV);
            titleTV.setText(getPageTitle(position));
            return tabView;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView titleTV = v.findViewById(R.id.titleTV);
            View selectIV = v.findViewById(R.id.selectIV);
            // Selected: 19sp black bold with the indicator shown; unselected: 13sp grey regular
            // with the indicator GONE, so it takes no space.
            if (isSelect) {
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                titleTV.setTextColor(Color.BLACK);
                titleTV.setTypeface(Typeface.DEFAULT_BOLD);
                selectIV.setVisibility(View.VISIBLE);
            } else {
                titleTV.setTextColor(Color.parseColor("#787878"));
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleTV.setTypeface(Typeface.DEFAULT);
                selectIV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches tabs with the secret login token, bound to this fragment's lifecycle; only a
     * successful emission reaches initData.
     */
    private void requestTabList() {
        RetrofitUtils.getPhpMerchantService().getHomeTabSort(MyShopCoreConstant.loginTokenSecret)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<HomeTabBean>>(this) {
                    @Override
                    public void onNext(List<HomeTabBean> tabList) {
                        initData(tabList);
                    }
                });
    }

    @Override
    protected boolean canPullDown() {
        return false;
    }

    @Override
    public void onChangePause() {
    }

    @Override
    public void onChangeResume() {
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}

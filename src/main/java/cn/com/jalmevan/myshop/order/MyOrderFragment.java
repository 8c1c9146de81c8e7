/*
 * Hosts the order list as five tabs. onCreate turns the "index" argument, which is an order status
 * code, into a tab position. initView builds one MyOrderListChildFragment per status, in the same
 * order as mTitles, attaches them to the ViewPager through MyFragmentAdapter, links the tab strip,
 * and selects the starting tab. Selecting a page later makes that child refresh; the listener is
 * added after the initial setCurrentItem, so the opening jump does not call it.
 */
package cn.com.jalmevan.myshop.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.activity.BaseFragment;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {

    // PagerSlidingTab
    private PagerSlidingTabStrip mTabs;
    private ViewPager mViewPager;

    /**
     * Positions must line up with mTitles and with the status-to-index mapping in onCreate.
     */
    private List<MyOrderListChildFragment> mFragmentList = new ArrayList<>();

    private MyFragmentAdapter myFragmentAdapter;

    private int index = 0;

    private static final String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Despite the key name, the value is a status code, not a tab position; a missing key
        // gives 0.
        type =bundle.getInt("index",0);
        // 订单类型对应的标签页
        switch (type){
            // For example, 3001 maps to index 3, the "待收货" tab. Unknown codes fall back to the
            // "全部" tab.
            case 1001:
                index = 1;
                break;
            case 2001:
                index = 2;
                break;
            case 3001:
                index = 3;
                break;
            case 6001:
                index = 4;
                break;
            case 0:
            default:
                index = 0;
                break;
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("我的订单");
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_my_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabs = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.view_pager);

        mFragmentList.add(MyOrderListChildFragment.newInstance(0));
        mFragmentList.add(MyOrderListChildFragment.newInstance(1001));
        mFragmentList.add(MyOrderListChildFragment.newInstance(2001));
        mFragmentList.add(MyOrderListChildFragment.newInstance(3001));
        mFragmentList.add(MyOrderListChildFragment.newInstance(6001));
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mTabs.setViewPager(mViewPager);
        // Position 0 is already the ViewPager's default, so no call is needed for it.
        if (index != 0) {
            mViewPager.setCurrentItem(index);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on every selection, including a return to a tab that was already loaded,
                // so each visit reloads that list.
                mFragmentList.get(position).refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * getCount reads mTitles while getItem reads mFragmentList, so both must hold the same five
     * entries or a position will go out of range.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }
}

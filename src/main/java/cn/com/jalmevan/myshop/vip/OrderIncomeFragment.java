/*
 * Hosts four order income tabs in a ViewPager with a sliding tab strip. onCreate turns the
 * incoming "index" status code into a starting tab position. initView builds one
 * OrderIncomeChildFragment per status 0, 101, 201 and 301, in the same order as mTitles, attaches
 * the adapter and tab strip, then jumps to that position. In the top bar, back closes everything
 * and the right-hand text opens the income rules page.
 */
package cn.com.jalmevan.myshop.vip;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.BaseFragment;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderIncomeFragment extends BaseFragment {

    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabs;

    private List<OrderIncomeChildFragment> mFragmentList = new ArrayList<>();

    private int type;
    /**
     * Starting tab position, from 0 to 3. It is worked out in onCreate and applied once in
     * initView.
     */
    private int index = 0;

    private MyFragmentAdapter myFragmentAdapter;
    /**
     * The trailing comma adds no element, so there are 4 titles. Their length sets the page count,
     * so it must match the number of child fragments.
     */
    private static final String[] mTitles = {"全部", "未结算", "已结算", "退款",};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 000 is an octal literal equal to 0, so a missing key selects the first tab.
        int indexFrom = bundle.getInt("index", 000);

        type = indexFrom;
        // Each status code maps to the tab built with that code; for example, 201 gives position
        // 2. Any other value, such as 0 or 999, gives position 0.
        switch (indexFrom) {
            case 101:
                index = 1;
                break;
            case 201:
                index = 2;
                break;
            case 301:
                index = 3;
                break;
            default:
                index = 0;
                break;
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);

        topBar.setCenterTextStr("订单收益");

        topBar.setLeftImage(R.drawable.common_app_icon_back);

        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBar.setRightTextStr("收益说明");
        topBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toMyWebview(mActivity, "SYJDGZ", "收入结算规则");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_my_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);


        // The order here must match mTitles and the switch in onCreate, so that each position,
        // title and status code line up.
        mFragmentList.add(OrderIncomeChildFragment.newInstance(0));
        mFragmentList.add(OrderIncomeChildFragment.newInstance(101));
        mFragmentList.add(OrderIncomeChildFragment.newInstance(201));
        mFragmentList.add(OrderIncomeChildFragment.newInstance(301));
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mTabs.setViewPager(mViewPager);
        // The pager starts at position 0, so only a non-zero index needs a jump.
        if (index != 0) {
            mViewPager.setCurrentItem(index);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, not from mFragmentList, so getItem fails if the
            // list has fewer entries.
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem returns the instances built in initView and never creates a new fragment.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }
}

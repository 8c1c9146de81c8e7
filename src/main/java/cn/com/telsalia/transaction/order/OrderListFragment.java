/*
 * Shows a toolbar titled for orders above a tab strip and a ViewPager of five order-list child
 * pages, one per order status type, and opens on the tab that matches the type string passed in.
 * onCreate maps the incoming type to a tab index. initView builds the child fragments in the same
 * order as mTitles and wires the adapter and tab strip. A page listener asks each newly selected
 * child to pull down and refresh. The adapter and the listener share mFragmentList, which must
 * stay index-aligned with mTitles.
 */
package cn.com.telsalia.transaction.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.widget.headerviewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    private PagerSlidingTabStrip mTabs;
    private ViewPager mViewPager;

    /**
     * These values are both the arguments given to each child fragment and the codes matched in
     * onCreate, and their order matches mTitles.
     */
    public final static String TYPE_ALL = null;//全部
    public final static String TYPE_TO_BE_PAID = "1000";//待付款
    public final static String TYPE_TO_BE_SENT = "1001";//待发货
    public final static String TYPE_TO_BE_RECEIVED = "2001";//待收货
    public final static String TYPE_FINISH = "3001";//已完成

    private List<OrderListChildFragment> mFragmentList = new ArrayList<>();//切换tab的fragment列表
    private MyFragmentAdapter myFragmentAdapter;

    private static final String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = bundle.getString("key-string", TYPE_ALL);
        // The default TYPE_ALL is null, so a missing key yields null, which none of these equals
        // checks match, and it lands on tab 0; an unknown code such as "9999" also lands on tab 0.
        if (TYPE_TO_BE_PAID.equals(type)) {
            index = 1;
        } else if (TYPE_TO_BE_SENT.equals(type)) {
            index = 2;
        } else if (TYPE_TO_BE_RECEIVED.equals(type)) {
            index = 3;
        } else if (TYPE_FINISH.equals(type)) {
            index = 4;
        } else {
            index = 0;
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("我的订单");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    private int index = 0;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        mTabs = findViewById(R.id.yjj_tabs);
        mViewPager = findViewById(R.id.yjj_view_pager);
        mFragmentList.add(OrderListChildFragment.newInstance(TYPE_ALL));
        mFragmentList.add(OrderListChildFragment.newInstance(TYPE_TO_BE_PAID));
        mFragmentList.add(OrderListChildFragment.newInstance(TYPE_TO_BE_SENT));
        mFragmentList.add(OrderListChildFragment.newInstance(TYPE_TO_BE_RECEIVED));
        mFragmentList.add(OrderListChildFragment.newInstance(TYPE_FINISH));
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mTabs.setViewPager(mViewPager);

        // Tab 0 is already the ViewPager's starting page, so only other tabs need an explicit
        // move; the listener is added afterwards, so this initial jump does not trigger
        // onAutoPullDown.
        if (index != 0) {
            mViewPager.setCurrentItem(index);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The list entry is the attached fragment because instantiateItem keeps it
                // updated, so the refresh reaches the page the user sees.
                mFragmentList.get(position).onAutoPullDown();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mTitles, so mFragmentList must hold at least this many entries
            // for getItem to find each position.
            return mTitles.length;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps mFragmentList pointing at the fragment actually attached, including restored ones.
            Object item = super.instantiateItem(container, position);
            // The cast requires every page fragment, including restored ones, to be an
            // OrderListChildFragment.
            mFragmentList.set(position, (OrderListChildFragment) item);
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }


}

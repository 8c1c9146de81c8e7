/*
 * Shows the orders in a ViewPager built in code with two pages. Each page is a
 * TreasureBoxOrderListFragment that is told its type through its arguments; page titles come from
 * TITLES.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.BasicActivity;

/**
 * The buyer's dorm-box orders in two pages, type 1 and type 2 of TreasureBoxOrderListFragment.
 */
public class TreasureBoxOrderListActivity extends BasicActivity {

    /**
     * FragmentPagerAdapter names its fragments after the container's id, so the pager needs an id
     * before pages are added.
     */
    private static final int PAGER_ID = 0x7f0f0004;
    private static final String[] TITLES = {"进行中", "已完成"};

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TreasureBoxOrderListFragment fragment = new TreasureBoxOrderListFragment();
                Bundle args = new Bundle();
                // Pages count from 0 but types start at 1: page 0 gets type 1, page 1 gets type 2.
                args.putInt("type", position + 1);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count follows TITLES, so adding a title adds a page.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        setContentView(pager);
    }

    @Override
    protected void initView() {
    }
}

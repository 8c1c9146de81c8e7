/*
 * Serves a fixed fragment array to a ViewPager, one page per position, keeping the caller's array
 * rather than a copy.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The result pages of the company search, one fragment each.
 */
public class FinancialLifeViewPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public FinancialLifeViewPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Asked for only when the manager has no fragment for this position yet, so later array
        // edits leave pages already made as they are.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

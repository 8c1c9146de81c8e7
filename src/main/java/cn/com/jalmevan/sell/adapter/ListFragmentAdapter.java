/*
 * Serves pages straight from the given list: getItem returns the fragment at the position, and
 * getCount returns the list's size. The list is held as passed, so changing it changes the pages,
 * which the pager learns of through notifyDataSetChanged.
 */
package cn.com.jalmevan.sell.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a view pager, one fragment each, in the list's order.
 */
public class ListFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ListFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

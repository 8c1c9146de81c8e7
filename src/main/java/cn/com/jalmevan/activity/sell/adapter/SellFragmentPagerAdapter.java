package cn.com.jalmevan.activity.sell.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods-type pages of the second-hand home, one fragment each.
 */
public class SellFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public SellFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Adds the pages after the present ones. */
    public void appendList(List<? extends Fragment> list) {
        // notifyDataSetChanged lets the pager see the new count. This class only adds pages; it
        // never removes or replaces one.
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position follows the order in which the pages were appended.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

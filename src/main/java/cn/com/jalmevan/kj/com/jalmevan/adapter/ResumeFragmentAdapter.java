/*
 * Serves the caller's fragment array, not a copy, to a ViewPager, one fragment per position.
 */
package cn.com.jalmevan.kj.com.jalmevan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of a tabbed résumé screen, one fragment each.
 */
public class ResumeFragmentAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public ResumeFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager holds no fragment for this position yet, so replacing an
        // array entry later does not replace a page already made.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

/*
 * Serves pages from a fixed fragment list that is passed in. The position indexes both the
 * fragment list and, when one is given, the group list, so the two must be in the same order and
 * the group list at least as long.
 */
package cn.com.jalmevan.usercenter.graborder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.jalmevan.server.bean.GroupResultBean;

import java.util.List;

/**
 * One page per fragment of the list; with groups, each page is titled by its group's name.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;
    /**
     * Not final: only the three-argument constructor sets it, and with the two-argument one it
     * stays null.
     */
    private List<GroupResultBean> mGroupList;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<GroupResultBean> groupList) {
        this(fm, fragmentList);
        mGroupList = groupList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no group list, every page has a null title.
        return mGroupList == null ? null : mGroupList.get(position).getSnatchGroupName();
    }
}

/*
 * Pager adapter that makes one ActivityItemListFragment per ActivityDate, created from that
 * entry's date, with tab titles built from the day and showDate. The constructor keeps the
 * caller's list itself, so page count and order follow that list.
 */
package cn.com.jalmevan.community.vp.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalmevan.community.model.activities.ActivityDate;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter{
    /**
     * The empty default is replaced in the constructor, and a null argument would then fail in
     * getCount.
     */
    private List<ActivityDate> mActivityDateList=new ArrayList<>();
    public FragmentAdapter(FragmentManager fm,List<ActivityDate> activityDateList) {
        super(fm);
        mActivityDateList=activityDateList;
    }

    @Override
    public Fragment getItem(int position) {
        return ActivityItemListFragment.getInstance(mActivityDateList.get(position).getDate());
    }


    @Override
    public int getCount(){
        return mActivityDateList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The day and showDate strings are joined with no separator.
        return mActivityDateList.get(position).getDay()+mActivityDateList.get(position).getShowDate();
    }
}

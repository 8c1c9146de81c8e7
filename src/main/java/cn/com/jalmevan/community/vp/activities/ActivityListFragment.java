/*
 * Builds the activities screen for one school, with a tab per day for seven days starting today.
 * Each tab has its own pager page, and child list fragments get the school through getSchoolId.
 * The school starts as the nearest one from NearSchoolCache. Picking another school through the
 * select-school screen updates the title and posts a SchoolChangeEvent so the day lists reload.
 */
package cn.com.jalmevan.community.vp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.activities.ActivityDate;
import cn.com.jalmevan.community.vp.school.NearSchoolCache;
import cn.com.jalmevan.eventbus.SchoolChangeEvent;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityListFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTitle;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentAdapter mFragmentAdapter;
    /**
     * One entry per tab, filled once in initView in day order and handed to the pager adapter.
     */
    private List<ActivityDate> mActivityDateList = new ArrayList<>();
    /**
     * Read by getSchoolId and by the title; replaced when a school is chosen in onActivityResult.
     */
    private School currentSchool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate so that it is ready before initView puts the school name into the
        // title.
        currentSchool = NearSchoolCache.getInstance().getNearestSchool();
    }

    @Override
    public void initToolBar() {
        setVisible(topBanner, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_activities;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        NoNullUtils.setText(tvTitle, currentSchool.getSchoolName());
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Dates for today and the next six days, in order; index i becomes tab i.
        List<Date> mDayStrList = dateToWeek(new Date());
        for (int i = 0; i < mDayStrList.size(); i++) {
            ActivityDate activityDate = new ActivityDate();
            // Stores two forms of the same date: "yyyy-MM-dd" as the full date and "MM.dd" for
            // display, e.g. 2024-03-05 and 03.05.
            activityDate.setDate(new SimpleDateFormat("yyyy-MM-dd").format(mDayStrList.get(i)));
            activityDate.setShowDate(new SimpleDateFormat("MM.dd").format(mDayStrList.get(i)));
            // The first two tabs are labelled 今天 (today) and 明天 (tomorrow). Later tabs are
            // labelled 周 plus the weekday from getDay, so a Friday gives 周五.
            if (i == 0) {
                activityDate.setDay("今天");
            } else if (i == 1) {
                activityDate.setDay("明天");
            } else {
                activityDate.setDay("周" + getDay(mDayStrList.get(i)));
            }
            mActivityDateList.add(activityDate);
        }
        // Uses the child fragment manager so the pages are child fragments of this one, which is
        // what lets them reach getSchoolId through getParentFragment.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mActivityDateList);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.black));
        findViewById(R.id.llToScholl).setOnClickListener(this);
        findViewById(R.id.ibLeftBack).setOnClickListener(this);
    }

    /**
     * Each pass starts a fresh Calendar at mdate and moves DAY_OF_YEAR forward by b. The default
     * lenient Calendar rolls overflow into the next year, so Dec 30 plus 3 gives Jan 2. The time
     * of day is kept.
     */
    private List<Date> dateToWeek(Date mdate) {
        List<Date> list = new ArrayList<>();
        for (int b = 0; b < 7; b++) {
            Calendar cd = Calendar.getInstance();
            cd.setTime(mdate);
            cd.set(Calendar.DAY_OF_YEAR, cd.get(Calendar.DAY_OF_YEAR) + b);
            list.add(cd.getTime());
        }
        return list;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to
     * 6. For example, Monday gives 2 - 1 = 1, which maps to 一.
     */
    private String getDay(Date mDate) {
        String day = null;
        Calendar cd = Calendar.getInstance();
        cd.setTime(mDate);
        int week = cd.get(Calendar.DAY_OF_WEEK) - 1;
        switch (week) {
            case 1:
                day = "一";
                break;
            case 2:
                day = "二";
                break;
            case 3:
                day = "三";
                break;
            case 4:
                day = "四";
                break;
            case 5:
                day = "五";
                break;
            case 6:
                day = "六";
                break;
            case 0:
                day = "日";
                break;
        }
        return day;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibLeftBack) {
            finishFragment();
        } else if (id == R.id.llToScholl) {
            JumpUtils.toSelelctSchoolFragment(mActivity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the select-school request that carries an intent is used; the bean
        // under "key-bean" becomes the new school.
        if (requestCode == JumpUtils.REQUEST_CODE_SELECT_SCHOOL && resultCode == Activity.RESULT_OK && data != null) {
            currentSchool = data.getParcelableExtra("key-bean");
            if (currentSchool != null) {
                NoNullUtils.setText(tvTitle, currentSchool.getSchoolName());
                // The event carries the new id to subscribers such as ActivityItemListFragment,
                // which then refresh their lists.
                EventBus.getDefault().post(new SchoolChangeEvent(currentSchool.getSchoolId()));
            }
        }
    }

    /**
     * Returns "1" when no school is set.
     */
    public String getSchoolId() {
        if (currentSchool == null) {
            return "1";
        }
        return currentSchool.getSchoolId();
    }
}

/*
 * Shows a club's followers and visitors as two tabs over one ViewPager. Both tabs are
 * FansOrVisiterListFragment instances built with the same channel id and told apart by a boolean.
 * The TabLayout takes its labels from mTitles through the adapter. The bundle supplies the channel
 * id, the club name for the toolbar title and the tab to open first.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClubFansAndVisiterFragment extends BaseFragment {

    /**
     * The order matches mFragmentList: index 0 is the follower list and index 1 the visitor list.
     */
    private static final String[] mTitles = {"关注列表", "访客列表"};


    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private String channelId;
    private String clubId;
    private String clubName;
    public List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;

    private FansOrVisiterListFragment fansListFragment;
    private FansOrVisiterListFragment visiterListFragment;
    private int position = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            channelId = bundle.getString("key-id");
            clubName = bundle.getString("key-string");
            // Index of the tab to open first; 0 when the bundle has none.
            position = bundle.getInt("key-int",0);
        }
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back calls finishAll rather than closing only this fragment.
                finishAll();
            }
        });
        setCenter(clubName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_fans_and_visiter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.vp_main);
        fansListFragment = getFragment(true);
        visiterListFragment = getFragment(false);
        mFragmentList.add(fansListFragment);
        mFragmentList.add(visiterListFragment);
        // The adapter is created after both fragments are added, because getCount reads the list
        // size.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Index 0 is already the ViewPager's current item, so only 1 is applied here and
        // out-of-range values are ignored. Example: position 1 opens the visitor tab, while
        // position 5 stays on the followers.
        if(position>0&&position<mFragmentList.size()) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * isFans true builds the follower tab and false the visitor tab; both values are passed as
     * arguments under "key-id" and "key-boolean".
     */
    private FansOrVisiterListFragment getFragment(boolean isFans){
        Bundle b = new Bundle();
        b.putString("key-id", channelId);
        b.putBoolean("key-boolean", isFans);
        return (FansOrVisiterListFragment) Fragment.instantiate(mActivity,  FansOrVisiterListFragment.class.getName(), b);
    }


    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // There is no bounds check, so getCount and mTitles must stay the same length (two
            // each).
            return mTitles[position];
        }

    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubFansAndVisiterFragment;
    }
}

/*
 * Shows a tabbed channel directory with a banner slider above it. The page mode read from the
 * arguments chooses the title, the search type, the banner type and the tab request sent to the
 * channel presenter. When the presenter returns category groups, they are sorted by showOrder and
 * one AllGroupChannelFragment is built per group. The same groups become the tab titles and item
 * ids, so mFragmentList and mTitles must be rebuilt together. The slider is filled through
 * showBanner and autoplays only between onResume and onPause. A login change, a reload or an OK
 * result for request code 822 each re-request the tabs.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.newVersion.model.ChannelGroupBaseBean;
import cn.com.jalmevan.community.newVersion.topic.contract.AllChannelPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IAllChannelContract;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerType;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllChannelHomeFragment extends BaseLodingFragment implements IAllChannelContract.IView, IBannerConstact.IView {

    private TabLayout mTabLayout;
    private ViewPager viewPager;

    /**
     * Category groups in display order. They also supply page titles, item ids and the list handed
     * to the create screen, so index i here must match page i in mFragmentList.
     */
    private List<ChannelGroupBaseBean> mTitles = new ArrayList<>();
    /**
     * One child list fragment per category, rebuilt on each tab response.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private IAllChannelContract.IPresenter mChannelPresenter;
    private SortFragmentAdapter fragmentAdapter;
    private CstComomSliderView mCstComomSliderView;
    private IBannerConstact.IPresenter bannerPresenter;
    /*页面类型: 1 --》公众号，2 --》全部话题*/
    private int thisPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is the argument bundle held by the base class. Without it thisPage stays 0, which
        // matches neither mode, so the topic title and topic banner are used and showChanelSortTab
        // adds no pages.
        if (bundle != null) {
            thisPage = bundle.getInt("key_package_id");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_bbs_fragment_all_channel_home;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // showChanelSortTab and showBanner are the callbacks of the two contracts this fragment
        // implements, so both presenters report back here.
        mChannelPresenter = new AllChannelPresenter(this, requestTag);
        bannerPresenter = new BannerPresenter(this);
        initTopBar();
        mCstComomSliderView = (CstComomSliderView) findViewById(R.id.sliderview);
        mTabLayout = (TabLayout) this.findViewById(R.id.tab);
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        // The adapter starts with empty lists, so getCount is 0 and the pager shows nothing until
        // the first tab response fills the lists and notifies it.
        fragmentAdapter = new SortFragmentAdapter(mFragmentManager);
        viewPager.setAdapter(fragmentAdapter);
        // Tab labels come from the adapter's getPageTitle, which means they are read from mTitles.
        mTabLayout.setupWithViewPager(viewPager);
        mChannelPresenter.getChannelSortTab(thisPage);
        // Mode 1 asks for the official-accounts banner; every other value, 2 or 0 alike, gets the
        // topic banner.
        if (thisPage==1){
            bannerPresenter.requestBanner(AdBannerType.BANNER_TYPE_COMMUNITY_OFFICIAL_ACCOUNTS_4);
        }else {
            bannerPresenter.requestBanner(AdBannerType.BANNER_TYPE_COMMUNITY_TOPIC_4);
        }


    }

    private void initTopBar() {
        TextView centerTv = (TextView) findViewById(R.id.centerTv);
        ImageView searchIv = (ImageView) findViewById(R.id.search);
        ImageView addIv = (ImageView) findViewById(R.id.add);
        // In mode 1 the add button is hidden; for every other mode it stays visible.
        if (thisPage == 1) {
            centerTv.setText("公众号");
            addIv.setVisibility(View.GONE);
        } else {
            centerTv.setText("所有话题");
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the page mode to a search type: 1 gives 3, 2 gives 1, and anything else
                // stays 0. These are the same pairs used for the child list types in
                // showChanelSortTab.
                int type = 0;
                if (thisPage == 1) {
                    type = 3;
                } else if (thisPage == 2) {
                    type = 1;
                }
                JumpUtils.toBbsSearchChannelFragment(mActivity, null, type);
            }
        });
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current category groups to the create screen. The raw cast holds
                // because mTitles is created as an ArrayList and never reassigned.
                JumpUtils.toChannelCreateFragment(mActivity, (ArrayList) mTitles);
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
    }

    /**
     * Builds a child list fragment whose arguments carry the list type, category id and category
     * name under the keys that AllGroupChannelFragment.onCreate reads back.
     */
    private AllGroupChannelFragment getAllGroupChannelFragment(int type, int classId, String className) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putInt("key-id", classId);
        bundle.putString("key-string", className);
        return (AllGroupChannelFragment) Fragment
                .instantiate(mActivity, AllGroupChannelFragment.class.getName(), bundle);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Switches to the content state on every start, whether data has arrived yet or not.
        showSuccessView();
    }

    @Override
    public void onReloadData() {
        mChannelPresenter.getChannelSortTab(thisPage);
    }

    @Override
    public void showChanelSortTab(List<ChannelGroupBaseBean> tabList) {
        // A null or empty list shows the no-data state and leaves the previous pages and titles
        // untouched.
        if (tabList == null || tabList.size() == 0) {
            showNoDataView();
            return;
        }
        mFragmentList.clear();
        mTitles.clear();
        //按 showOrder 升序
        if (tabList.size() > 1) {
            // Compares longs by branching instead of subtracting, so large values cannot overflow.
            // For example, orders 5, 2, 9 become 2, 5, 9. Equal orders keep their incoming order
            // because Collections.sort is stable.
            Collections.sort(tabList, new Comparator<ChannelGroupBaseBean>() {
                @Override
                public int compare(ChannelGroupBaseBean o1, ChannelGroupBaseBean o2) {
                    long o1ShowOrder = o1.getShowOrder();
                    long o2ShowOrder = o2.getShowOrder();
                    if (o2ShowOrder > o1ShowOrder) {
                        return -1;
                    } else if (o2ShowOrder == o1ShowOrder) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        // thisPage 1 builds official-account lists (type 3) and thisPage 2 builds topic lists
        // (type 1). Pages are added in sorted order, so page i lines up with mTitles entry i.
        for (int i = 0; i < tabList.size(); i++) {
            if (thisPage == 1) {
                mFragmentList.add(getAllGroupChannelFragment(3, tabList.get(i).getId(),tabList.get(i).getName()));
            } else if (thisPage == 2) {
                mFragmentList.add(getAllGroupChannelFragment(1, tabList.get(i).getId(),tabList.get(i).getName()));
            }

        }
        mTitles.addAll(tabList);
        // With zero or one page the tab strip is hidden, since there is nothing to switch between.
        if (mFragmentList.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        // FragmentPagerAdapter keeps fragments it has already created per item id, so the adapter
        // keys pages by category id and asks the pager to rebuild them after a reload.
        fragmentAdapter.notifyDataSetChanged();
        showSuccessView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is tied to visibility: it starts on resume and stops on pause.
        mCstComomSliderView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCstComomSliderView.stopAutoPlay();
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mCstComomSliderView;
    }

    @Override
    public void showBanner(List<BannerBean> list) {
        // showSuccessView is also called here, so whichever of the banner or tab responses arrives
        // first reveals the content.
        mCstComomSliderView.setData(list);
        showSuccessView();
    }

    @Override
    public boolean onFragmentBackPressd() {
        return super.onFragmentBackPressd();
    }


    /**
     * Reads mFragmentList and mTitles directly, so both must be updated before
     * notifyDataSetChanged is called.
     */
    private class SortFragmentAdapter extends FragmentPagerAdapter {

        public SortFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int pos) {
            return mFragmentList.get(pos);
        }

        @Override
        public long getItemId(int position) {
            // A page whose category id was seen before gets back the fragment FragmentPagerAdapter
            // already added under that id. A new id gets the fragment freshly built in
            // mFragmentList.
            return mTitles.get(position).getId();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop every current page on each notify and ask getItem
            // again for every position.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the end of mTitles return an empty title instead of throwing.
            if (position > mTitles.size() - 1) {
                return "";
            } else {
                return mTitles.get(position).getName();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Any login change re-requests the tab list for the current mode.
        mChannelPresenter.getChannelSortTab(thisPage);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 822 with RESULT_OK triggers a reload; every other result is ignored.
        if (requestCode == 822 && resultCode == Activity.RESULT_OK) {
            onReloadData();
        }
    }

    @Override
    protected String getPageName() {
        return "社区-发现频道";
    }
}

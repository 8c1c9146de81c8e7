/*
 * Builds the forum channel home screen: a banner slider, a five-column grid of channel themes, and
 * a two-page pager of hot and new posts. The BbsChannelMainPresenter created in onCreate fetches
 * the banner, the theme menu and the user's school channel id. It hands each result back through
 * showBanner, showTabMenu and setChannelId. The theme grid switches between a full list and a
 * short list through a toggle item, and isMenuOpen records which list is showing. The school
 * channel id is stored in Constant.schoolChannelId so the school menu item can open that forum
 * later.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.channel.ChannelThemeBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the view side of BbsChannelMainContract and as the swipe-refresh listener.
 */
public class BbsChannelMainFragment extends BaseLodingFragment implements BbsChannelMainContract.IView, SwipeRefreshLayout.OnRefreshListener {


    private TabLayout mTabLayout;

    private RecyclerView channelMenuRv;

    /**
     * Raw adapter over whichever list data currently points to. It is built in initCustomMenu
     * before any themes have arrived.
     */
    private CommonAdapter menuAdapter;
    /**
     * Points at the list on screen: the list passed to showTabMenu when there are four or fewer
     * themes, otherwise customList or defaultList according to isMenuOpen. It is reassigned, not
     * filled in place.
     */
    private List<ChannelThemeBean> data = new LinkedList<>();
    /**
     * Short menu holding the first four sorted themes plus a trailing "more" toggle, which fills
     * exactly one row of the five-column grid.
     */
    private List<ChannelThemeBean> defaultList = new LinkedList<>();
    /**
     * Full menu holding every sorted theme, with a "collapse" toggle inserted at index 4.
     */
    private List<ChannelThemeBean> customList = new LinkedList<>();

    private ViewPager mViewPager;
    private MyFragmentAdapter mMyFragmentAdapter;

    private CstComomSliderView mCstComomSliderView;
    private BbsChannelMainContract.IPresenter mIPresenter;

    /**
     * Tab titles, hot first and then new, are looked up by pager position, so their order must
     * match the order of mFragmentList.
     */
    private static final String[] mTitles = new String[]{"最热帖子", "最新帖子"};
    private List<Fragment> mFragmentList = new ArrayList<>();
    private BbsChannelNewOrHotPostFragment newChannelPost;
    private BbsChannelNewOrHotPostFragment hotChannelPost;

    /**
     * True while customList is displayed. It decides which list the toggle switches to and which
     * icon the toggle item draws.
     */
    private boolean isMenuOpen = true;

    private IGuide iGuide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist here because initSuccessView and onStart call into it.
        mIPresenter = new BbsChannelMainPresenter(this, requestTag);
        mIPresenter.getBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initSuccessView having already assigned the slider view.
        mCstComomSliderView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCstComomSliderView.stopAutoPlay();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_channel_fragment_new312;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mCstComomSliderView = (CstComomSliderView) findViewById(R.id.sliderview);
        channelMenuRv = (RecyclerView) findViewById(R.id.bbsChannelMenu);
        mViewPager = (ViewPager) findViewById(R.id.bbs_main_viewpager);

        mTabLayout = (TabLayout) findViewById(R.id.bbs_tablayout);
        // mFragmentManager comes from the base class.
        mMyFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        newChannelPost = getNewFragment();
        hotChannelPost = getHotFragment();
        // Hot is added first, so position 0 matches the first title and position 1 is the
        // new-posts page that onActivityResult selects.
        mFragmentList.add(hotChannelPost);
        mFragmentList.add(newChannelPost);
        mViewPager.setAdapter(mMyFragmentAdapter);
        // The tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        // The menu adapter must exist before getTabMenu runs, because showTabMenu calls
        // menuAdapter.setDatas.
        initCustomMenu();
        mIPresenter.getTabMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start, so a login or profile change made while this screen was hidden
        // is picked up.
        mIPresenter.getChannelId();
    }


    @Override
    public void setChannelId(String id) {
        // Stored in a global rather than a field; the school menu item reads it back when clicked.
        Constant.schoolChannelId = id;
    }

    /**
     * Rebuilds both menus from the server list. The passed list itself is sorted and, when longer
     * than four, gets the collapse item inserted, so the caller's list is changed. Example: six
     * themes sorted by show order become a customList of seven (four themes, collapse, two themes)
     * and a defaultList of five (four themes, more).
     */
    @Override
    public void showTabMenu(List<ChannelThemeBean> datas) {
        customList.clear();
        defaultList.clear();

        if (datas.size() > 1) {
            // Sorts ascending by show order; Collections.sort is stable, so ties keep their server
            // order.
            Collections.sort(datas, new Comparator<ChannelThemeBean>() {
                @Override
                public int compare(ChannelThemeBean o1, ChannelThemeBean o2) {
                    long value1 = o1.getShowOrder();
                    long value2 = o2.getShowOrder();
                    // The explicit comparison returns -1, 0 or 1 without subtracting, so large
                    // long show orders cannot overflow the int result.
                    if (value2 > value1) {
                        return -1;
                    } else if (value2 == value1) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }

        // With four or fewer themes no toggle is added and the whole list shows.
        if (datas.size() > 4) {
            datas.add(4, new ChannelThemeBean(-1, "收起", -1, "", -1));
            customList.addAll(datas);
            for (int i = 0; i < 4; i++) {
                defaultList.add(datas.get(i));
            }
            defaultList.add(new ChannelThemeBean(-1, "更多", -1, "", -1));
            data = customList;
            menuAdapter.setDatas(data);
        } else {
            data = datas;
            menuAdapter.setDatas(data);
        }
    }

    private void initCustomMenu() {
        // Five columns, so the four themes plus the toggle in defaultList fill the first row.
        channelMenuRv.setLayoutManager(new GridLayoutManager(mActivity, 5));

        menuAdapter = new CommonAdapter<ChannelThemeBean>(mActivity, R.layout.bbs_item_channel_main_tab, data) {
            @Override
            public void convert(ViewHolder holder, ChannelThemeBean channelThemeBean) {

                holder.setText(R.id.tv, channelThemeBean.getName());

                ImageView img = holder.getView(R.id.img);
                // The click handler also treats topic type -1 as the toggle; this item gets a
                // local open or closed icon instead of a remote image.
                if (channelThemeBean.getTopicType() == -1) {
                    if (isMenuOpen) {
                        img.setImageResource(R.drawable.channel_main_menu_open);
                    } else {
                        img.setImageResource(R.drawable.channel_main_menu_close);
                    }
                } else {
                    LoadImgUtils.loadImageWithThumb(img, channelThemeBean.getImgUrl());
                }

                holder.setOnItemClickListener(getPosition(holder), channelThemeBean, new OnRecyclerViewItemClickListener<ChannelThemeBean>() {
                    @Override
                    public void onClick(int position, ChannelThemeBean bean) {
                        // Routes by topic type: 99 and 3 open this theme's page, 1 and 2 open the
                        // all-channels page with that type, 0 opens the user's school forum, and
                        // -1 toggles the menu. Any other type does nothing.
                        switch (bean.getTopicType()) {
                            case 99:
                                JumpUtils.toBbsChannelThemeFragment(mActivity, bean.getId(), bean.getName());
                                break;
                            case 3:
                                JumpUtils.toBbsChannelThemeFragment(mActivity, bean.getId(), bean.getName());
                                break;
                            case 2:
                                JumpUtils.toBbsAllChannelFragment(getActivity(), 2);
                                break;
                            case 1:
                                JumpUtils.toBbsAllChannelFragment(getActivity(), 1);
                                break;
                            case 0:// 跳转到对应的学校
                                // The school entry needs, in order, a login, a user entity id, and
                                // the school channel id fetched by the presenter.
                                if (!Constant.isLogin) {
                                    JumpUtils.toLoginActivity(mActivity);
                                } else {
                                    if (UserInfoSettingUtils.getUserBean3() == null || TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
                                        showClubFeeDialog();
                                    } else {
                                        // This stays empty until both of the presenter's
                                        // getChannelId requests succeed.
                                        if (TextUtils.isEmpty(Constant.schoolChannelId)) {
                                            toast("本校论坛信息获取失败~");
                                        } else {
                                            JumpUtils.toChannelSchoolFragment(mActivity, Constant.schoolChannelId);
                                        }
                                    }
                                }
                                break;
                            case -1:// 展开或收起
                                // Swapping the list and resetting the adapter data redraws every
                                // cell, so the toggle icon follows the new isMenuOpen value.
                                if (isMenuOpen) {
                                    data = defaultList;
                                    menuAdapter.setDatas(data);
                                    isMenuOpen = false;
                                } else {
                                    data = customList;
                                    menuAdapter.setDatas(data);
                                    isMenuOpen = true;
                                }
                                break;
                        }
                    }
                });
            }
        };

        channelMenuRv.setAdapter(menuAdapter);
    }

    CstDialog mClubFeeDialog;

    private void showClubFeeDialog() {
        // The dialog is reused across clicks; its text and listener are set again each time before
        // it is shown.
        if (mClubFeeDialog == null) {
            mClubFeeDialog = new CstDialog(getActivity());
        }
        mClubFeeDialog.setTitleImitateIos("您还没有加入任何学校哦~", "");
        mClubFeeDialog.setSure("添加学校");
        mClubFeeDialog.setCancel("取消");
        mClubFeeDialog.setCanceledOnTouchOutside(true);
        mClubFeeDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // The profile editor opens only while the dialog is still showing, so a repeated
                // sure click does nothing more.
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                }
            }
        });
        mClubFeeDialog.show();
    }

    /**
     * Called with the banner result. It is the only place in this class that calls
     * showSuccessView.
     */
    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        mCstComomSliderView.setData(bannerBeen);
        showSuccessView();
    }

    @Override
    public void onReloadData() {
    }

    /**
     * 设置引导
     *
     * @param iGuide
     */
    public void setiGuide(IGuide iGuide) {
        this.iGuide = iGuide;
    }


    /**
     * Exposes the slider through the view contract.
     */
    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mCstComomSliderView;
    }

    /**
     * Pull-to-refresh reloads only the banner; the menu and the post pages are not requested
     * again.
     */
    @Override
    public void onRefresh() {
        mIPresenter.getBanner();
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
            return mTitles[position];
        }
    }

    /**
     * Passing "key-boolean" as true makes the post fragment load the new-post list; getHotFragment
     * passes false.
     */
    private BbsChannelNewOrHotPostFragment getNewFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", true);
        // Fragment.instantiate attaches the bundle as the fragment's arguments.
        return (BbsChannelNewOrHotPostFragment) Fragment.instantiate(mActivity,
                BbsChannelNewOrHotPostFragment.class.getName(), bundle);
    }

    private BbsChannelNewOrHotPostFragment getHotFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key-boolean", false);
        return (BbsChannelNewOrHotPostFragment) Fragment.instantiate(mActivity,
                BbsChannelNewOrHotPostFragment.class.getName(), bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 830 with a true "key-boolean" extra switches to the new-posts page (index
        // 1) and refreshes it.
        if (requestCode == 830 && data != null && data.getExtras() != null && data.getExtras().getBoolean("key-boolean")) {
            mViewPager.setCurrentItem(1);
            newChannelPost.autoRefresh();
        }
    }

}
